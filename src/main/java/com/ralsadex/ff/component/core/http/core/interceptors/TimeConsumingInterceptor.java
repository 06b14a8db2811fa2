/*
 * Writes one debug line per request with its method, URL and elapsed milliseconds. The time runs
 * from entering the chain until proceed returns or throws, so it covers reaching the response
 * headers but not reading the body.
 */
package com.ralsadex.ff.component.core.http.core.interceptors;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs how long each request took, failed ones included.
 */
public class TimeConsumingInterceptor implements Interceptor {
    private static final String TAG = "HttpTime";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long startNs = System.nanoTime();
        try {
            return chain.proceed(request);
        } finally {
            LogUtils.debug(TAG, request.method() + " " + request.url() + " took "
                    + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs) + "ms");
        }
    }
}
