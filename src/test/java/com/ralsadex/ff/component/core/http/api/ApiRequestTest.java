/*
 * Sends a form POST built from a BaseApi subclass through ApiExecutor and HttpCore to an
 * HttpServer on the loopback address. The server handler records the decoded body and the
 * authorization header on its own thread. The test thread then idles the Robolectric main looper
 * until the subscriber's callback has delivered. One test checks which parameters reach the body,
 * the request signature and delivery on the main thread. The other switches the server to status
 * 500 and checks that the error reaches both onError and the global error listener.
 */
package com.ralsadex.ff.component.core.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.core.http.core.exception.ConnectionException;
import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;
import com.ralsadex.ff.component.core.http.core.exception.UnhandledApiException;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Flowable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * A form POST through BaseApi, ApiExecutor and HttpCore to a local server, and the parameter rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    /**
     * Created fresh before each test and stopped after it, so each test gets its own port.
     */
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence atomic references
     * rather than plain fields.
     */
    private final AtomicReference<String> receivedBody = new AtomicReference<>();
    private final AtomicReference<String> receivedSignature = new AtomicReference<>();
    /**
     * Volatile because the handler thread reads it while the test thread sets it; it defaults to
     * 200 and the error test raises it to 500.
     */
    private volatile int status = 200;

    /**
     * Receives the server's JSON; the field names match the keys errcode and name that the handler
     * sends.
     */
    static class Answer {
        String errcode;
        String name;
    }

    static class TestApi extends BaseApi<Answer> {
        @ApiParam
        String name = "tv set";
        @ApiParam
        String note = "";
        @ApiParam(required = true)
        String code = "";
        @ApiParam
        int count = 3;
        String notAParam = "x";
        private final String url;

        TestApi(String url) {
            this.url = url;
        }

        @Override
        public Flowable<Answer> build() {
            // The path joined to the base URL matches the server context "/release/log", so the
            // request reaches the handler.
            return createApi(Api.class).of(getUrl(url, "/release/log"), getRequestMap());
        }

        interface Api {
            @FormUrlEncoded
            @POST
            Flowable<Answer> of(@Url String url, @FieldMap Map<String, Object> params);
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which baseUrl reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/release/log", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            receivedSignature.set(exchange.getRequestHeaders().getFirst("XTCL-Authorization"));
            // URL-decoded so the assertions can match "name=tv set" even though the space travels
            // encoded.
            receivedBody.set(URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
            byte[] answer = "{\"errcode\":\"200\",\"name\":\"release 1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The status comes from the field, so the error test gets the same JSON body with 500;
            // the second argument is the exact body length.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Resets the process-wide listener and signing switch, which would otherwise carry over
        // into the next test.
        server.stop(0);
        ApiErrorConsumer.getInstance().setListener(null);
        HttpCore.getInstance().enableSignCheck(false);
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Up to 500 rounds of 10 ms, about five seconds of real time. Each round runs the main looper
     * so that callbacks posted to it are delivered. It returns quietly on timeout, and the
     * following assertions then fail on the null result.
     */
    private static void waitOnMainLooper(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void formPostReachesServerAndAnswerIsDeliveredOnMainThread() throws Exception {
        AtomicReference<Answer> answer = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        // App info and signing are set before execute, because the signature is checked on the
        // request this call sends.
        HttpCore.getInstance().setAppInfo("app-id", "app-secret");
        HttpCore.getInstance().enableSignCheck(true);
        ApiExecutor.execute(new TestApi(baseUrl()).build(), new ApiSubscriber<Answer>() {
            @Override
            public void onNext(Answer a) {
                deliveredOn.set(Thread.currentThread());
                answer.set(a);
            }

            @Override
            public void onError(Throwable e) {
                // Any error fails the test: thrown inside the callback, the AssertionError
                // surfaces while the looper is idled.
                throw new AssertionError(e);
            }
        });
        waitOnMainLooper(answer);

        assertNotNull("no answer delivered", answer.get());
        assertEquals("200", answer.get().errcode);
        assertEquals("release 1", answer.get().name);
        // The answer must arrive on the main looper's thread, not the network thread.
        assertEquals(Looper.getMainLooper().getThread(), deliveredOn.get());
        String body = receivedBody.get();
        assertTrue(body, body.contains("name=tv set"));
        assertTrue(body, body.contains("count=3"));
        assertTrue("a required empty param is sent: " + body, body.contains("code="));
        assertFalse("an optional empty param is left out: " + body, body.contains("note="));
        assertFalse(body, body.contains("notAParam"));
        String signature = receivedSignature.get();
        // The credential in the header carries the app id set above, and the signed headers are
        // content-type and host.
        assertTrue("signed with the app info: " + signature, signature != null
                && signature.startsWith("TCL1-HMAC-SHA256 Credential=app-id,SignedHeaders=content-type;host;,Signature="));
    }

    @Test
    public void errorStatusReachesOnErrorAndTheErrorListener() throws Exception {
        // Set before the request so the handler answers 500.
        status = 500;
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<StatusCodeException> routed = new AtomicReference<>();
        // Only onStatusCodeException is overridden; any other category reaching the listener fails
        // through RecordingListener.
        ApiErrorConsumer.getInstance().setListener(new RecordingListener() {
            @Override
            public void onStatusCodeException(StatusCodeException e) {
                routed.set(e);
            }
        });
        ApiExecutor.execute(new TestApi(baseUrl()).build(), new ApiSubscriber<Answer>() {
            @Override
            public void onNext(Answer a) {
                throw new AssertionError("no answer expected");
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        waitOnMainLooper(error);

        assertTrue(String.valueOf(error.get()), error.get() instanceof StatusCodeException);
        assertEquals(500, ((StatusCodeException) error.get()).getCode());
        // Identity check: the listener and onError get the same exception instance.
        assertTrue("the global listener got it by type", routed.get() == error.get());
    }

    /**
     * Every callback except onStatusCodeException throws, so an error routed to the wrong category
     * fails the test. Left abstract so each test must supply the one callback it expects.
     */
    private abstract static class RecordingListener implements ApiErrorConsumer.OnErrorListener {
        @Override
        public void onConnectionException(ConnectionException e) {
            throw new AssertionError(e);
        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException e) {
            throw new AssertionError(e);
        }

        @Override
        public void onApiException(ApiException e) {
            throw new AssertionError(e);
        }

        @Override
        public void onUnhandledApiException(UnhandledApiException e) {
            throw new AssertionError(e);
        }

        @Override
        public void onIOException(IOException e) {
            throw new AssertionError(e);
        }
    }
}
