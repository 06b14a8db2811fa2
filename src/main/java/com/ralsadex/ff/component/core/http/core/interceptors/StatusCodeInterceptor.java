/*
 * Sits outermost in the client's chain and fails the call with a StatusCodeException whenever the
 * HTTP status is outside 200 to 299.
 */
package com.ralsadex.ff.component.core.http.core.interceptors;

import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns an answer with a status outside 2xx into a StatusCodeException.
 */
public class StatusCodeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            // Closed before throwing, since no caller will ever get this response to close it.
            response.close();
            throw new StatusCodeException(response.code(), response.message());
        }
        return response;
    }
}
