/*
 * Downloads a queue of URLs one at a time into local resource files. judgeSize is the pump: it
 * takes the head of the list only when nothing is loading and the app-state and Wi-Fi conditions
 * hold. download(String) sets isLoading, skips files that already exist, and enqueues an OkHttp
 * request. Every ending path (success, failure, skip) clears isLoading and calls judgeSize again,
 * which chains the queue. Bodies are written to a temp file and renamed to the final path only
 * after the full copy.
 */
package os.imlive.floating.loader;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.LogUtil;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class WebpDownLoader {
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;
    /**
     * Shared by download, the callbacks and judgeSize; while true, judgeSize starts nothing.
     */
    public boolean isLoading;
    public List<String> list = new ArrayList<>();

    /**
     * Carries the temp file and the final path for a single request, so the outer class can finish
     * it.
     */
    class DownloadCallback implements Callback {
        private File tempFile;
        private String filePath;

        DownloadCallback(File tempFile, String filePath) {
            this.tempFile = tempFile;
            this.filePath = filePath;
        }

        @Override
        public void onResponse(Call call, Response response) {
            WebpDownLoader.this.handleResponse(response, this.tempFile, this.filePath);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtil.e("ResourceLoader", "Download failed: " + e.getMessage());
            // Any partial temp file is removed before the next queued URL is tried; the failed URL
            // is not requeued.
            this.tempFile.delete();
            WebpDownLoader.this.isLoading = false;
            WebpDownLoader.this.judgeSize();
        }
    }

    /**
     * A non-2xx response closes itself and throws into the catch, so it is handled like a stream
     * error: the temp file is deleted, isLoading is reset and the queue continues.
     */
    private void handleResponse(Response response, File tempFile, String filePath) {
        String failedPrefix = "Download failed: ";
        String tag = "ResourceLoader";
        InputStream is = null;
        FileOutputStream fos = null;
        // The body is copied in 2048-byte chunks until read returns -1.
        byte[] buf = new byte[2048];
        try {
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(tempFile);
            while (true) {
                int read = is.read(buf);
                if (read == -1) {
                    break;
                }
                fos.write(buf, 0, read);
            }
            fos.flush();
            // The rename runs only after the whole body is written and flushed, so the final path
            // appears only for complete downloads.
            ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);
            LogUtil.d(tag, "Download succeed: " + filePath);
            this.isLoading = false;
            judgeSize();
        } catch (Exception e) {
            tempFile.delete();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Download failed Exception:\n ");
            stringBuilder.append(AppUtil.getErrorStack(e, -1));
            LogUtil.e(tag, stringBuilder.toString());
            this.isLoading = false;
            judgeSize();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception closeError) {
                LogUtil.e(tag, failedPrefix + closeError.getMessage());
            }
        }
    }

    /**
     * Stores the caller's list itself, not a copy; judgeSize removes from it as it goes. Without
     * external storage, the list is left unchanged and only an error is logged.
     */
    public void download(List<String> urlList) {
        if (urlList != null && !urlList.isEmpty()) {
            if (ResourceLoader.sdCardExist()) {
                ResourceLoader.createResourceDir("webp");
                this.list = urlList;
                judgeSize();
                return;
            }
            LogUtil.e("ResourceLoader", "Download failed: SD card don't exist.");
        }
    }

    // Only downloads over Wi-Fi while the user is neither pushing a live stream nor watching an anchor
    public void judgeSize() {
        // When any condition fails, the queue just waits; nothing in this class re-runs the check
        // when those conditions change.
        if (!FloatingApplication.getInstance().isLivePush && FloatingApplication.getInstance().anchorUid == 0L && !this.isLoading && this.list.size() > 0 && AppUtil.isWifiNetWork(FloatingApplication.getInstance())) {
            // The head is removed before the download starts, so each URL is attempted once per
            // queue.
            download(this.list.remove(0));
        }
    }

    public void download(String url) {
        File file;
        // Set first, so a judgeSize call made during this method cannot start a second download.
        this.isLoading = true;
        String tag = "ResourceLoader";
        if (!TextUtils.isEmpty(url)) {
            String filePath = ResourceLoader.getFilePath(url);
            if (!TextUtils.isEmpty(filePath)) {
                // Already downloaded: move on to the next queued url
                if (new File(filePath).exists()) {
                    this.isLoading = false;
                    judgeSize();
                    return;
                }
                String tempFilePath = ResourceLoader.getTempFilePath(url);
                if (!TextUtils.isEmpty(tempFilePath)) {
                    File tempFile = new File(tempFilePath);
                    // A leftover temp file from an earlier attempt is deleted before the new
                    // transfer writes to it.
                    if (tempFile.exists()) {
                        LogUtil.d(tag, "Downloading: " + tempFilePath);
                        file = tempFile;
                        file.delete();
                    } else {
                        file = tempFile;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Start downloading: ");
                    stringBuilder.append(tempFilePath);
                    LogUtil.d(tag, stringBuilder.toString());
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    Request request = builder.build();
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).build().newCall(request).enqueue(new DownloadCallback(file, filePath));
                    return;
                }
            }
        }
        // Reached when the URL, the final path or the temp path is empty; the URL is skipped and
        // the next one starts.
        this.isLoading = false;
        judgeSize();
    }
}
