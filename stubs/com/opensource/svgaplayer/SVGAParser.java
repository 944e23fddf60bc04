// Stand-in for the SVGA player SDK (com.opensource.svgaplayer), which no reachable registry serves:
// the parser. It decodes nothing: a source it can reach is handed back, on the main thread, as an
// SVGAVideoEntity without frames; URLs are not fetched (nothing leaves this machine).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** An asset that cannot be opened is reported through onError, as the real parser does. */
    public void decodeFromAssets(String name, ParseCompletion callback, Object playCallback) {
        boolean found;
        try (InputStream in = context.getAssets().open(name)) {
            found = true;
        } catch (IOException e) {
            found = false;
        }
        final boolean exists = found;
        mainHandler.post(() -> {
            if (callback == null) {
                return;
            }
            if (exists) {
                callback.onComplete(new SVGAVideoEntity("assets/" + name));
            } else {
                callback.onError();
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback, Object playCallback) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onComplete(new SVGAVideoEntity(String.valueOf(url)));
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The older name of ParseCompletion. */
    public interface ParseCallback extends ParseCompletion {
    }
}
