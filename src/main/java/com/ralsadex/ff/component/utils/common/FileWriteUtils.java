package com.ralsadex.ff.component.utils.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class FileWriteUtils {
    private static final String TAG = "g";

    public static boolean writeFileByPath(String filePath, String content, boolean append) {
        return writeFile(FileUtils.getFileByPath(filePath), content, append);
    }

    /**
     * Returns false for a null file or content, and, when append is false, when the old file
     * cannot be deleted. Otherwise the result depends only on the write and flush succeeding.
     */
    public static boolean writeFile(File file, String content, boolean append) {
        if (file == null) {
            return false;
        } else if (content == null) {
            return false;
        } else if (!append && !FileUtils.delete(file)) {
            LogUtils.error(TAG, "create file <" + file + "> failed.");
            return false;
        } else {
            BufferedWriter writer = null;

            boolean success;
            try {
                writer = new BufferedWriter(new FileWriter(file, append));
                writer.write(content);
                writer.flush();
                success = true;
                // Returning here still runs finally, so the writer is closed before true is
                // returned. A failing close is only printed.
                return success;
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return success;
        }
    }
}
