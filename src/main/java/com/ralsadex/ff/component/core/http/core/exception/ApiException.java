package com.ralsadex.ff.component.core.http.core.exception;

import java.io.IOException;

/**
 * An error the server reported in an otherwise successful answer, with the server's code.
 */
public class ApiException extends IOException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
