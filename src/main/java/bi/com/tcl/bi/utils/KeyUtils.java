package bi.com.tcl.bi.utils;

/**
 * NOT a working decoder. The key literal given to decode is an obfuscated value whose algorithm is
 * not known here, and none is written in its place: decode hands its text back unchanged, so the
 * SDK's direct upload signs with the literal as it stands.
 */
public class KeyUtils {

  public static String decode(String text) {
    return text;
  }
}
