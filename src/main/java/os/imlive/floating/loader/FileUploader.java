package os.imlive.floating.loader;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import os.imlive.floating.data.model.FileUploadToken;

import p.a0;
import p.d0;
import p.e_2;
import p.f0;
import p.f_2;
import p.v_2;
import p.x;
import p.z;

public class FileUploader {
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 120;
    public static final int WRITE_TIMEOUT = 600;

    public interface OnFileUploadListener {
        void onFailed(String str);

        void onSucceed(String str);
    }

    /**
     * PUTs the file to the token's upload URL without blocking. The listener is optional and hears
     * the result later.
     */
    public static void upload(FileUploadToken token, File file, OnFileUploadListener listener) {
        v_2 mediaType = v_2.b(token.getContentType());
        // A null file fails here, before any request is built or the listener is involved.
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        a0.a builder = new a0.a();
        builder.d(token.getUploadUrl());
        builder.c("PUT", new d0(mediaType, file));
        a0 request = builder.a();
        final OnFileUploadListener onFileUploadListener = listener;
        // These are final copies so the anonymous callback below can capture them.
        final FileUploadToken fileUploadToken = token;
        ((z) new x(new x.b().a(60, TimeUnit.SECONDS).b(120, TimeUnit.SECONDS).c(600, TimeUnit.SECONDS)).a(request)).a(new f_2() {
            @Override
            public void onResponse(e_2 call, f0 response) throws IOException {
                // The success value is the token's download URL. Nothing is read from the
                // response.
                if (onFileUploadListener != null) {
                    onFileUploadListener.onSucceed(fileUploadToken.getDownloadUrl());
                }
            }

            @Override
            public void onFailure(e_2 call, IOException e) {
                if (onFileUploadListener != null) {
                    onFileUploadListener.onFailed(e.getMessage());
                }
            }
        });
    }
}
