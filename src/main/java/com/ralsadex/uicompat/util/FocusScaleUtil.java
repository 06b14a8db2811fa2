package com.ralsadex.uicompat.util;

import android.view.View;

/**
 * Scales a view up while it is focused and back afterwards, animated about its centre.
 */
public class FocusScaleUtil {
    private static final long DURATION = 200;

    public static void scaleView(View view, float scale) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }

    public static void resetScale(View view) {
        scaleView(view, 1.0f);
    }
}
