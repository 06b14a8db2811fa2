package com.ralsadex.messagebox_core.security;

import android.util.Base64;

public final class Base64Util {

    /**
     * Encodes the bytes as Base64 without line wrapping; empty string for null or empty input.
     *
     * @param bytes the bytes
     * @return the string
     */
    public static String toBase64(byte[] bytes) {
        // Null and empty input both give "", never null, so callers can concatenate the result
        // directly.
        return (bytes == null || bytes.length == 0) ? "" :
                Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
