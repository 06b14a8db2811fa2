/*
 * Turns byte arrays into lower-case hex text for the utilities in this package.
 */
package com.ralsadex.ff.component.utils.common;

final class ByteConverter {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private ByteConverter() {
    }

    /**
     * Lower-case hex, two digits per byte; null gives "".
     */
    static String bytesToHex(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so the shift sign-extends and the mask keeps four bits. For
            // example, byte 0xAB (-85) gives -6, and -6 masked gives 10, written as "a".
            out[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
