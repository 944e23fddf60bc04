/*
 * Lists every leaf path under the app's assets into a shared sorted set, and maps URL file
 * extensions to MIME types. getAssetsDir clears the static tree, then walks the asset folders
 * depth-first, using a deque as a stack. A path that lists children is expanded; any other
 * non-empty path is recorded as a leaf. getFileExtensionFromUrl cuts a URL down to the text after
 * a dot, and getMimeTypeFromUrl passes that to the SDK's MimeTypeMap singleton. The set is static,
 * so getTree returns whatever the last walk or setTree call left there.
 */
package os.imlive.floating.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.smtt.sdk.MimeTypeMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.TreeSet;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

public final class MimeTypeMapUtils {

    /**
     * Shared by all callers. getAssetsDir refills it in place and setTree swaps the instance.
     * TreeSet keeps the paths in string order and drops duplicates.
     */
    public static TreeSet<String> tree = new TreeSet<String>();

    public static final MimeTypeMapUtils INSTANCE = new MimeTypeMapUtils();

    /**
     * assets目录下的所有文件
     */
    public final void getAssetsDir(Context mContext) throws IOException {
        // Throws a NullPointerException on a null context before the set is cleared, so a failed
        // call leaves the old contents intact.
        Intrinsics.checkNotNullParameter(mContext, "context");
        tree.clear();
        AssetManager assetManager = mContext.getAssets();
        ArrayDeque<String> stack = new ArrayDeque<String>();
        // The root is the empty path, and children are pushed as value + "/" + item. A first-level
        // entry "fonts" therefore becomes "/fonts", and its child becomes "/fonts/a.ttf".
        stack.addLast("");
        while (!stack.isEmpty()) {
            // removeLast makes the deque a stack, so the walk is depth-first; the TreeSet re-sorts
            // the results anyway.
            Object value = stack.removeLast();
            String[] files = assetManager.list(((String) value));
            // True only when list returned a non-null, non-empty array. A file and an empty folder
            // both fall to the else branch.
            boolean has_files = (files != null ? (files.length == 0 ? false : true) & files != null : false) == true;
            if (has_files) {
                Collection<String> destination = new ArrayList<String>(files.length);
                for (String item : files) destination.add(((String) value) + "/" + item);
                stack.addAll(destination);
            } else if (((CharSequence) value).length() > 0) {
                tree.add((String) value);
            }
        }
        String out = Intrinsics.stringPlus("assets dir is ", tree);
        System.out.println((Object) out);
    }

    /**
     * 获取文件扩展名
     *
     * @param url the url
     */
    public final String getFileExtensionFromUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Locale.ROOT keeps lower-casing independent of the device language, so "IMG.PNG" gives
        // "png".
        String url_lower_case = url.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(url_lower_case, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
        String full_url = !TextUtils.isEmpty(url_lower_case) ? url_lower_case : null;
        if (full_url != null) {
            String temp = full_url;
            String str2Find = temp;
            int pos = str2Find.indexOf('#');
            // A '#' at index 0 counts as absent because of pos > 0, so "#x.png" keeps its fragment
            // and still yields "png".
            pos = pos > 0 ? pos : -1;
            if (pos != -1) {
                String str = str2Find;
                temp = str.substring(0, pos);
                Intrinsics.checkNotNullExpressionValue(temp, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                str2Find = temp;
            }
            pos = str2Find.indexOf('?');
            // The query is cut after the fragment, so for "a.mp4?x=1#top" only "a.mp4" is left.
            pos = (pos > 0 ? pos : -1);
            if (pos != -1) {
                String str = str2Find;
                temp = str.substring(0, pos);
                Intrinsics.checkNotNullExpressionValue(temp, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                str2Find = temp;
            }
            pos = str2Find.indexOf('/');
            if (pos >= 0) {
                String str = str2Find;
                temp = str.substring(pos + 1);
                Intrinsics.checkNotNullExpressionValue(temp, "(this as java.lang.String).substring(startIndex)");
                str2Find = temp;
            }
            temp = str2Find;
            if ((temp.length() > 0 ? temp.length() > 0 : false) != false) {
                // The first dot wins. For the URL above the result is "com/b/c.png", while
                // "video.mp4" gives "mp4".
                pos = str2Find.indexOf('.');
                if (pos >= 0) {
                    String str = str2Find;
                    temp = str.substring(pos + 1);
                    Intrinsics.checkNotNullExpressionValue(temp, "(this as java.lang.String).substring(startIndex)");
                    return temp;
                }
            }
        }
        // Empty or dotless input returns an empty string, never null.
        return "";
    }

    /**
     * Get mime type from extension.
     *
     * @param extension
     */
    public final String getMimeTypeFromExtension(String extension) {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        // The Intrinsics check throws a NullPointerException when the map has no entry, so an
        // unknown extension raises instead of returning null.
        String mimeType = singleton.getMimeTypeFromExtension(extension);
        Intrinsics.checkNotNullExpressionValue(mimeType, "getSingleton().getMimeTypeFromExtension(extension)");
        return mimeType;
    }

    /**
     * 根据url的扩展名获取MIME类型
     *
     * @param url
     */
    public final String getMimeTypeFromUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        // The same applies here. A URL with no extension passes "" to the map.
        String mimeType = singleton.getMimeTypeFromExtension(getFileExtensionFromUrl(url));
        Intrinsics.checkNotNullExpressionValue(mimeType, "getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl(url))");
        return mimeType;
    }

    public final TreeSet<String> getTree() {
        return tree;
    }

    public final void setTree(TreeSet<String> tree) {
        // Rejects null, so the shared field is never set to null through this setter.
        Intrinsics.checkNotNullParameter(tree, "<set-?>");
        MimeTypeMapUtils.tree = tree;
    }

}
