/*
 * Reads one theme attribute per call for the controls. The boolean read resolves the attribute on
 * the theme and checks its type; the other reads obtain a one-entry TypedArray, read index 0 and
 * recycle the array in a finally block, so it is returned even when reading throws.
 */
package com.ralsadex.uicompat.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Reads values of theme attributes from a context's theme.
 */
public class DimenUtils {

    /**
     * Returns def when the attribute cannot be resolved or resolves to a type other than boolean,
     * such as a dimension; passing true follows references to the final value.
     */
    public static boolean getBooleanAttr(Context context, int attr, boolean def) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return def;
    }

    public static Drawable getDrawableAttr(Context context, int attr) {
        // Only one attribute is requested, so index 0 below is that attribute.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    public static Drawable getDrawable(Context context, int attr) {
        return getDrawableAttr(context, attr);
    }

    public static ColorStateList getColorStateAttr(Context context, int attr, ColorStateList def) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            ColorStateList list = a.getColorStateList(0);
            // getColorStateList gives null for an unset attribute, which is turned into def here.
            return list != null ? list : def;
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getColorStateList(Context context, int attr, ColorStateList def) {
        return getColorStateAttr(context, attr, def);
    }

    public static int resolveDimenAttr(Context context, int attr, int def) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            // The dimension is converted to whole pixels for the display; def is returned when the
            // attribute is unset.
            return a.getDimensionPixelSize(0, def);
        } finally {
            a.recycle();
        }
    }
}
