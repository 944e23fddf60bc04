/*
 * Shows the anchor's "more" tools panel as a web page inside a frame layout and turns the page's
 * tool actions into native callbacks. The constructor gets the activity-scoped LiveViewModel,
 * inflates and binds the layout, sets up the web view, and loads the URL with the current user's
 * uid, token and app version appended. handlePageRouterClick maps tool type strings to
 * MoreOnClickListener calls. The mask and wish-list entries first ask the view model; if the
 * requirement is not met they offer a paid purchase, and a low balance opens a recharge dialog
 * instead. getToolState pushes a tool's state back into the page through JavaScript.
 */
package os.imlive.floating.ui.live.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import support.shared.outline.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.model.FaceEffectListInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.widget.RoundLolliWebView;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.AppUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

/**
 * @Des 主播端更多
 */
public class AnchorUserMoreWebLayout extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in the constructor, so it is non-null once construction finishes.
     */
    @BindView(R.id.wv)
    public RoundLolliWebView webView;
    @BindView(R.id.fl_webview)
    public FrameLayout mFlWebView;
    /**
     * initView overwrites this with the full URL including the appended query parameters.
     */
    public String url;
    /**
     * May be null, and every dispatch checks it, so actions that arrive before
     * setMoreOnClickListener is called are dropped without notice.
     */
    public MoreOnClickListener moreOnClickListener;
    public FragmentActivity fragmentActivity = null;

    //主播id
    public long anchorUid = 0;

    /**
     * Created lazily and shared by the mask purchase prompt and the wish-list purchase prompt.
     */
    public CommDialog commDialog;

    /**
     * Comes from the activity's ViewModelProvider, so it is the same instance other components of
     * that activity get.
     */
    public LiveViewModel mLiveViewModel;

    /**
     * Binding must come before initView, because initWidget and loadUrl use the bound webView.
     */
    public AnchorUserMoreWebLayout(FragmentActivity fragmentActivity, String url, long anchorUid) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
        this.url = url;
        this.anchorUid = anchorUid;
        mLiveViewModel = new ViewModelProvider(fragmentActivity).get(LiveViewModel.class);
        ButterKnife.bind(this, LayoutInflater.from(fragmentActivity).inflate(R.layout.view_banner_web_anchor_more, this));
        initView();
    }

    /**
     * Only the six-argument constructor sets these; with the three-argument constructor they stay
     * false.
     */
    public boolean isFlash;
    public boolean isFront;
    public boolean isMirror;

    /**
     * Same setup as the three-argument constructor, followed by a mask status query with isCharge
     * false, so no panel or dialog opens from its result.
     */
    public AnchorUserMoreWebLayout(FragmentActivity fragmentActivity, String url, long anchorUid, boolean isFlash, boolean isFront, boolean isMirror) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
        this.url = url;
        this.anchorUid = anchorUid;
        this.isFlash = isFlash;
        this.isFront = isFront;
        this.isMirror = isMirror;
        mLiveViewModel = new ViewModelProvider(fragmentActivity).get(LiveViewModel.class);
        ButterKnife.bind(this, LayoutInflater.from(fragmentActivity).inflate(R.layout.view_banner_web_anchor_more, this));
        initView();
        getFaceEffect(false);
    }

    private void initWidget() {
        // Context.getColor(int) exists only from API 23, so older devices keep the default
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setBackgroundColor(getContext().getColor(R.color.transparent));
        }
        //滑动后不自动往回滑动
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollbarFadingEnabled(true);
        webView.setVerticalScrollBarEnabled(false); //不显示垂直滚动条
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);                  //启用js
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // Serves a cached copy even when it is stale and uses the network only when there is no
        // cached copy.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//开启网页缓存
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Every SSL error cancels the load instead of continuing.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Returns true on every path, so the web view never navigates on its own. A
            // "popolive…" link goes to PageRouter. An "http…" or "https…" link reloads in this
            // same view. Any other scheme, such as "tel:123", goes to an ACTION_VIEW intent, and a
            // failure (for example no app to handle it) is only printed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //拦截后跳转自己activity
                if (url.startsWith("popolive")) {
                    PageRouter.jump(fragmentActivity, url);
                    return true;
                }
                // 判断url链接是否是需要拦截的链接
                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        fragmentActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        // 设置Download监听接口
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private void initView() {
        initWidget();
        if (!TextUtils.isEmpty(url)) {
            if (anchorUid > 0) {
                if (url.contains("?")) {
                    url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance()) + "&tid=" + anchorUid;
                } else {
                    url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance()) + "&tid=" + anchorUid;
                }
            } else {
                if (url.contains("?")) {
                    url = url + "&uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
                } else {
                    url = url + "?uid=" + getMyUid() + "&token=" + getMyToken() + "&version=" + AppUtil.getVersionName(FloatingApplication.getInstance());
                }
            }
        }
        webView.loadUrl(url);
    }

    /**
     * Tapping the space outside the web content only hides the panel; the view stays attached with
     * its page loaded.
     */
    @OnClick({R.id.view_space})
    public void onViewClicked(View view) {
        setVisibility(GONE);
    }

    public void setMoreOnClickListener(MoreOnClickListener moreOnClickListener) {
        this.moreOnClickListener = moreOnClickListener;
    }

    /**
     * Implemented by the host to carry out each tool action that the page requests through
     * handlePageRouterClick.
     */
    public interface MoreOnClickListener {
        void beautyClick();//美颜

        void flashClick(boolean isOpen);//闪关灯

        void cameraClick();//翻转摄像头

        void mirrorClick();//镜像

        /**
         * handlePageRouterClick passes 1 when the page reports status 0 and passes 0 otherwise.
         */
        void mountClick(int flag);//装备

        void shareClick();//分享

        void taskClick();//任务

        void fontClick();

        void lianMaiClick();//连麦

        void netControlClick();//网络控制

        void faceEffectClick(List<FaceEffectListInfo.FaceEffectInfo> list);//面具

        void closeEffectClick();//面具

        void wishListClick(WishListInfo.WishListSetList wishList);//愿望清单
    }

    /**
     * Does nothing while webView is not bound.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Hands every download URL to an external ACTION_VIEW activity and ignores any failure without
     * logging it.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragmentActivity.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Falls back to the cached user and stores it in UserManager so later calls find it there.
     * Returns null when neither source has a user.
     */
    private User getUser() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            user = IntentFactory.getCachedUser();
            if (user == null) {
                return null;
            }
            UserManager.getInstance().setUser(user);
        }
        return user;
    }

    /**
     * Returns an empty string when there is no user.
     */
    private String getMyToken() {
        String token = "";
        User user = getUser();
        if (user != null) {
            token = user.getToken();
        }
        return token;
    }

    /**
     * Returns 0 when there is no user.
     */
    private long getMyUid() {
        long uid = 0;
        User user = getUser();
        if (user != null) {
            uid = user.getUid();
        }
        return uid;
    }

    private void setFlipClick(int i) {
    }

    private void setMirrorStatus(boolean isMirror) {
    }

    private void setFlashClick(int i) {
    }

    private void setMountClick(int i) {
    }

    private void setFaceEffectStatus(int i) {
    }


    /**
     * 更新工具栏状态
     */
    public void getToolState(String name, int status) {
        if (webView == null) {
            return;
        }
        // Both values go in as JavaScript string literals. For example, name "flashlamp" and
        // status 1 give javascript:getToolState('flashlamp','1').
        String jsMethodUrl = "javascript:getToolState('" + name + "','" + status + "')";
        webView.loadUrl(jsMethodUrl);
        Log.e("PageRouter", "getToolState:type=" + name + " state=" + status + " jsMethodUrl=" + jsMethodUrl);
    }

    /**
     * 功能跳转
     *
     * @param type
     * @param status 1开 0关
     */
    public void handlePageRouterClick(String type, int status) {
        // The switch is on a String, so a null type throws NullPointerException. Unknown types are
        // ignored.
        Log.e("PageRouterAnchorDialog", "tooltype" + type + " state" + status);
        switch (type) {
            case "flip"://翻转摄像头
                if (moreOnClickListener != null) {
                    setFlashClick(status);
                    moreOnClickListener.cameraClick();
                }
                break;
            case "flashlamp":// 闪光灯
                // Only status 1 means on; any other value turns the flash off.
                if (moreOnClickListener != null) moreOnClickListener.flashClick(status == 1);
                break;

            case "beauty":// 美颜

                if (moreOnClickListener != null) moreOnClickListener.beautyClick();
                break;
            case "image"://镜像
                if (moreOnClickListener != null) moreOnClickListener.mirrorClick();
                break;
            case "carconfig"://装备、贵族
                // Status 0 becomes mountClick(1), and status 1 becomes mountClick(0).
                if (moreOnClickListener != null) moreOnClickListener.mountClick(status == 0 ? 1 : 0);
                break;
            case "myotee":    //面具

                // Records the click for analytics, then asks for mask status with isCharge true so
                // the result opens the mask panel or a purchase prompt.
                MobAgent.pushClickRoomMaskEntrance(fragmentActivity);
                getFaceEffect(true);
                break;
            case "live_share":    //分享
                if (moreOnClickListener != null) moreOnClickListener.shareClick();
                break;
            case "task":    //任务
                if (moreOnClickListener != null) moreOnClickListener.taskClick();
                break;
            case "mike":    //连麦
                if (moreOnClickListener != null) moreOnClickListener.lianMaiClick();
                break;
            case "largefont"://大字体
                if (moreOnClickListener != null) {
                    moreOnClickListener.fontClick();
                    // The panel hides only when a listener is present.
                    setVisibility(View.GONE);
                }
                break;
            case "net"://网络控制
                if (moreOnClickListener != null) {
                    moreOnClickListener.netControlClick();
                }
                break;
            case "wish_list":     //愿望清单面
                listAnchorWish();
                break;
            case "trickery":     //开奖面
                // The draw entry uses the same wish-list flow as wish_list.
                listAnchorWish();
                break;
            default:
                break;
        }
    }

    /**
     * Each call observes a new LiveData tied to the activity's lifecycle. On success with a
     * non-null list, it forwards the list, closes the prompt and hides the panel, and the server
     * message is shown as a long toast in every success case. On F_BALANCE it opens the recharge
     * dialog and closes the prompt. All failures show a short toast.
     */
    private void buyFaceEffect(CommDialog commDialog) {
        mLiveViewModel.buyFaceEffect().observe(fragmentActivity, response -> {
            if (response.succeed()) {
                if (moreOnClickListener != null && response.getData() != null && response.getData().getList() != null) {
                    setFaceEffectStatus(1);
                    moreOnClickListener.faceEffectClick(response.getData().getList());
                    if (commDialog != null)
                        commDialog.dismiss();
                    setVisibility(View.GONE);
                }
                FloatingApplication.getInstance().showLongToast(response.getMsg());
            } else {
                if (ResponseCode.F_BALANCE == response.getCode()) {
                    showRechargeDialog();
                    if (commDialog != null)
                        commDialog.dismiss();
                    FloatingApplication.getInstance().showToast(response.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Follows the same success, low-balance and other-failure handling as buyFaceEffect, but
     * forwards the response data directly to wishListClick.
     */
    private void buyWishList(CommDialog commDialog) {
        mLiveViewModel.buyWishList().observe(fragmentActivity, response -> {
            if (response.succeed()) {
                if (moreOnClickListener != null && response.getData() != null && response.getData() != null) {
                    moreOnClickListener.wishListClick(response.getData());
                    if (commDialog != null)
                        commDialog.dismiss();
                    setVisibility(View.GONE);
                }
                FloatingApplication.getInstance().showLongToast(response.getMsg());
            } else {
                if (ResponseCode.F_BALANCE == response.getCode()) {
                    showRechargeDialog();
                    if (commDialog != null)
                        commDialog.dismiss();
                    FloatingApplication.getInstance().showToast(response.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * On success it forwards the data and hides the panel even when no listener is set. On
     * F_NOT_TO_STANDARD it shows a confirm dialog whose confirm action calls buyWishList. Other
     * failures produce no feedback.
     */
    private void listAnchorWish() {
        mLiveViewModel.listAnchorWish().observe(fragmentActivity, wishListResponse -> {
            if (wishListResponse.succeed()) {
                if (moreOnClickListener != null) {
                    moreOnClickListener.wishListClick(wishListResponse.getData());
                }
                setVisibility(View.GONE);
            } else {
                if (wishListResponse.getCode() == ResponseCode.F_NOT_TO_STANDARD) {
                    if (commDialog == null) {
                        commDialog = new CommDialog(fragmentActivity);
                    }
                    // The arguments are the confirm handler, the server message, a null, the
                    // cancel label, the confirm-payment label and the remind title.
                    commDialog.showDialogComm(view -> buyWishList(commDialog), wishListResponse.getMsg(), null, fragmentActivity.getResources().getString(R.string.cancel), fragmentActivity.getResources().getString(R.string.sure_pay), fragmentActivity.getResources().getString(R.string.remind));
                }
            }
        });
    }

    /**
     * With isCharge false it only records the status. With isCharge true, success opens the mask
     * panel and hides this layout, while failure may prompt a purchase and then tells the host to
     * close effects.
     */
    private void getFaceEffect(boolean isCharge) {
        mLiveViewModel.getFaceEffect().observe(fragmentActivity, faceEffectListInfoResponse -> {
            if (faceEffectListInfoResponse.succeed()) {
                setFaceEffectStatus(1);
                if (isCharge) {
                    if (moreOnClickListener != null) {
                        moreOnClickListener.faceEffectClick(faceEffectListInfoResponse.getData().getList());
                    }
                    setVisibility(View.GONE);
                }
            } else {
                setFaceEffectStatus(0);
                if (isCharge) {
                    if (faceEffectListInfoResponse.getCode() == ResponseCode.F_NOT_TO_STANDARD) {
                        if (commDialog == null) {
                            commDialog = new CommDialog(fragmentActivity);
                        }
                        commDialog.showDialogComm(view -> buyFaceEffect(commDialog), faceEffectListInfoResponse.getMsg(), null, fragmentActivity.getResources().getString(R.string.cancel), fragmentActivity.getResources().getString(R.string.sure_pay), fragmentActivity.getResources().getString(R.string.remind));
                    }
                    // Runs on every failure while isCharge is true, including right after the
                    // purchase prompt is shown.
                    if (moreOnClickListener != null) {
                        moreOnClickListener.closeEffectClick();
                    }
                }
            }

        });
    }

    /**
     * Creates a new RechargeDialog on each call and shows it under the tag "rechargeDialog".
     */
    private void showRechargeDialog() {
        RechargeDialog buyDialog = new RechargeDialog();
        buyDialog.show(fragmentActivity.getSupportFragmentManager(), "rechargeDialog");
    }
}
