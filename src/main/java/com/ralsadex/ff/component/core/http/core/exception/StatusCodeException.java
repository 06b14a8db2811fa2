package com.ralsadex.ff.component.core.http.core.exception;

import java.io.IOException;

/**
 * The server answered with an HTTP status outside 2xx.
 */
public class StatusCodeException extends IOException {
    private final int code;

    public StatusCodeException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
