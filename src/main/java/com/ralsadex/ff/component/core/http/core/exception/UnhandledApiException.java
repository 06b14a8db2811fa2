package com.ralsadex.ff.component.core.http.core.exception;

import java.io.IOException;

/**
 * An answer that no part of the http core knows how to handle.
 */
public class UnhandledApiException extends IOException {
    public UnhandledApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
