/*
 * Keeps one SharedPreferences-backed store per name for the whole process. Every caller asking for
 * the same name gets the same instance and sees the same edits. Values are strings read with a
 * caller-supplied default, and put, remove and clear all write through apply.
 */
package com.ralsadex.ff.component.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A named SharedPreferences store of the running app, one instance per name.
 */
public final class LogFactory {
    /**
     * A concurrent map, so the first get in getInstance can run without the lock.
     */
    private static final Map<String, LogFactory> STORES = new ConcurrentHashMap<>();

    private final SharedPreferences preferences;

    private LogFactory(String name, int mode) {
        // The preferences file is opened through AppStatus.getContext(), so that context must be
        // available the first time a name is requested.
        preferences = AppStatus.getContext().getSharedPreferences(name, mode);
    }

    /**
     * The mode is used only when a name is first requested; later calls with another mode get the
     * existing store unchanged.
     */
    public static LogFactory getInstance(String name, int mode) {
        LogFactory store = STORES.get(name);
        if (store == null) {
            synchronized (STORES) {
                // The second lookup inside the lock stops two threads that both missed the first
                // lookup from creating two stores for one name.
                store = STORES.get(name);
                if (store == null) {
                    store = new LogFactory(name, mode);
                    STORES.put(name, store);
                }
            }
        }
        return store;
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }
}
