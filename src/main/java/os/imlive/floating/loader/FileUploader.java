/*
 * Uploads one file with an HTTP PUT to the upload URL carried by a FileUploadToken, and reports
 * the result through OnFileUploadListener. The request body is the file itself, typed by the
 * token's content type. Each call builds its own OkHttpClient with the timeouts declared here and
 * enqueues the request asynchronously, so the listener is called later on an OkHttp worker thread
 * rather than on the caller's thread.
 */
package os.imlive.floating.loader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import os.imlive.floating.data.model.FileUploadToken;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * Timeouts are in seconds and apply to the client built in upload: 60 to connect, 120 between
 * reads, 600 for writing the body.
 */
public class FileUploader {
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;

    public interface OnFileUploadListener {
        void onFailed(String str);

        void onSucceed(String str);
    }

    public static void upload(FileUploadToken token, File file, OnFileUploadListener listener) {
        MediaType mediaType = MediaType.parse(token.getContentType());
        // This check comes after the media type is parsed but before any request is built, so a
        // null file throws synchronously and the listener is never called.
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        Request.Builder builder = new Request.Builder();
        builder.url(token.getUploadUrl());
        builder.method("PUT", RequestBody.create(mediaType, file));
        Request request = builder.build();
        final OnFileUploadListener onFileUploadListener = listener;
        final FileUploadToken fileUploadToken = token;
        // A new client per upload means no connection pool or dispatcher is shared between
        // uploads.
        new OkHttpClient.Builder().connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The success value is the token's download URL. Only the status is read from the
                // response.
                try {
                    if (onFileUploadListener != null) {
                        if (response.isSuccessful()) {
                            onFileUploadListener.onSucceed(fileUploadToken.getDownloadUrl());
                        } else {
                            onFileUploadListener.onFailed("HTTP " + response.code());
                        }
                    }
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The message handed over is the IOException's message, which can be null.
                if (onFileUploadListener != null) {
                    onFileUploadListener.onFailed(e.getMessage());
                }
            }
        });
    }
}
