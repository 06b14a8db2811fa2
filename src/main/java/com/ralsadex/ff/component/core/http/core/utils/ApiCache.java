/*
 * Passes a BaseApi between calls on one thread: put fills a thread-local slot and find returns and
 * clears it, so each stored api serves one find.
 */
package com.ralsadex.ff.component.core.http.core.utils;

import com.ralsadex.ff.component.core.http.api.BaseApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述：api缓存类
 */
public final class ApiCache {

    private static final ThreadLocal<BaseApi<?>> currentApi = new ThreadLocal<>();

    @Nullable
    public static BaseApi<?> find() {
        BaseApi<?> api = currentApi.get();
        currentApi.remove();
        return api;
    }

    public static void put(@NotNull BaseApi<?> api) {
        currentApi.set(api);
    }
}
