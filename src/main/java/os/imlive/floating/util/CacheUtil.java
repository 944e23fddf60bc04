package os.imlive.floating.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;

/**
 * Size and clearing of the app's caches: the internal and external cache directories (image,
 * web and download caches live there).
 */
public class CacheUtil {

    /**
     * The cache size as text, e.g. "0B", "512.00KB", "3.25MB".
     */
    public static String getCacheSize(Context context) {
        return formatSize(getCacheBytes(context));
    }

    /**
     * The cache size in bytes, capped at Integer.MAX_VALUE. 0 means there is nothing to clear.
     */
    public static int getCacheSizeNum(Context context) {
        long bytes = getCacheBytes(context);
        return bytes > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) bytes;
    }

    /**
     * Deletes everything in both cache directories and clears the stored user info, so values the
     * caller wants to keep must be read before and written back after this call.
     */
    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        UserInfoSharedPreferences.clear(FloatingApplication.getInstance());
    }

    private static long getCacheBytes(Context context) {
        return getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024d;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double gb = mb / 1024d;
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
