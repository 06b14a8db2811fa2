/*
 * Computes MD5, SHA-256 and HMAC-SHA256 with the JCA classes, returning null instead of throwing
 * for null or empty input or an unavailable algorithm.
 */
package com.ralsadex.ff.component.utils.common;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class DigestUtils {

    public static byte[] hmacSha256(byte[] input, byte[] key) {
        return hmac(input, key, "HmacSHA256");
    }

    public static byte[] md5(byte[] input) {
        return digest(input, "MD5");
    }

    public static byte[] sha256(byte[] input) {
        return digest(input, "SHA-256");
    }

    public static String md5Hex(String input) {
        // A null or empty string gives an empty string; otherwise the bytes come from the platform
        // default charset.
        return input != null && input.length() != 0 ? md5Hex(input.getBytes()) : "";
    }

    public static String md5Hex(byte[] input) {
        return ByteConverter.bytesToHex(md5(input));
    }

    /**
     * Creates a new MessageDigest per call, so concurrent callers share no digest state.
     */
    static byte[] digest(byte[] input, String algorithm) {
        if (input != null && input.length > 0) {
            MessageDigest messageDigest = null;

            try {
                messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(input);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }

            return messageDigest.digest();
        } else {
            return null;
        }
    }

    private static byte[] hmac(byte[] input, byte[] key, String algorithm) {
        // Null or empty input or key returns null before SecretKeySpec is built, since
        // SecretKeySpec throws IllegalArgumentException for an empty key.
        if (input != null && input.length != 0 && key != null && key.length != 0) {
            try {
                SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
                Mac mac = Mac.getInstance(algorithm);
                mac.init(keySpec);
                return mac.doFinal(input);
            } catch (InvalidKeyException | NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
