/*
 * Turns in-app link strings into navigation actions. The "popolive" scheme prefix is swapped for
 * "http" so HttpParams can parse the link into a link type and query parameters. jump then
 * switches on that type to start activities, show dialogs, call into the live-room fragments, or
 * store preference flags. Several link types fetch data through LiveViewModel and feed the
 * returned link back into jump, and liveopenfunction links can re-route a nested floatview or
 * renewguard link the same way. Static fields keep state across calls: the last invite dialog, a
 * reused red-packet share dialog, and the promo dialog with a flag that promoview sets and
 * closepromoview clears.
 */
package os.imlive.floating.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.model.GiftFunctionInfo;
import os.imlive.floating.data.model.GiftSend;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.ui.live.dialog.CommonNoCloseWebViewDialog;
import os.imlive.floating.ui.live.dialog.CommonWebViewDialog;
import os.imlive.floating.ui.live.dialog.GuardListDialog;
import os.imlive.floating.ui.live.dialog.LiveAlphaWebViewDialog;
import os.imlive.floating.ui.live.dialog.LiveHalfWebViewDialog;
import os.imlive.floating.ui.live.dialog.RechargeDialog;
import os.imlive.floating.ui.live.dialog.SendHostToChallengeDialog;
import os.imlive.floating.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.floating.ui.me.info.activity.MyPropsActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.me.wallet.activity.WalletActivity;
import os.imlive.floating.ui.rank.activity.RankActivity;
import os.imlive.floating.ui.widget.ChooseUrlTypeDialog;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.InviteShareDialog;
import os.imlive.floating.util.HawkListUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import http.HttpParams;

/**
 * 外链处理管理类
 */
public class PageRouter {

    /**
     * Replaced with a new dialog on every showInviteDialog call, so it only ever refers to the
     * most recently created invite dialog.
     */
    public static InviteShareDialog inviteShareDialog;
    /**
     * Created on the first showShareRedPacketDialog call and reused afterwards; later calls only
     * swap its arguments.
     */
    public static ShareRedPacketDialog shareRedPacketDialog;
    public static final String TAG = "PageRouter";

    /**
     * Each of these values is compared against the parsed link type in jump's switch; a type with
     * no matching case falls through the switch and nothing happens.
     */
    public static final String WEBVIEW_LOGIN = "webview_login";// 跳转h5
    //webview_login?url=xx


    public static final String WEBVIEW = "webview";// 跳转h5
    //webview?url=xx

    public static final String LIVE = "live";// 跳转直播间
    //live?tid=6151

    public static final String LIVE_OPEN_FUNCTION = "liveopenfunction";// 发起点击
    //liveopenfunction?tid=6151&function=gift（礼物）&gid=礼物id&type=礼物类型
    //liveopenfunction?tid=6151&function=floatview&url=浮层页面(编码过的)(弹窗)
    //liveopenfunction?tid=6151&function=renewguard&url=浮层页面(编码过的)(守护购买)

    public static final String CHARGE = "charge";// 充值
    //charge?

    public static final String USER = "user";// 用户
    //user?tid=6151

    public static final String HALF_WEB = "halfview";// 半屏白色
    //halfview?url=xx

    public static final String ALPHA_WEB = "alphaview";// 半屏透明
    //alphaview?url=xx

    public static final String VIP = "vip";// 贵族
    //vip?

    public static final String INVITE = "invite";// 邀请
    //invite?

    public static final String RANK = "rank";// 排行榜
    //rank?

    public static final String CLOSE = "close";// 隐藏浮层
    //close?

    public static final String CLOSE_VIEW = "closeview";// 关闭当前页面
    //closeview?

    public static final String NEW_USER_GIFT = "new_user_gift";// 新人奖励
    //new_user_gift?

    public static final String REDPACK_SHARE = "redpackshare";// 红包分享
    //redpackshare?

    public static final String SHARE_JOY = "sharejoy";// 分享欢乐
    //sharejoy?

    public static final String CARNIVAL = "carnival";// 狂欢天天乐
    //carnival?

    public static final String TRICKERY = "trickery";// 阴阳师
    //trickery?

