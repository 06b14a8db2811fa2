/*
 * Sends RxJava errors that reach the shared error consumer to one listener, picked by error type.
 * ApiExecutor.of adds sErrorConsumer with doOnError, so every error on those streams is logged
 * and, if a listener is set, passed to the first matching callback. The listener and the
 * registered error codes are static. The singleton returned by getInstance is only a way to reach
 * that shared state.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.exception.ApiException;
import com.ralsadex.ff.component.core.http.core.exception.ConnectionException;
import com.ralsadex.ff.component.core.http.core.exception.StatusCodeException;
import com.ralsadex.ff.component.core.http.core.exception.UnhandledApiException;
import com.ralsadex.ff.component.utils.common.LogUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 可全域監聽 {@link io.reactivex.Observer} 或 {@link io.reactivex.subscribers.DisposableSubscriber} 的錯誤並進行相應的處理。
 */
public class ApiErrorConsumer {

    /**
     * An {@link io.reactivex.functions.Consumer} of error, if not handle one will arrive at here.
     */
    public static Consumer<Throwable> sErrorConsumer = ApiErrorConsumer::dispatchError;

    /**
     * Static, so setListener on any instance replaces the one listener used by dispatchError.
     */
    private static OnErrorListener listener;
    /**
     * Static list of registered codes; duplicates are kept because registration does not check for
     * them.
     */
    private static ArrayList<Integer> apiErrorCodes = new ArrayList<>();

    private static ApiErrorConsumer instance;

    private ApiErrorConsumer() {
    }

    /**
     * Passes the error to the {@link OnErrorListener} callback matching its type.
     *
     * @param error error to dispatch
     */
    private static void dispatchError(@NotNull final Throwable error) {
        // Errors are logged even when no listener is set.
        LogUtils.error("-> ApiErrorConsumer throwable: " + error.getMessage());
        if (listener == null) {
            return;
        }

        // The checks run in order and only the first matching type is called back; an error that
        // matches none is only logged.
        if (error instanceof ConnectionException) {
            //connect exception
            listener.onConnectionException(((ConnectionException) error));
        } else if (error instanceof SocketTimeoutException) {
            listener.onSocketTimeoutException(((SocketTimeoutException) error));
        } else if (error instanceof StatusCodeException) {
            //status code exception
            listener.onStatusCodeException((StatusCodeException) error);
        } else if (error instanceof ApiException) {
            listener.onApiException((ApiException) error);
        } else if (error instanceof UnhandledApiException) {
            listener.onUnhandledApiException((UnhandledApiException) error);
        } else if (error instanceof IOException) {
            listener.onIOException((IOException) error);
        }
    }

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static ApiErrorConsumer getInstance() {
        if (instance == null) {
            instance = new ApiErrorConsumer();
        }
        return instance;
    }

    /**
     * 判斷目前註冊中是否有包含此 {@code code}。
     */
    public boolean containsCode(int code) {
        // The int is boxed and compared with equals, so it matches by value.
        return apiErrorCodes.contains(code);
    }

    /**
     * 將 {@code code} 進行註冊。
     */
    public void registerApiErrorCode(int code) {
        apiErrorCodes.add(code);
    }

    public void setListener(OnErrorListener listener) {
        ApiErrorConsumer.listener = listener;
    }

    /**
     * Receive even if {@link Throwable} instance finally determine what type it is.
     */
    public interface OnErrorListener {
        void onConnectionException(ConnectionException e);

        void onSocketTimeoutException(SocketTimeoutException e);

        void onStatusCodeException(StatusCodeException e);

        void onApiException(ApiException e);

        void onUnhandledApiException(UnhandledApiException e);

        void onIOException(IOException e);
    }
}
