package os.imlive.floating.loader;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.LogUtil;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Downloads queued urls one after another into the "video" resource directory and skips files that
 * already exist.
 */
public class VideoDownLoader {
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;
    public boolean isLoading;
    /**
     * After downloadList this holds the caller's own list, so queued urls are removed from it. The
     * list must support remove(0).
     */
    public List<String> list = new ArrayList<>();
    public OnDownloadListener listener;

    public interface OnDownloadListener {
        void onDownloadFailed();

        void onDownloadSuccess(String str);

        void onDownloading(int i);
    }

    /**
     * Data goes to the temp file first and is renamed to filePath only after the whole body is
     * written. An existing filePath therefore means a finished download.
     */
    private void handleResponse(Response response, File tempFile, String filePath) {
        String failedPrefix = "Download failed: ";
        String tag = "ResourceLoader";
        InputStream is = null;
        FileOutputStream fos = null;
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
            ResourceLoader.renameFile(tempFile.getAbsolutePath(), filePath);
            LogUtil.d(tag, "Download succeed: " + filePath);
            if (this.listener != null) {
                this.listener.onDownloadSuccess(filePath);
            }
            // isLoading is cleared and the next url started only after the listener has been told.
            this.isLoading = false;
            judgeSize();
        } catch (Exception e) {
            // The partial temp file is removed so a later attempt starts clean. The queue still
            // advances.
            tempFile.delete();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Download failed Exception:\n ");
            stringBuilder.append(AppUtil.getErrorStack(e, -1));
            LogUtil.e(tag, stringBuilder.toString());
            if (this.listener != null) {
                this.listener.onDownloadFailed();
            }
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
     * The listener is replaced in every case. A null or empty list, or a missing SD card, keeps
     * the previous queue and starts nothing.
     */
    public void downloadList(List<String> urlList, OnDownloadListener listener) {
        this.listener = listener;
        if (urlList != null && !urlList.isEmpty()) {
            if (ResourceLoader.sdCardExist()) {
                ResourceLoader.createResourceDir("video");
                this.list = urlList;
                judgeSize();
                return;
            }
            LogUtil.e("ResourceLoader", "Download failed: SD card don't exist.");
        }
    }

    /**
     * Replaces any queued urls with this single url.
     */
    public void downloadString(String url, OnDownloadListener listener) {
        this.listener = listener;
        if (url != null && !url.isEmpty()) {
            if (ResourceLoader.sdCardExist()) {
                ResourceLoader.createResourceDir("video");
                this.list = new ArrayList<>();
                this.list.add(url);
                judgeSize();
                return;
            }
            LogUtil.e("ResourceLoader", "Download failed: SD card don't exist.");
        }
    }

    /**
     * Takes the next url from the front of the queue. This does not check isLoading, so every call
     * with a non-empty queue starts a download.
     */
    public void judgeSize() {
        if (this.list.size() > 0) {
            String url = this.list.remove(0);
            download(url);
        }
    }

    public void download(String url) {
        File file;
        this.isLoading = true;
        String tag = "ResourceLoader";
        if (!TextUtils.isEmpty(url)) {
            String filePath = ResourceLoader.getVideoFilePath(url);
            if (!TextUtils.isEmpty(filePath)) {
                // Already downloaded: move on to the next queued url
                if (new File(filePath).exists()) {
                    this.isLoading = false;
                    judgeSize();
                    return;
                }
                String tempFilePath = ResourceLoader.getTempVideoFilePath(url);
                if (!TextUtils.isEmpty(tempFilePath)) {
                    File tempFile = new File(tempFilePath);
                    // A leftover temp file from an interrupted attempt is discarded, so downloads
                    // never resume.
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
                    clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // file and filePath are captured per call, so each response writes to
                            // the paths of its own url.
                            VideoDownLoader.this.handleResponse(response, file, filePath);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A network failure also advances the queue, so one bad url does not
                            // stop the rest.
                            LogUtil.e("ResourceLoader", "Download failed: " + e.getMessage());
                            file.delete();
                            if (VideoDownLoader.this.listener != null) {
                                VideoDownLoader.this.listener.onDownloadFailed();
                            }
                            VideoDownLoader.this.isLoading = false;
                            VideoDownLoader.this.judgeSize();
                        }
                    });
                    return;
                }
            }
        }
        this.isLoading = false;
        judgeSize();
    }
}