    public static final String WISH_LIST = "wish_list";// 愿望气泡-想听什么弹窗
    //wish_list?

    public static final String WISH = "wish";// 愿望气泡-想听什么发送
    //wish?

    public static final String LUCKY_STAR = "luckyStar";// 幸运星
    //luckyStar?

    public static final String IMAGE = "image";// 图片气泡
    //image?

    public static final String COPY_TO_WX_LINK = "copytowxlink";// 微信复制链接
    //copytowxlink?

    public static final String GIFT = "gift";// 点亮等礼物气泡
    //gift?

    public static final String PK = "pk";// PK气泡-点击弹窗出现
    //pk?

    public static final String CAR_CONFIG = "carconfig";// 座驾投屏
    //carconfig?

    public static final String FLIP = "flip";// 翻面
    //flip?

    public static final String LARGE_FONT = "largefont";// 大小字幕
    //largefont?

    public static final String SHARE = "share";// 分享
    //share?

    public static final String LIVE_SHARE = "live_share";// 直播间分享

    /**
     * Values here are matched exactly and case-sensitively, so "Dynamic" would not match this
     * constant.
     */
    public static final String DYNAMIC = "dynamic";// 分享动态
    //dynamic?

    public static final String PAYLOAD = "payload";// H5发送礼物消息
    //payload?data=xx

    public static final String MIKE = "mike";// 连麦
    //mike?

    public static final String BEAUTY = "beauty";// 美颜
    //beauty?

    public static final String TASK = "task";// 任务
    //task?

    public static final String MORE = "more";// 更多

    public static final String NEWS = "news";// 消息

    public static final String MY_OTEE = "myotee";// MY 欧提
    //myotee?

    public static final String TOAST = "toast";// TOAST
    //toast?text=test

    public static final String ASSIST = "assist";// 帮忙助力
    //assist?tid=1500064

    public static final String INVITE_FRIENDS = "invitefriends";// 邀请好友

    public static final String BLIND_BOX_LINK = "blindboxlink";// 福利盲盒

    public static final String LIVE_ROOM_LINK = "liveroomlink";// 去指定直播间

    public static final String HALF_USER = "halfuser";// 打开用户主页


    public static final String JUMP_PRE = "popolive";// 跳转之前的scheme
    //e.g. popolive://toast?text=test

    public static final String NET = "net"; // 网络环境切换

    public static final String FLASH_LAMP = "flashlamp"; // 跑马灯Key

    public static final String CLEAR_CACHE = "clearcache"; // 清除缓存

    public static final String ALL_SERVICE = "allservice"; // 全部服务

    public static final String USER_CAR = "usercar"; // 我的座驾


    public static final String CLOSE_TOOL = "closetool"; // 隐藏More按钮


    public static final String VIP_CHARGE = "chargevip"; // 充值VIP


    public static final String VIP_MALL = "vipmall"; // VIP 商城


    /**
     * The tooltype value becomes the key and the state value becomes an int passed to the live
     * fragment's handlePageRouterClick. A missing state is passed as 0.
     */
    public static final String LIVE_TOOL = "livetool"; // 直播间工具操作 (e.g. popolive://livetool?tooltype=liveSetting&state=2)


    public static final String HALF_CHARGE = "halfcharge"; // 半屏充值


    /**
     * Used both as a top-level link type and as the function value of a liveopenfunction link. In
     * the second case the decoded url is kept and routed again through jump.
     */
    public static final String FLOAT_VIEW = "floatview"; // 接收H5传过来的浮层配置

    /**
     * Only checked as a liveopenfunction function value, where it is treated exactly like
     * floatview.
     */
    public static final String RENEW_GUARD = "renewguard"; // 续费守护


    public static final String LIVE_GUARD = "live_guard"; // 直播间的守护列表

    /**
     * Dismisses the promo dialog, resets mIsSendSendDialog, and notifies HawkListUtil.
     */
    public static final String CLOSE_PROMOVIEW = "closepromoview";

    /**
     * Stores "true" under the value after "type=" so that a later promoview with that promotype is
     * not shown.
     */
    public static final String REFUSEPROMOVIEW = "refusepromoview";

