/*
 * Builds and sends one WeChat share on a background thread. doInBackground creates the API object
 * and stops early if WeChat is missing. It then builds a mini program message or a webpage
 * message, attaches a thumbnail if the image loads, and sends the request. onPostExecute passes
 * the result code to WechatShareTaskImage.onShareStarted, which shows a toast and posts a failed
 * share event for any code but SENT.
 */
package os.imlive.floating.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.wxapi.WXEntryActivity;

/**
 * Shares a link card (title, link, text and image) to WeChat: execute(true) to Moments,
 * execute(false) to a chat. With miniProject the card opens the mini program with the anchor's
 * uid; WeChat takes mini program cards in chats only. The image becomes the card's thumbnail and
 * is loaded off the main thread.
 */
public class ShareTask extends AsyncTask<Boolean, Void, Integer> {

    public String title;
    public String link;
    public String content;
    public String image;
    public boolean miniProject;
    public long anchorUid;

    public ShareTask(String title, String link, String content, String image, boolean miniProject, long anchorUid) {
        this.title = title;
        this.link = link;
        this.content = content;
        this.image = image;
        this.miniProject = miniProject;
        this.anchorUid = anchorUid;
    }

    @Override
    protected Integer doInBackground(Boolean... params) {
        // With no argument, or with false, the card goes to a chat.
        boolean timeline = params.length > 0 && params[0];
        IWXAPI api = WXEntryActivity.createApi(FloatingApplication.getInstance());
        if (!api.isWXAppInstalled()) {
            return WechatShareTaskImage.NOT_INSTALLED;
        }
        WXMediaMessage msg;
        if (miniProject) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = link;
            miniProgram.userName = WXEntryActivity.MINI_PROGRAM_ID;
            // An anchorUid of 123 appends "?anchorUid=123" to the mini program page path.
            miniProgram.path = WXEntryActivity.MINI_PROGRAM_PAGE + "?anchorUid=" + anchorUid;
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            msg = new WXMediaMessage(miniProgram);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = link;
            msg = new WXMediaMessage(webpage);
        }
        msg.title = title;
        msg.description = content;
        // The image is always loaded as a URL; if it fails to load, only the thumbnail is dropped
        // and the share still goes out.
        Bitmap bitmap = WechatShareTaskImage.loadBitmap(image, false);
        if (bitmap != null) {
            msg.thumbData = WechatShareTaskImage.thumbData(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives each send its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Moments is used only when asked for and not a mini program; a mini program card asked
        // for Moments goes to a chat instead.
        req.scene = timeline && !miniProject ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // true only means the request reached WeChat; WeChat reports what the user did later,
        // through WXEntryActivity.
        return api.sendReq(req) ? WechatShareTaskImage.SENT : WechatShareTaskImage.FAILED;
    }

    @Override
    protected void onPostExecute(Integer result) {
        WechatShareTaskImage.onShareStarted(result);
    }
}
