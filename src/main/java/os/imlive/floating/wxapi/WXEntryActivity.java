package os.imlive.floating.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import os.imlive.floating.R;
import os.imlive.floating.data.model.MessageEvent;
import os.imlive.floating.ui.base.BaseActivity;

/**
 * WeChat's callback screen: the SDK opens it with the result of a share or of a sign-in. The
 * result is handed on as a MessageEvent and the screen closes. CommShareActivity extends it to
 * start the shares it is asked for.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    //微信
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    //微信小程序
    public static final String MINI_PROGRAM_ID = "MINI_PROGRAM_ID";
    public static final String MINI_PROGRAM_PAGE = "YOUR_MINI_PROGRAM_PAGE";

    /**
     * Event codes posted with the WeChat result. The index is the SDK's errCode, so 0 means
     * success; the sign-in event carries the authorisation code as its object.
     */
    public static final int EVENT_SHARE = 1;
    public static final int EVENT_AUTH = 2;

    public IWXAPI api;

    public static IWXAPI createApi(Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        return wxApi;
    }

    public static void postEvent(int code, int index, Object object) {
        MessageEvent event = new MessageEvent();
        event.messageEventCode = code;
        event.index = index;
        event.messageEventObject = object;
        EventBus.getDefault().post(event);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        api = createApi(this);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            postEvent(EVENT_AUTH, baseResp.errCode, ((SendAuth.Resp) baseResp).code);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            postEvent(EVENT_SHARE, baseResp.errCode, baseResp.errStr);
        }
        finish();
    }
}
