package com.ralsadex.ff.component.utils.common;

import java.io.File;

final class FileUtils {
    private FileUtils() {
    }

    /**
     * Null for a null or blank path.
     */
    static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * Deletes a file or a directory with its contents. True when nothing is left at the path.
     */
    static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return !file.exists() || file.delete();
    }
}
