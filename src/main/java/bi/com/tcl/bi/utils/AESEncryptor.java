/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * hexadecimal text. The public encrypt turns key and content into bytes, the private encrypt runs
 * the cipher with INIT_VECTOR as the IV, and toHex with appendHex renders each byte as two
 * characters taken from the HEX table.
 */
package bi.com.tcl.bi.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {
  /**
   * Both constants are decoded once at class load; INIT_VECTOR is the IV for every call, so equal
   * key and content always give equal output.
   */
  public static final String INIT_VECTOR = EncodeUtils.base64Decode2String("dGNseHlkc2p6eGxid3N3cw==");
  public static final String HEX = EncodeUtils.base64Decode2String("MDEyMzQ1Njc4OUFCQ0RFRg==");

  /**
   * Writes the high four bits and then the low four bits of b as indexes into HEX, so HEX must
   * hold at least 16 characters. Masking with 0xF undoes sign extension: for b = -1, b >> 4 is -1,
   * and & 0xF gives 15, the same index as the low half.
   */
  private static void appendHex(StringBuffer buffer, byte b) {
    buffer.append(HEX.charAt(b >> 4 & 0xF)).append(HEX.charAt(b & 0xF));
  }

  public static String encrypt(String key, String content)
    throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    // Key and content become bytes in the platform default charset, and the key bytes must be 16,
    // 24 or 32 long or init throws InvalidKeyException.
    return toHex(encrypt(key.getBytes(), content.getBytes()));
  }

  private static String toHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }
    // Sized for two output characters per byte, so a 16-byte ciphertext gives 32 characters.
    StringBuffer buffer = new StringBuffer(2 * bytes.length);
    for (int i = 0; i < bytes.length; i++) {
      appendHex(buffer, bytes[i]);
    }
    return buffer.toString();
  }

  private static byte[] encrypt(byte[] key, byte[] content)
    throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
    // CBC needs a 16-byte IV, so INIT_VECTOR must encode to exactly 16 UTF-8 bytes or init throws
    // InvalidAlgorithmParameterException.
    IvParameterSpec ivSpec = new IvParameterSpec(INIT_VECTOR.getBytes("UTF-8"));
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
    // Mode 1 is Cipher.ENCRYPT_MODE.
    cipher.init(1, keySpec, ivSpec);
    // doFinal pads up to a multiple of 16 bytes, so 5 bytes of content give 16 bytes of output and
    // 16 bytes give 32.
    return cipher.doFinal(content);
  }
}