    public static final String PROMOVIEW = "promoview";
    /**
     * Stores "true" under the value after "payloadType=" in the app preferences.
     */
    public static final String BLOCKPAYLOADTYPE = "blockpayloadtype";


    /**
     * Set to true as soon as a promoview link is handled, even when no dialog ends up shown. Only
     * closepromoview sets it back to false, and only once the promo dialog object exists.
     */
    public static boolean mIsSendSendDialog = false;

    /**
     * Created with an empty url on the first jump call. promoview replaces it with a new instance
     * only when the current one is not showing.
     */
    public static SendHostToChallengeDialog mSendHostToChallengeDialog;

    /**
     * 格式化源链接为目标链接
     *
     * @param url
     * @return
     */
    public static HttpParams parseHttp(String url) {
        // Returns null for null or empty input, and also when HttpParams.parse throws, because the
        // exception is swallowed.
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            // Same anchored scheme swap as in jump; a link without the popolive prefix is passed
            // through unchanged.
            url = url.replaceFirst("^" + JUMP_PRE, "http");
            return HttpParams.parse(url);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 解析链接的跳转类型
     *
     * @param url
     * @return
     */
    public static String parseType(String url) {
        String type;
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // parseHttp repeats the scheme swap, which changes nothing on an already swapped string. A
        // parse failure and a link without a type both yield null.
        HttpParams params = parseHttp(url.replaceFirst("^" + JUMP_PRE, "http"));
        if (params != null && params.type != null) {
            type = params.type;
        } else {
            return null;
        }
        return type;
    }

    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        try {
            // Any failure while reaching the clipboard is swallowed, so the copy silently does
            // nothing. A null service is also skipped.
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", content);
            if (cmb != null) {
                cmb.setPrimaryClip(clipData);
            }
        } catch (Exception e) {
        }
    }

