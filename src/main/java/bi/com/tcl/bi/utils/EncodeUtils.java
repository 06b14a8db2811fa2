package bi.com.tcl.bi.utils;

import android.util.Base64;

/**
 * Plain Base64 encoding of text (android.util.Base64). Through it pass the rows the SDK reporter
 * stores (encoded on saving, decoded on reading), and the Base64 literals of the first commit's code:
 * the hosts in Const and the key that OkHttpUtils hands to AESEncryptor.
 */
public class EncodeUtils {

  public static String base64Encode2String(byte[] input) {
    return Base64.encodeToString(input, Base64.NO_WRAP);
  }

  public static String base64Decode2String(String input) {
    return new String(Base64.decode(input, Base64.DEFAULT));
  }
}
