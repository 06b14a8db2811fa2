package com.ralsadex.ff.component.core.http.core.localserver.cache;

import com.ralsadex.ff.component.utils.common.AppStatus;
import com.ralsadex.ff.component.utils.common.DigestUtils;
import com.ralsadex.ff.component.utils.common.FileWriteUtils;
import com.ralsadex.ff.component.utils.common.JsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

/**
 * Disk cache of API answers as JSON text, one file per request (method, URL and body) under the
 * app's cache directory.
 */
public final class CacheUtils {
    private static final String TAG = "CacheUtils";

    private CacheUtils() {
    }

    private static File cacheFile(Request request) {
        Buffer key = new Buffer().writeUtf8(request.method()).writeUtf8(" ").writeUtf8(request.url().toString());
        try {
            if (request.body() != null) {
                request.body().writeTo(key);
            }
        } catch (IOException e) {
            LogUtils.error(TAG, "request body not readable: " + e.getMessage());
        }
        File dir = new File(AppStatus.getContext().getCacheDir(), "http_cache");
        return new File(dir, DigestUtils.md5Hex(key.readByteArray()));
    }

    /**
     * The cached JSON of this request, or null if there is none.
     */
    public static String readJsonStrFromFile(Request request) {
        File file = cacheFile(request);
        if (!file.isFile()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            LogUtils.error(TAG, "read " + file + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Stores the response's body as JSON under its request.
     */
    public static void writeJsonStrToFile(retrofit2.Response<?> response) {
        File file = cacheFile(response.raw().request());
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            LogUtils.error(TAG, "cannot create " + file.getParentFile());
            return;
        }
        FileWriteUtils.writeFile(file, JsonUtils.toJson(response.body()), false);
    }
}
