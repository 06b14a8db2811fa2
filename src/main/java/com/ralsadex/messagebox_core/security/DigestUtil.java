package com.ralsadex.messagebox_core.security;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class DigestUtil {

    /**
     * HMAC-SHA256 of the data with the given key.
     *
     * @param data the data
     * @param key  the key
     * @return the mac, or null for empty input
     */
    public static byte[] hmacSha256(byte[] data, byte[] key) {
        return hmac(data, key, "HmacSHA256");
    }

    /**
     * SHA-256 of the data.
     *
     * @param data the data
     * @return the digest, or null for empty input
     */
    public static byte[] sha256(byte[] data) {
        return digest(data, "SHA-256");
    }

    /**
     * Returns null for null or empty data and for an unknown algorithm. Base64Util turns that null
     * into "".
     */
    static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty or null key or empty data gives null instead of throwing. SecretKeySpec would
     * reject an empty key.
     */
    private static byte[] hmac(byte[] data, byte[] key, String algorithm) {
        if (data == null || data.length == 0 || key == null)
            return null;
        if (key.length == 0)
            return null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
            Mac m = Mac.getInstance(algorithm);
            m.init(secretKey);
            return m.doFinal(data);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

}
