package bi.com.tcl.bi.utils;

import android.util.Base64;

/**
 * Plain Base64 encoding of text (android.util.Base64), used for the rows the SDK reporter stores.
 */
public class EncodeUtils {

  public static String base64Encode2String(byte[] input) {
    return Base64.encodeToString(input, Base64.NO_WRAP);
  }

  public static String base64Decode2String(String input) {
    return new String(Base64.decode(input, Base64.DEFAULT));
  }
}
