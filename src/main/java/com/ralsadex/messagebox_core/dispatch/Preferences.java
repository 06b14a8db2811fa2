/*
 * Stores and reads single values in the private "message_config" SharedPreferences file. The typed
 * accessor is chosen from the runtime type of the value passed in. Writes and removals go through
 * EditorApplier, which prefers Editor.apply, found once by reflection. It falls back to commit
 * when apply is missing or its call fails.
 */
package com.ralsadex.messagebox_core.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Preferences {

    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences settings = context.getSharedPreferences("message_config", Context.MODE_PRIVATE);

        // The default's type picks the getter; if the stored value has a different type,
        // SharedPreferences throws ClassCastException.
        if (defaultValue instanceof String) {
            return settings.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return settings.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return settings.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return settings.getLong(key, (Long) defaultValue);
        } else {
            // A null default, or one of another type, is returned as is without reading the file.
            // Values that putValue stored as text must be read back with a String default.
            return defaultValue;
        }
    }

    public static void putValue(Context context, String key, Object defaultValue) {
        SharedPreferences settings = context.getSharedPreferences("message_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (defaultValue instanceof String) {
            editor.putString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            editor.putInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            editor.putBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            editor.putFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            editor.putLong(key, (Long) defaultValue);
        } else {
            // Other types are stored as their toString text; a null value throws
            // NullPointerException here.
            editor.putString(key, defaultValue.toString());
        }
        EditorApplier.applyOrCommit(editor);
    }


    public static void removeValue(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("message_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        EditorApplier.applyOrCommit(editor);
    }

    private static class EditorApplier {

        /**
         * Resolved once, when EditorApplier is first used; null means apply was not found.
         */
        private static final Method applyMethod = findApplyMethod();

        private static final void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background, unlike
                    // commit, which writes synchronously.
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
            // Reached when apply is missing or its reflective call threw, so the edit is still
            // saved.
            editor.commit();
        }

        /**
         * Looks up Editor.apply so that saving can fall back to commit when it is missing.
         */
        private static Method findApplyMethod() {
            try {
                // getMethod throws NoSuchMethodException when apply is absent, which is handled by
                // returning null.
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
