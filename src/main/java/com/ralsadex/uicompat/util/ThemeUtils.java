package com.ralsadex.uicompat.util;

import android.content.Context;

import com.ralsadex.uicompat.R;

public class ThemeUtils {
    /**
     * Adds the library's theme attributes (element_tcl_*) to the context's theme. Attributes the
     * theme already sets keep their values.
     */
    public static void setTheme2(Context context) {
        context.getTheme().applyStyle(R.style.UiCompatTheme2, false);
    }
}
