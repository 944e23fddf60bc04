package os.imlive.floating.loader;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;

import os.imlive.floating.FloatingApplication;

/**
 * Where downloaded animation resources are kept: webp files under "webp" and videos under
 * "video" in the app's external files directory. A file is named by the MD5 of its URL plus the
 * URL's extension; a download in progress is written to the same name ending in ".temp" and
 * renamed when complete. The path getters return the path whether or not the file exists yet,
 * and "" for an empty URL or when storage is unavailable.
 */
public class ResourceLoader {

    public static final String DIR_WEBP = "webp";
    public static final String DIR_VIDEO = "video";
    public static final String TEMP_SUFFIX = ".temp";

    public static boolean sdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && getRootDir() != null;
    }

    public static File getRootDir() {
        FloatingApplication app = FloatingApplication.getInstance();
        if (app == null) {
            return null;
        }
        File dir = app.getExternalFilesDir(null);
        return dir != null ? dir : app.getFilesDir();
    }

    public static void createResourceDir(String name) {
        File root = getRootDir();
        if (root != null) {
            File dir = new File(root, name);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    public static String getFilePath(String url) {
        return getPath(DIR_WEBP, url, "");
    }

    public static String getTempFilePath(String url) {
        return getPath(DIR_WEBP, url, TEMP_SUFFIX);
    }

    public static String getVideoFilePath(String url) {
        return getPath(DIR_VIDEO, url, "");
    }

    public static String getTempVideoFilePath(String url) {
        return getPath(DIR_VIDEO, url, TEMP_SUFFIX);
    }

    public static String getPath(String dirName, String url, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        File root = getRootDir();
        String name = md5(url);
        if (root == null || name == null) {
            return "";
        }
        return new File(new File(root, dirName), name + getExtension(url) + suffix).getAbsolutePath();
    }

    /**
     * The extension of the URL's last path segment, e.g. ".webp", or "".
     */
    public static String getExtension(String url) {
        String path = url;
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        path = path.substring(0, end);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && dot < path.length() - 1 && path.length() - dot <= 6) {
            return path.substring(dot);
        }
        return "";
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static void renameFile(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            target.delete();
        }
        new File(from).renameTo(target);
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
