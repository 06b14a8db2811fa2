package com.ralsadex.tvmanager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the TV platform's function manager (vendor tvmanager library).
 * systemAuthorized: the platform's licence check; this stand-in holds no licence and always
 * refuses.
 * dbCloneSafely: copies the platform's channel database (files/tvmanager/channel.db of the
 * given context) to the path (mode 0) or from it (any other mode); 0 on success, -1 otherwise.
 */
public class TTvFunctionManager {

    private static TTvFunctionManager sInstance;
    private final Context mContext;

    private TTvFunctionManager(Context context) {
        mContext = context;
    }

    public static synchronized TTvFunctionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTvFunctionManager(context);
        }
        return sInstance;
    }

    public boolean systemAuthorized(String authInfo) {
        return false;
    }

    public int dbCloneSafely(String path, int mode, int uniqueId) {
        if (path == null || mContext == null) {
            return -1;
        }
        File platformDb = new File(mContext.getFilesDir(), "tvmanager/channel.db");
        File other = new File(path);
        File from = mode == 0 ? platformDb : other;
        File to = mode == 0 ? other : platformDb;
        if (!from.isFile()) {
            return -1;
        }
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return -1;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
