/*
 * Stores and reads typed values in the private "message_client" SharedPreferences file, choosing
 * the typed getter or setter from the runtime class of the value passed in. Writes are finished by
 * EditorCompat, which looks up Editor.apply by reflection once. It falls back to commit when apply
 * is unavailable or its invocation fails.
 */
package com.ralsadex.messagebox.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsHelper {
    /**
     * defValue alone decides which getter runs: get(ctx, "k", 0) reads an int, while get(ctx, "k",
     * 0L) reads a long. A null defValue or an unsupported type such as Double returns defValue
     * without reading. Reading a key stored as another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object defValue) {

        SharedPreferences prefs = context.getSharedPreferences(
                "message_client", Context.MODE_PRIVATE);
        if (defValue instanceof String)
            return prefs.getString(key, (String) defValue);
        if (defValue instanceof Integer)
            return prefs.getInt(key, (Integer) defValue);
        if (defValue instanceof Boolean)
            return prefs.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Float)
            return prefs.getFloat(key, (Float) defValue);
        if (defValue instanceof Long)
            return prefs.getLong(key, (Long) defValue);
        return defValue;
    }
    public static void put(Context context, String key, Object value) {

        SharedPreferences prefs = context.getSharedPreferences(
                "message_client", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Types other than String, Integer, Float, Boolean and Long are saved as their toString()
        // text, so get must then be called with a String default.
        if (value instanceof String)
            editor.putString(key, (String) value);
        else if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else
            editor.putString(key, value.toString());
        EditorCompat.applyOrCommit(editor);
    }

    private static class EditorCompat {

        /**
         * Resolved once when EditorCompat is first used; null means apply is absent and every
         * write uses commit.
         */
        private final static Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * apply writes to disk asynchronously and returns at once. commit, used when apply is
         * missing or its reflective call throws, writes synchronously on the calling thread.
         */
        private static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
