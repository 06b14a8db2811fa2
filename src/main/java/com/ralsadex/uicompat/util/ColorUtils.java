package com.ralsadex.uicompat.util;

public class ColorUtils {
    /** The color with its alpha byte replaced (alpha 0..255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
