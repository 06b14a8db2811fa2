/*
 * Keeps one shared instance that holds an OkHttp client, with 15-second connect and read timeouts,
 * and an executor. Callers may call init to supply the executor; otherwise doRequest creates a
 * single-thread executor on first use, so requests then run one at a time in submission order.
 * doRequest posts the request's bytes with a form content type on that executor. The status code
 * and body reach the request's handler on the executor's thread, not on the caller's thread.
 */
package bi.com.tcl.bi.http;

import bi.com.tcl.bi.utils.BILog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs HttpBasicRequests (form POSTs) with OkHttp on the executor given to init, or on its own single
 * thread when none is given, and hands status code and body to the request's handler
 * (code -1 and the error text when the request fails).
 */
public class HTTPServer {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static HTTPServer instance;

    /**
     * One client for all requests, so its connection pool and timeouts are shared by every call.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private ExecutorService executor;

    private HTTPServer() {
    }

    public static synchronized HTTPServer getInstance() {
        if (instance == null) {
            instance = new HTTPServer();
        }
        return instance;
    }

    /**
     * A non-null executor replaces any earlier one for later requests. Null keeps the current
     * executor and creates a single-thread one only when none exists yet.
     */
    public synchronized void init(ExecutorService executorService) {
        if (executorService != null) {
            executor = executorService;
        } else if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void doRequest(final HttpBasicRequest request) {
        ExecutorService current;
        // Reads the executor under the same lock that init takes, so a concurrent init cannot race
        // with it. The request runs on the executor in the local copy, even if init swaps the
        // field later.
        synchronized (this) {
            init(null);
            current = executor;
        }
        current.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String content;
                Request httpRequest = new Request.Builder()
                        .url(request.getUrl())
                        .post(RequestBody.create(FORM, request.data == null ? new byte[0] : request.data))
                        .build();
                // The try-with-resources block closes the response on both the normal path and the
                // error path. Non-2xx codes are not treated as failures: a 500 reaches the handler
                // as code 500 together with its body.
                try (Response response = client.newCall(httpRequest).execute()) {
                    code = response.code();
                    ResponseBody body = response.body();
                    content = body == null ? "" : body.string();
                } catch (Exception e) {
                    BILog.e("http request error : " + e.getMessage());
                    // -1 marks a transport or read failure. String.valueOf turns a missing
                    // exception message into the text "null".
                    code = -1;
                    content = String.valueOf(e.getMessage());
                }
                HttpResponseHandler handler = request.getResponseHandler();
                // A request with no handler is simply sent, and its result is dropped.
                if (handler != null) {
                    handler.onResponse(code, content);
                }
            }
        });
    }
}
