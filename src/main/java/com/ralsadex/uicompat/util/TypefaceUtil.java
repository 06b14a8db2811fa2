package com.ralsadex.uicompat.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceUtil {
    /** Sets the typeface on the view; a null typeface (family not loadable) leaves it as it is. */
    public static void applyTypeface(TextView textView, Typeface typeface) {
        if (textView != null && typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
