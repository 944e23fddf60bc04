/*
 * Starts Alipay app payments on a worker thread and hands the result to a static Handler. It also
 * builds and sends WeChat pay requests. aliPayData stores the activity and listener in static
 * fields before the thread starts. When the result message arrives, the handler calls success or
 * error on the listener, then clears both fields. Only one Alipay payment is tracked at a time,
 * because a second call overwrites the shared listener.
 */
package os.imlive.floating.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.data.model.PayResult;
import os.imlive.floating.data.model.WeChatPayBean;

/**
 * 第三方支付
 */

public class PayUtils {

    //支付宝
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Written by aliPayData and set back to null by the handler once a result is delivered.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;
    public static OnPaySuccessListener mOnPaySuccessListener;
    @SuppressLint("HandlerLeak")
    public static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj holds the map that payV2 returned on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mOnPaySuccessListener != null)
                            mOnPaySuccessListener.onPaySuccess();

                    } else if ("6001".equals(resultStatus)) {
                        FloatingApplication.getInstance().showToast("您取消了支付");
                        if (mOnPaySuccessListener != null)
                            mOnPaySuccessListener.onPayError();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        FloatingApplication.getInstance().showToast("支付失败");
                        if (mOnPaySuccessListener != null)
                            mOnPaySuccessListener.onPayError();

                    }
                    // The activity and the listener are both cleared once the result is delivered.
                    mActivity = null;
                    mOnPaySuccessListener = null;
                    break;
            }
        }
    };

    /**
     * ali 支付 data
     */
    public static void aliPayData(final Activity activity, final String message, OnPaySuccessListener mOnPaySuccessListener) {
        mActivity = activity;
        PayUtils.mOnPaySuccessListener = mOnPaySuccessListener;
        // payV2 blocks until the payment flow ends, so it runs on its own thread and posts the
        // result back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(message, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * weChat 支付 data
     */
    public static void weiChatPayData(IWXAPI msgApi, WeChatPayBean bean) {
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        // The package value is a fixed literal. The other request fields are copied directly from
        // the bean.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        // registerApp runs before every sendReq, not once per process.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(request);
    }

    /**
     * onPayError covers both cancellation and failure. The handler drops the listener after either
     * call.
     */
    public interface OnPaySuccessListener {
        void onPaySuccess();

        void onPayError();
    }


}
