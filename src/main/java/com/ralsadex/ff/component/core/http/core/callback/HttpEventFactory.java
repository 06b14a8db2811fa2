/*
 * Gives every OkHttp call its own listener, which writes a debug line for a few stages: start,
 * DNS, connect success or failure, response headers, and end or failure. Each line carries a
 * process-wide call number and the milliseconds since the listener was made, so the lines of one
 * call can be grouped and timed. Stages not overridden fall back to EventListener's empty methods
 * and log nothing.
 */
package com.ralsadex.ff.component.core.http.core.callback;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * Gives each call a listener that logs its stages with the time since the call started.
 */
public class HttpEventFactory implements EventListener.Factory {
    /**
     * Static and atomic, so call numbers stay unique across all factory instances and threads,
     * starting at 1.
     */
    private static final AtomicLong NEXT_CALL_ID = new AtomicLong(1L);

    @Override
    public EventListener create(Call call) {
        return new CallEventListener(NEXT_CALL_ID.getAndIncrement(), call);
    }

    private static final class CallEventListener extends EventListener {
        private final long callId;
        private final String url;
        /**
         * Taken when create runs for the call, so every elapsed time counts from then rather than
         * from callStart.
         */
        private final long startNs = System.nanoTime();

        CallEventListener(long callId, Call call) {
            this.callId = callId;
            // The URL is read once here so each log line can reuse it.
            this.url = call.request().url().toString();
        }

        private void log(String event) {
            // For example, call 7 reaching DNS 12 ms in writes "7 12ms dnsEnd [addresses] url".
            LogUtils.debug("HttpEvent", String.format(Locale.US, "%d %dms %s %s", callId,
                    TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs), event, url));
        }

        @Override
        public void callStart(Call call) {
            log("callStart");
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            log("dnsEnd " + inetAddressList);
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
            log("connectEnd " + protocol);
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
            log("connectFailed " + ioe);
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            log("responseHeadersEnd " + response.code());
        }

        @Override
        public void callEnd(Call call) {
            log("callEnd");
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            log("callFailed " + ioe);
        }
    }
}
