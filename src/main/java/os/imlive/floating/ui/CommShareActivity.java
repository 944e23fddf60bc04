/*
 * Performs one share chosen by the share_type extra (WeChat chat, WeChat Moments, QQ or Qzone) and
 * then closes. onCreate reads the extras, saves the anchor uid and share type to preferences,
 * registers on EventBus, sets up the handler and dispatches to a share helper. QQ outcomes arrive
 * through TencentQq's listeners or onActivityResult and are posted to the handler, where
 * handleMessageInfo shows a toast and finishes. onEvent handles MessageEvent code 1. On success,
 * shareSuccessRequest calls liveViewModel.shareSuccess when a positive anchor uid is stored, and
 * finishes when the response is observed.
 */
package os.imlive.floating.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import j.a.a.a.a;
import j.a.a.a.b;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.AuthInfo;
import os.imlive.floating.data.model.MessageEvent;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.share.ShareOperationInterface;
import os.imlive.floating.share.TencentQq;
import os.imlive.floating.util.XStatusBarHelper;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用调用分享
 */
public class CommShareActivity extends WXEntryActivity implements ShareOperationInterface {
    public ShareInfo shareInfo;//分享内容
    /**
     * Values outside 1..5, including the default -1 when the extra is absent, make onCreate finish
     * at once; 3 also just finishes.
     */
    public int share_type;// -1 直接返回,1=微信 2=朋友圈 3=取消操作 4:QQ 5:QQ空间
    /**
     * Passed to ShareTask only for link shares; image-only shares ignore it.
     */
    public boolean miniProject;//微信小程序
    /**
     * Defaults to 0 when the extra is absent, and 0 makes shareSuccessRequest skip the request.
     */
    public long anchorUid; //主播uid

    public LiveViewModel liveViewModel;
    /**
     * Created only for share_type 4 and 5, and null otherwise.
     */
    public TencentQq tencentQq;


    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // Codes -3 and -2 are posted by the ShareOperationInterface callbacks below; any other
        // code is left to the superclass.
        switch (msg.what) {
            case -3:
                // obj is the cancel or error text from the callback, shown as-is; String.valueOf
                // turns a null obj into the text "null".
                String code = String.valueOf(msg.obj);
                FloatingApplication.getInstance().showToast(code);
                finishActivity();
                break;
            case -2:
                FloatingApplication.getInstance().showToast(R.string.share_succeed);
                // Starts shareSuccessRequest and then finishes without waiting for its response.
                shareSuccessRequest();
                finishActivity();
                break;
            default:
                break;
        }
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public void setStatusBar(@ColorInt int titleBarRes, boolean titleDark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_common_share);