    /**
     * URL解码链接，为null时返回空串
     */
    public static String getUrl(Context context, String url) {
        if (url == null) {
            return "";
        }
        // Only UnsupportedEncodingException is caught, in which case the raw url is returned. A
        // malformed escape such as a lone "%" makes URLDecoder throw IllegalArgumentException,
        // which reaches the caller.
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    public static void toToWx(Context context) {
        // Starts the launcher activity of a fixed external app component. FLAG_ACTIVITY_NEW_TASK
        // lets this work from a non-activity context. If the app is not installed, the
        // ActivityNotFoundException is turned into a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }

    public static void handleLiveTools(FragmentActivity context, String key, String value) {
        // A missing key or activity makes this a no-op.
        if (TextUtils.isEmpty(key) || context == null) {
            return;
        }

        try {
            // Only the push and play live activities are handled; any other activity is ignored.
            // An empty value is passed as 0, and a non-numeric value throws NumberFormatException,
            // which the outer catch swallows so nothing is called.
            if (context instanceof LivePushActivity) {
                if (TextUtils.isEmpty(value)) {
                    ((LivePushActivity) context).getFragment().handlePageRouterClick(key, 0);
                } else {
                    ((LivePushActivity) context).getFragment().handlePageRouterClick(key, Integer.parseInt(value));
                }
            } else if (context instanceof LivePlayActivity) {
                if (TextUtils.isEmpty(value)) {
                    ((LivePlayActivity) context).getFragment().handlePageRouterClick(key, 0);
                } else {
                    ((LivePlayActivity) context).getFragment().handlePageRouterClick(key, Integer.parseInt(value));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The activity serves as both context and lifecycle owner, and no dialog is passed, so a close
     * link finishes the activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void jump(FragmentActivity context, String url) {
        jump(context, context, null, url);
    }

    public static void jumpToWalletActivity(Context context) {
        // Launches the wallet screen; used for the charge link type.
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    public static void jumpToWebViewActivity(Context context, String url) {
        // The url is decoded before it reaches WebViewActivity. Unlike getUrl, a null url is not
        // turned into "" here.
        try {
            Intent intent = WebViewActivity.newIntent(context, URLDecoder.decode(url, "UTF-8"));
            context.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void showInviteDialog(BaseActivity activity) {
        // A new dialog is built each time, and its judgeShow decides whether it is actually
        // displayed.
        inviteShareDialog = new InviteShareDialog(activity);
        inviteShareDialog.judgeShow();
    }

    public static void showShareRedPacketDialog(BaseActivity activity, int type) {
        // The first call builds the dialog with an empty ShareInfo, 0L and the type. Later calls
        // replace its arguments with a bundle that holds only "type", then show the same instance
        // again.
        if (shareRedPacketDialog == null) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(), 0L, type);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            shareRedPacketDialog.setArguments(bundle);
        }
        shareRedPacketDialog.show(activity.getSupportFragmentManager(), "shareLiveDialog");
    }

    /**
     * The fragment's activity is the context and the fragment itself is the lifecycle owner for
     * observers.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void jump(Fragment context, String url) {
        jump(context.getActivity(), context, null, url);
    }

    /**
     * Passing the dialog makes a close link dismiss that dialog instead of finishing the activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void jump(FragmentActivity context, BaseDialog dialog, String url) {
        jump(context, context, dialog, url);
    }


    /**
     * 核心跳转逻辑
     *
     * @param context
     * @param url
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void jump(FragmentActivity context, LifecycleOwner mLifecycleOwner, BaseDialog dialog, String url) {
        // Steps, in order: scheme swap, parse, url decode, promo dialog setup, then dispatch on
        // the link type. Empty links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.d(TAG, "url=" + url);
        url = url.replaceFirst("^" + JUMP_PRE, "http");

        Log.e(TAG, "url" + url);


        // A link that cannot be parsed into a type is dropped.
        HttpParams httpParams = HttpParams.parse(url);
        if (httpParams == null || httpParams.type == null) {
            return;
        }

        // The url parameter is decoded when that yields a non-empty result. A missing parameter
        // stays null, because getUrl returns "" for null and the empty result is not used.
        String linkUrl = httpParams.getParam("url");
        if (!TextUtils.isEmpty(getUrl(context, linkUrl))) {        //优先使用解码后的链接
            linkUrl = getUrl(context, linkUrl);
        }

        // Ensures the promo dialog reference is non-null before the promoview and closepromoview
        // cases check it.
        if (null == mSendHostToChallengeDialog) {
            mSendHostToChallengeDialog = new SendHostToChallengeDialog(context, "");
        }
        if (httpParams.type == PROMOVIEW && mIsSendSendDialog) {
            return;
        }
        Log.d(TAG, "mIsSendSendDialog : " + mIsSendSendDialog + "");

        // String switches compare with equals, so only exact matches reach a case; an unknown type
        // does nothing.
        switch (httpParams.type) {
            case WEBVIEW_LOGIN:
            case WEBVIEW: {
                // An empty or missing url leaves the page unchanged.
                if (!TextUtils.isEmpty(linkUrl)) {// 調轉頁面
                    context.startActivity(WebViewActivity.newIntent(context, linkUrl));
                }
                break;
            }
            case LIVE: {
                String uid = httpParams.getParam("tid");
                if (!TextUtils.isEmpty(uid)) {  // 直播间
                    // tid must be a decimal number; a non-numeric value makes Long.valueOf throw,
                    // and jump does not catch it.
                    EnterLiveUtils.enterLivePlay(context, mLifecycleOwner, Long.valueOf(uid));
                }
                break;
            }
            case LIVE_OPEN_FUNCTION: {
                String uid = httpParams.getParam("tid");
                String function = httpParams.getParam("function");
                String type = httpParams.getParam("type");
                String gid = httpParams.getParam("gid");
                String msg = httpParams.getParam("msg");
                // Without a function parameter the link does nothing, even when tid is present.
                if (!TextUtils.isEmpty(function)) {  //  直播点击打开
                    // Only floatview and renewguard keep the nested url; for every other function
                    // it is cleared, so enterLivePlay receives "".
                    if (!FLOAT_VIEW.equals(function) && !RENEW_GUARD.equals(function)) {
                        linkUrl = "";
                    }

                    GiftFunctionInfo functionInfo = new GiftFunctionInfo();
                    functionInfo.setFunction(function);
                    // Missing values get defaults: msg becomes "", type becomes 0 and gid becomes
                    // 0L. For example, gid=12 yields 12L.
                    functionInfo.setMsg(!TextUtils.isEmpty(msg) ? msg:"");
                    functionInfo.setType(TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type));
                    functionInfo.setGid(TextUtils.isEmpty(gid) ? 0L : Long.parseLong(gid));
                    if (!TextUtils.isEmpty(uid)) {
                        if (context instanceof LivePlayActivity) {
                            // When the user is already in the room of the anchor named by tid, the
                            // function runs in place instead of re-entering the room.
                            if (Long.valueOf(uid) == FloatingApplication.getInstance().anchorUid) {                              //已在该主播的直播间
                                // A function value of "gift" or the literal "1" opens the gift
                                // panel preset with functionInfo.
                                if (GIFT.equals(function) || "1".equals(function)) {//发起点击点亮打开礼物//等于1为发起点击点亮打开
                                    if (((LivePlayActivity) context).getFragment() != null) {
                                        ((LivePlayActivity) context).getFragment().showGiftToAnchor(functionInfo);
                                    }
                                } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                                    // Re-routes the decoded nested link through jump with the
                                    // activity as lifecycle owner, so the nested link's own type
                                    // decides what opens.
                                    jump(context, linkUrl);
                                }
                            } else {
                                // A different anchor's room is entered with functionInfo and the
                                // link attached, so the room can run the function after it opens.
                                EnterLiveUtils.enterLivePlay(context, mLifecycleOwner, Long.valueOf(uid), functionInfo, linkUrl);//有主播id进入主播直播间
                            }
                        } else {
                            EnterLiveUtils.enterLivePlay(context, mLifecycleOwner, Long.valueOf(uid), functionInfo, linkUrl);//有主播id进入主播直播间
                        }

                    } else {
                        // Without tid the function acts on the current page; the gift panel can
                        // only open inside a LivePlayActivity.
                        if (GIFT.equals(function) || "1".equals(function)) { //发起点击点亮打开礼物//等于1为发起点击点亮打开
                            if(context instanceof LivePlayActivity) {
                                if (((LivePlayActivity) context).getFragment() != null) {
                                    ((LivePlayActivity) context).getFragment().showGiftToAnchor(functionInfo);
                                }
                            }
                        } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                            jump(context, linkUrl);
                        }
                    }
                }

                break;
            }
            case CHARGE: {
                jumpToWalletActivity(context);
                break;
            }
            case USER: {
                // tid is optional; without it UserInfoActivity starts with no "uid" extra.
                String autor = httpParams.getParam("tid");
                Intent intent = new Intent(context, UserInfoActivity.class);
                if (!TextUtils.isEmpty(autor)) {
                    intent.putExtra("uid", Long.valueOf(autor));
                }
                context.startActivity(intent);
                break;
            }
            case HALF_WEB: {
                // Passes the raw url parameter, not the decoded linkUrl used by the webview case.
                LiveHalfWebViewDialog dialog1 = LiveHalfWebViewDialog.newInstance(httpParams.getParam("url"));
                dialog1.show(context.getSupportFragmentManager(), "liveHalfWebViewDialog");
                break;
            }
            case ALPHA_WEB: {
                LiveAlphaWebViewDialog dialog1 = LiveAlphaWebViewDialog.newInstance(httpParams.getParam("url"));
                dialog1.show(context.getSupportFragmentManager(), "liveAlphaWebViewDialog");
                break;
            }
            case VIP: {
                context.startActivity(new Intent(context, VipActivity.class));
                break;
            }
            case INVITE: {
                if (context instanceof BaseActivity) {
                    showInviteDialog(((BaseActivity) context));
                }
                break;
            }
            case RANK: {
                RankActivity.start(context);
                break;
            }
            case CLOSE: {
                //关闭当前浮层、浮窗
                if (dialog != null) {
                    // When jump was given a dialog, only that dialog is dismissed, allowing state
                    // loss. Otherwise the whole activity finishes.
                    dialog.dismissAllowingStateLoss();
                } else {
                    context.finish();
                }
                break;
            }
            case CLOSE_VIEW: {
                //关闭当前页面
                context.finish();
                break;
            }

            case REDPACK_SHARE: {
                //分享红包雨
                if (context instanceof BaseActivity) {
                    // Type 0 is used for red-packet sharing here, and sharejoy below uses type 2
                    // on the same shared dialog.
                    showShareRedPacketDialog(((BaseActivity) context), 0);
                }
                break;
            }
            case SHARE_JOY: {
                if (context instanceof BaseActivity) {
                    showShareRedPacketDialog(((BaseActivity) context), 2);
                }
                break;
            }
            case CARNIVAL: {
                context.startActivity(WebViewActivity.newIntent(context, UrlConfig.getRedpackUrl()));
                break;
            }
            case COPY_TO_WX_LINK: {
                // Copies the content parameter, or a fixed fallback string when it is missing,
                // then logs an analytics event and launches the external app.
                String content = httpParams.getParam("content");
                if (TextUtils.isEmpty(content)) {
                    copy("piaopiaolive001", context);
                } else {
                    copy(content, context);
                }
                MobAgent.pushClickMessageAddWechat(context);
                toToWx(context);
                break;
            }
            case FLOAT_VIEW: {
                //用来接受接受H5传过来的参数，打开并展示一个浮层
                HttpParams httpParams1 = HttpParams.parse(linkUrl);
                String forcemsg = httpParams.getParam("forcemsg");
                String background = httpParams.getParam("background");
                if (TextUtils.isEmpty(forcemsg)) {
                    forcemsg = (httpParams1.getParam("forcemsg"));
                }

                if (TextUtils.isEmpty(background)) {
                    background = (httpParams1.getParam("background"));
                }
                //1 优先级浮层带参的，无透明背景.    2  如果有背景透明参数，用此参数的值
                String floatviewType = httpParams.getParam("floatviewType");
                // This fallback checks only for null, so an empty outer floatviewType is kept,
                // while forcemsg and background fall back on empty as well.
                if (floatviewType == null) {
                    floatviewType = (httpParams1.getParam("floatviewType"));
                }
                // wish, guard and tricky views always get the transparent background, overriding
                // any background parameter. For example, floatviewType=guard with background=white
                // still shows a transparent dialog.
                if (floatviewType != null) {
                    switch (floatviewType) {
                        case "wish":
                        case "guard":
                        case "tricky":
                            background = "alpha";
                            break;
                        default:
                    }
                }
                // A non-empty forcemsg takes precedence over background and selects the dialog
                // variant built with that message.
                if (!TextUtils.isEmpty(forcemsg)) {
                    new CommonNoCloseWebViewDialog(context, linkUrl, forcemsg).judgeShow(linkUrl);
                } else {
                    if ("alpha".equals(background)) {
                        new CommonWebViewDialog(context, linkUrl, true).judgeShow(linkUrl);
                    } else {
                        new CommonWebViewDialog(context, linkUrl).judgeShow(linkUrl);
                    }
                }
                break;
            }
            case INVITE_FRIENDS: {
                // Logs an analytics event before opening the invite page in a web view.
                MobAgent.pushClickMessageAnchorShareRewards(context);
                context.startActivity(WebViewActivity.newIntent(context, UrlConfig.getINVITE()));
                break;
            }
            case USER_CAR: {
                Intent intent = new Intent(context, MyPropsActivity.class);
                // Opens the props screen with position 1 passed as an extra.
                intent.putExtra("position", 1);
                context.startActivity(intent);
                break;
            }
            case VIP_MALL: {
                // sceneCode is put into the intent even when it is missing, in which case the
                // extra is null.
                String sceneCode = httpParams.getParam("sceneCode");
                Intent intent = new Intent(context, VipActivity.class);
                intent.putExtra("sceneCode", sceneCode);
                context.startActivity(intent);
                break;
            }
            case LIVE_ROOM_LINK: {
                String uid = httpParams.getParam("tid");
                if (!TextUtils.isEmpty(uid)) {
                    // The ViewModel is scoped to the activity, so repeated links share one
                    // instance. Each call adds an observer tied to the activity's lifecycle.
                    LiveViewModel liveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
                    liveViewModel.getRedEnvelopeLiveRoom(Long.valueOf(uid), linkUrl).observe(context, response -> {
                        // On success the url returned by the server is routed again through jump;
                        // on failure the server message is shown as a toast.
                        if (response.succeed()) {
                            jump(context, response.getData().getUrl());
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            }
            case ASSIST: {      //帮忙助力
                String uid = httpParams.getParam("tid");
                if (!TextUtils.isEmpty(uid)) {
                    LiveViewModel liveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
                    // Same request-then-route flow as liveroomlink, but the returned data is
                    // null-checked before its url is used.
                    liveViewModel.box(Long.valueOf(uid)).observe(context, response -> {
                        if (response.succeed()) {
                            if (response.getData() != null) {
                                jump(context, response.getData().getUrl());
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            }
            case LIVE_GUARD: { //直播间守护列表
                String uid = httpParams.getParam("tid");
                if (!TextUtils.isEmpty(uid)) {
                    GuardListDialog guardListDialog = GuardListDialog.newInstance(Long.valueOf(uid), false);
                    // Taps on a guard entry open the profile dialog of the hosting live activity's
                    // fragment; other hosts ignore the tap.
                    guardListDialog.setGuardListListener(new GuardListDialog.GuardListListener() {
                        @Override
                        public void openingUserInfo(long uid) {
                            if (context instanceof LivePlayActivity) {
                                if (((LivePlayActivity) context).getFragment() != null) {
                                    ((LivePlayActivity) context).getFragment().showProfileDialog(uid);
                                }
                            } else if (context instanceof LivePushActivity) {
                                if (((LivePushActivity) context).getFragment() != null) {
                                    ((LivePushActivity) context).getFragment().showProfileDialog(Long.valueOf(uid));
                                }
                            }
                        }
                    });
                    guardListDialog.show(context.getSupportFragmentManager(), "liveTaskDialog");
                }
                break;
            }
            case BLIND_BOX_LINK: {      //福利盲盒
                // Both liveUuid and joinId are required. Note the call order: the joining user id
                // is passed first and the live id second.
                String liveUuid = httpParams.getParam("liveUuid");
                String userId = httpParams.getParam("joinId");
                if (!TextUtils.isEmpty(liveUuid) && !TextUtils.isEmpty(userId)) {
                    LiveViewModel liveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
                    liveViewModel.userOpenBlindBox(Long.valueOf(userId), Long.valueOf(liveUuid)).observe(context, response -> {
                        if (response.succeed()) {
                            if (response.getData() != null) {
                                jump(context, response.getData().getUrl());
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            }
            case HALF_USER: {   //半屏打开用户资料卡
                // Reads the "uid" parameter rather than "tid" as most other cases do.
                String uid = httpParams.getParam("uid");
                if (!TextUtils.isEmpty(uid)) {
                    if (context instanceof LivePlayActivity) {
                        if (((LivePlayActivity) context).getFragment() != null) {
                            ((LivePlayActivity) context).getFragment().showProfileDialog(Long.valueOf(uid));
                        }
                    } else if (context instanceof LivePushActivity) {
                        if (((LivePushActivity) context).getFragment() != null) {
                            ((LivePushActivity) context).getFragment().showProfileDialog(Long.valueOf(uid));
                        }
                    }
                }
                break;
            }
            case TOAST: {
                // An empty or missing text shows no toast.
                String text = httpParams.getParam("text");

                if (!TextUtils.isEmpty(text)) {
                    FloatingApplication.getInstance().showToast(text);
                }
                break;
            }

            case HALF_CHARGE: {
                new RechargeDialog().show(context.getSupportFragmentManager(), "rechargeDialog");
                break;
            }

            case NET: {
                new ChooseUrlTypeDialog().show(context.getSupportFragmentManager(), "chooseUrlTypeDialog");
                break;
            }

            case ALL_SERVICE: {
                // sectionIndex "1" to "4" map to tabs 0 to 3; for example, sectionIndex=3 calls
                // RankActivity.start(context, 2). A missing index uses the default start, and any
                // other value does nothing.
                String id = httpParams.getParam("sectionIndex");
                if (TextUtils.isEmpty(id)) {
                    RankActivity.start(context);
                } else {
                    if ("1".equals(id)) {
                        RankActivity.start(context, 0);
                    } else if ("2".equals(id)) {
                        RankActivity.start(context, 1);
                    } else if ("3".equals(id)) {
                        RankActivity.start(context, 2);
                    } else if ("4".equals(id)) {
                        RankActivity.start(context, 3);
                    }
                }
                break;
            }
            case PROMOVIEW: {
                // The flag is set before the preference check, so it stays true even when the
                // dialog is skipped.
                mIsSendSendDialog = true;
                String payloadType = httpParams.getParam("promotype");

                // promotype is used as the preference key, and the dialog shows only when nothing
                // is stored under it. refusepromoview stores "true" under that key, which
                // suppresses the dialog.
                if (AppConfigSharedPreferences.getAppInfoString(context, payloadType, "").equals("")) {
                    String[] strs = url.split("\\?url=");

                    if (null != mSendHostToChallengeDialog) {
                        // A promo dialog that is already showing is kept; a new one is built with
                        // the current url only when none is visible.
                        if (!mSendHostToChallengeDialog.isShowing()) {
                            mSendHostToChallengeDialog = new SendHostToChallengeDialog(context, linkUrl);
                            mSendHostToChallengeDialog.judgeShow(linkUrl);
                        }
                    }
                }
                break;
            }
            case CLOSE_PROMOVIEW: {
                // The flag is reset only when the dialog object exists; after the first jump call
                // it always does.
                if (null != mSendHostToChallengeDialog) {
                    mSendHostToChallengeDialog.dismiss();
                    mIsSendSendDialog = false;
                }

                // Clears HawkListUtil's popup state and then calls its jump.
                HawkListUtil.getInstance().setHavePopup(false);
                HawkListUtil.getInstance().jump();
                break;
            }
            case PAYLOAD: {
                // The data parameter is JSON deserialized by Gson into GiftSend and forwarded only
                // when a LivePlayActivity with a fragment hosts this call.
                String type = httpParams.getParam("data");
                Type type2 = new TypeToken<GiftSend>() {
                }.getType();
                GiftSend data = new Gson().fromJson(type, type2);
                if (context instanceof LivePlayActivity && ((LivePlayActivity) context).getFragment() != null) {
                    ((LivePlayActivity) context).getFragment().handleH5SendGiftMsg(data);
                }
                break;
            }
            case REFUSEPROMOVIEW: {
                String[] strs = url.split("type=");
                if (strs.length >= 2) {
                    strs[1] = strs[1].split("&")[0];
                    AppConfigSharedPreferences.setAppInfoString(context, strs[1], "true");
                    Log.d(TAG, "REFUSEPROMOVIEW " + strs[1]);
                }
                Log.d(TAG, "REFUSEPROMOVIEW ");
                break;
            }
            case BLOCKPAYLOADTYPE: {
                // Same text extraction as refusepromoview, keyed on "payloadType=". For example,
                // "...?payloadType=7&a=b" stores "true" under "7".
                String[] strs = url.split("payloadType=");
                if (strs.length >= 2) {
                    strs[1] = strs[1].split("&")[0];
                    AppConfigSharedPreferences.setAppInfoString(context, strs[1], "true");
                    Log.d(TAG, "payloadType存为 " + strs[1]);
                }
                Log.d(TAG, "payloadType存为 ");
                break;
            }
            case LIVE_TOOL: {
                String key = httpParams.getParam("tooltype");
                String value = httpParams.getParam("state");

                // Validation and int conversion of state happen inside handleLiveTools.
                handleLiveTools(context, key, value);
                break;
            }
            case CLOSE_TOOL:
                // Only the push and play live activities react; on other activities this link does
                // nothing.
                if (context instanceof LivePushActivity) {
                    ((LivePushActivity) context).getFragment().setAnchorUserMoreVisiable();
                } else if (context instanceof LivePlayActivity) {
                    ((LivePlayActivity) context).getFragment().setAnchorUserMoreVisiable();
                }
                break;
        }

    }
}
