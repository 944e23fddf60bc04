package os.imlive.floating.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.wxapi.WXEntryActivity;

/**
 * Shares one image to WeChat: execute(true) to Moments, execute(false) to a chat. The image is a
 * local file path or a URL, and is loaded off the main thread. WeChat reports the outcome to
 * WXEntryActivity; when the share cannot be sent at all, a failed share event is posted here.
 */
public class WechatShareTaskImage extends AsyncTask<Boolean, Void, Integer> {

    public static final int SENT = 0;
    public static final int NOT_INSTALLED = 1;
    public static final int FAILED = 2;

    /**
     * WeChat takes thumbnails of at most 32 KB.
     */
    public static final int THUMB_SIZE = 150;
    public static final int THUMB_MAX_BYTES = 32 * 1024;

    public String image;
    public boolean isLocalImg;

    public WechatShareTaskImage(String image, boolean isLocalImg) {
        this.image = image;
        this.isLocalImg = isLocalImg;
    }

    @Override
    protected Integer doInBackground(Boolean... params) {
        boolean timeline = params.length > 0 && params[0];
        IWXAPI api = WXEntryActivity.createApi(FloatingApplication.getInstance());
        if (!api.isWXAppInstalled()) {
            return NOT_INSTALLED;
        }
        Bitmap bitmap = loadBitmap(image, isLocalImg);
        if (bitmap == null) {
            return FAILED;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req) ? SENT : FAILED;
    }

    @Override
    protected void onPostExecute(Integer result) {
        onShareStarted(result);
    }

    /**
     * A share WeChat never received ends the share screen as failed; a missing WeChat also says so.
     */
    public static void onShareStarted(int result) {
        if (result == SENT) {
            return;
        }
        if (result == NOT_INSTALLED) {
            FloatingApplication.getInstance().showToast(R.string.install_wx);
        } else {
            FloatingApplication.getInstance().showToast(R.string.share_failed);
        }
        WXEntryActivity.postEvent(WXEntryActivity.EVENT_SHARE, BaseResp.ErrCode.ERR_COMM, null);
    }

    /**
     * Returns null when the path or URL is empty or cannot be read.
     */
    public static Bitmap loadBitmap(String image, boolean isLocalImg) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        if (isLocalImg) {
            return BitmapFactory.decodeFile(image);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(image).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A square-scaled JPEG of the bitmap, lowered in quality until it fits WeChat's thumbnail limit.
     */
    public static byte[] thumbData(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 10);
        return data;
    }
}