        // Tapping the root layout closes the activity, so tapping outside the share UI dismisses
        // it.
        findViewById(R.id.lly_main_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        share_type = getIntent().getIntExtra("share_type", -1);
        shareInfo = getIntent().getParcelableExtra("shareInfo");
        miniProject = getIntent().getBooleanExtra("miniProject", false);
        anchorUid = getIntent().getLongExtra("anchorUid", 0);
        // Saved to preferences because shareSuccessRequest reads the uid and type back from there,
        // not from the fields.
        AppConfigSharedPreferences.setAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, anchorUid);
        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.SHARE_TYPE, share_type);
        // Registered before the share_type check, so the early-finish path still pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The handler must exist before any share starts, because the result callbacks post to it.
        initHandler();


        // 注册安装回调
        g.a.r.a.o0(new b() {
            @Override
            public void onInstall(a info) {
                info.toString();
            }

            @Override
            public void onError(int code, String error) {

            }
        });

        if (share_type <= 0 || share_type > 5) {
            finish();
            return;
        }
        switch (share_type) {
            case 1: //微信
                shareWechat();
                break;
            case 2://朋友圈
                sharePyq();
                break;
            case 3://直接返回
                finish();
                break;
            case 4://qq
                // The activity is both the context and the callback receiver, so QQ results come
                // back to the onShare and onAuth methods below.
                tencentQq = new TencentQq(this, this);
                shareToQQ();
                break;
            case 5://QQ空间
                tencentQq = new TencentQq(this, this);
                shareToQzone();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ 分享 / QQ空间分享 的返回
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onCancel() {
                    onShareCancel(getString(R.string.share_cancel), 0);
                }

                @Override
                public void onComplete(Object response) {
                    onShareSuccess(response, 0);
                }

                @Override
                public void onError(UiError e) {
                    onShareError("" + getString(R.string.share_failed) + ":"
                            + ((null == e.errorMessage) ? "" : e.errorMessage)
                            + ",errorCode:" + e.errorCode, 4);
                }
            });
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Only event code 1 is handled. Index 0 reports the share and shows the success toast; any
        // other index just finishes.
        if (event.getMessageEventCode() == 1) {
            if (event.getIndex() == 0) {
                shareSuccessRequest();
                FloatingApplication.getInstance().showToast(R.string.share_succeed);
            } else {
                finish();
            }
        }
    }

    /**
     * 分享朋友圈
     */
    private void sharePyq() {

        // Image-only shares send just the image and its local flag; otherwise a link card is sent
        // with title, link, content, image, miniProject and anchorUid.
        if (shareInfo.isOnlyImage()) {
            // Same as shareWechat, except the tasks are executed with true instead of false.
            new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg()).execute(true);
        } else {
            new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(),
                    shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid).execute(true);
        }
    }

    /**
     * 分享微信
     */
    private void shareWechat() {
        if (shareInfo.isOnlyImage()) {
            new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg()).execute(false);
        } else {
            new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(),
                    shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid).execute(false);
        }
    }

    //分享qq
    private void shareToQQ() {
        if (shareInfo.isOnlyImage()) {
            // false makes TencentQq use cflag 2, the non-Qzone target.
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), false);
        } else {
            tencentQq.onClickShareToQQ(shareInfo.getShareContent(), shareInfo.getShareImage(),
                    shareInfo.getShareTitle(), shareInfo.getShareLink());
        }

    }

    //分享QQ空间
    private void shareToQzone() {
        if (shareInfo.isOnlyImage()) {
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), true);
        } else {
            // The argument order differs from onClickShareToQQ: title, summary, image URL, then
            // target link.
            tencentQq.onClickAddShareImage(shareInfo.getShareTitle(), shareInfo.getShareContent(),
                    shareInfo.getShareImage(), shareInfo.getShareLink());
        }
    }


    @Override
    public void onShareCancel(Object object, int shareType) {
        // Cancel and error both become message -3 carrying their text, so each shows a toast and
        // finishes.
        Message message = new Message();
        message.what = -3;
        message.obj = object;
        handler.sendMessage(message);
    }

    @Override
    public void onShareSuccess(Object object, int shareType) {
        // The response object is dropped; only code -2 is posted.
        handler.sendEmptyMessage(-2);
    }

    @Override
    public void onShareError(Object object, int shareType) {
        Message message = new Message();
        message.what = -3;
        message.obj = object;
        handler.sendMessage(message);
    }

    /**
     * Login results are not used here; only share results drive this activity.
     */
    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int shareType) {

    }

    @Override
    public void onAuthError(String object, int shareType) {
        Message message = new Message();
        message.what = -3;
        message.obj = object;
        handler.sendMessage(message);
    }


    public void shareSuccessRequest() {
        // Reads the uid and type saved in onCreate. A uid of 0 or less finishes immediately with
        // no request.
        if (AppConfigSharedPreferences.getAppInfoLong(CommShareActivity.this, AppConfigSharedPreferences.ANCHOR_UID, 0) > 0) {
            liveViewModel.shareSuccess(AppConfigSharedPreferences.getAppInfoInt(CommShareActivity.this, AppConfigSharedPreferences.SHARE_TYPE, 0),
                    AppConfigSharedPreferences.getAppInfoLong(CommShareActivity.this, AppConfigSharedPreferences.ANCHOR_UID, 0))
                    .observe(this, (Observer<BaseResponse>) baseResponse -> {
                        finish();
                    });
        } else {
            finish();
        }
    }


}
