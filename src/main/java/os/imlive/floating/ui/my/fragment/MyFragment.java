/*
 * Shows the signed-in user's profile page and routes its taps to other screens. lazyLoad reads the
 * cached user from UserManager, paints the header from it, and then fetches full user info through
 * UserViewModel. A successful response repaints the header and writes the fresh name, avatar and
 * headwear back to UserManager and shared preferences. It also fills the counts, the top-three
 * avatars, the jewel balance and the rows shown by privacy flags, and starts a level-info fetch.
 * Fetches run on lazy load, on pull-to-refresh and on every onResume, but only once the user field
 * is set. Taps open activities or web pages, copy a support id and open WeChat, or launch a WeChat
 * mini program.
 */
package os.imlive.floating.ui.my.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.UserLevelDetailInfo;
import os.imlive.floating.data.model.UserPrivacy;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.CustomerInfoSharedPreferences;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.loader.VideoDownLoader;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.base.LazyFragment;
import os.imlive.floating.ui.me.income.activity.MyGlamourActivity;
import os.imlive.floating.ui.me.info.activity.FanFollowListActivity;
import os.imlive.floating.ui.me.info.activity.MemberManageActivity;
import os.imlive.floating.ui.me.info.activity.MyGuardActivity;
import os.imlive.floating.ui.me.info.activity.MyLevelActivity;
import os.imlive.floating.ui.me.info.activity.MyPropsActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.ui.me.setting.activity.SettingActivity;
import os.imlive.floating.ui.me.wallet.activity.WalletActivity;
import os.imlive.floating.ui.rank.activity.CloseRankActivity;
import os.imlive.floating.ui.widget.NoScrollListView;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.UserViewModel;

import support.image.loader.util.ImageLoadHelper;

public class MyFragment extends LazyFragment {


    @BindView(R.id.civ_head_photo)
    public CircleImageView mHeadPhoto;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView mNickName;
    @BindView(R.id.tv_uid)
    public AppCompatTextView mMyUid;
    /**
     * Shown only when a non-empty headwear URL is passed to setBaseInfo; otherwise it is set to
     * GONE.
     */
    @BindView(R.id.iv_headwear)
    public AppCompatImageView mHeawear;
    @BindView(R.id.fans_layout)
    public LinearLayoutCompat fansLayout;
    /**
     * Each count view is paired with a unit view, and NumberFormater.countFormat writes both parts
     * of a single number.
     */
    @BindView(R.id.tv_fans_count)
    public AppCompatTextView mFansCount;
    @BindView(R.id.tv_fans_count_unit)
    public AppCompatTextView mFansCountUnit;
    @BindView(R.id.follow_layout)
    public LinearLayoutCompat followLayout;
    @BindView(R.id.tv_follow_count)
    public AppCompatTextView mFollowCount;
    @BindView(R.id.tv_follow_count_unit)
    public AppCompatTextView mFollowCountUnit;
    /**
     * These three avatars show the gift-receive top three in order; setRankHead resets them to the
     * default head before loading.
     */
    @BindView(R.id.civ_intimate_gold_photo)
    public CircleImageView mIntimateGoldPhoto;
    @BindView(R.id.civ_intimate_silver_photo)
    public CircleImageView mIntimateSilverPhoto;
    @BindView(R.id.civ_intimate_copper_photo)
    public CircleImageView mIntimateCopperPhoto;
    /**
     * The divider and row views from here to rlLiveManage are shown or hidden together by
     * setConsortiaAndMyLive, according to the UserPrivacy flags.
     */
    @BindView(R.id.view_line_family)
    public View viewLineFamily;
    @BindView(R.id.view_line_live)
    public View viewLineLive;
    @BindView(R.id.view_live_manage)
    public View viewLiveManage;
    @BindView(R.id.rl_myfamily)
    public RelativeLayout RlMyFamily;
    @BindView(R.id.rl_mylive)
    public RelativeLayout RlMylive;
    @BindView(R.id.rl_live_manage)
    public RelativeLayout rlLiveManage;
    /**
     * Holds the jewel balance from UserPrivacy; it keeps its previous text when the response
     * carries no privacy data.
     */
    @BindView(R.id.tv_topup_coins)
    public AppCompatTextView tvTopupCoins;

    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.nlv_part_b)
    public NoScrollListView nlvPartB;
    /**
     * This tag and mMyUid are never both visible: the tag wins when liangNum is greater than zero.
     */
    @BindView(R.id.liang_tag_layout)
    public LinearLayoutCompat mLiangTagLayout;
    @BindView(R.id.tv_liang_num)
    public AppCompatTextView mLiangNum;
    @BindView(R.id.tv_rich_level)
    public AppCompatTextView tvRichLevel;
    @BindView(R.id.tv_glamour_level)
    public AppCompatTextView tvGlamourLevel;
    @BindView(R.id.tv_vip_mall)
    public AppCompatTextView tvVipMall;

    /**
     * Loaded once from a bundled asset font in initVariables.
     */
    public Typeface mTypeface;
    /**
     * Set only by a successful user info response, and may still be null if that response has no
     * user base.
     */
    public UserBase userBase;
    /**
     * Null until the first successful response, so the edit button does nothing before then.
     */
    public UserInfo userInfo;

    /**
     * Created on the first response whose car animation type is "video", then reused for later
     * ones.
     */
    public VideoDownLoader videoDownLoader;
    /**
     * Built on the first contact-service tap and reused for later taps.
     */
    public CommDialog commDialog;
    /**
     * A snapshot taken from UserManager in lazyLoad; name and avatar updates go to UserManager,
     * not to this object.
     */
    public User user;

    public UserViewModel userViewModel;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Scoping the provider to this fragment keeps one UserViewModel for the fragment's
        // lifetime.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // getActivity() is dereferenced directly, so this needs the fragment to be attached to an
        // activity.
        mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-BlackItalic.otf");
    }

    @Override
    public void initViews(View view) {
        // handleUserInfoResponse stops the spinner, or it is stopped here when nothing is fetched.
        refreshLayout.setOnRefreshListener(() -> {
            getUserInfo();
            if (user == null) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayoutID() {
        // Provides the layout that the @BindView ids above are resolved against.
        return R.layout.fragment_my;
    }

    @Override
    public void lazyLoad() {
        // The spinner is turned off only by a successful user info response. A failed fetch leaves
        // it running and shows a toast.
        // The user is read only here, so getUserInfo and every click branch that checks user do
        // nothing until lazyLoad has run.
        user = UserManager.getInstance().getUser();
        // Without a cached user, the header stays as laid out and no request is made.
        if (user != null) {
            // The spinner is started before the cached header is painted, so the page shows it is
            // loading fresher data.
            refreshLayout.setRefreshing(true);
            // Paints the header from cached values first so it is not blank while the request is
            // in flight.
            setBaseInfo(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar(), user.getHeadwearUrl());
            getUserInfo();
        }
    }

    /**
     * Called from lazyLoad, pull-to-refresh and every onResume. Each call observes a new LiveData
     * with this fragment as owner, so overlapping calls each reach handleUserInfoResponse, and the
     * response handled last overwrites the fields.
     */
    private void getUserInfo() {
        if (user != null) {
            userViewModel.fetchUserInfo(user.getUid()).observe(this, this::handleUserInfoResponse);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to this page, so changes made in screens launched from here
        // appear when the user comes back. It does nothing before lazyLoad has set user.
        getUserInfo();
    }

    @OnClick({R.id.civ_head_photo, R.id.tv_edit, R.id.fans_layout, R.id.follow_layout,
            R.id.iv_setting, R.id.rl_contact_service, R.id.rl_mylive,
            R.id.rl_myfamily, R.id.rl_props, R.id.rl_myincome,
            R.id.rl_topup_coins, R.id.rl_shop, R.id.head_info_layout, R.id.rl_realname,
            R.id.rl_relations, R.id.rl_live_manage, R.id.tv_my_guard, R.id.tv_rich_level,
            R.id.tv_glamour_level, R.id.tv_vip_mall})
    public void onClick(View v) {
        // Most branches log the tap through MobAgent before navigating. The head-photo, header and
        // live-manage branches log nothing, and the shop branch uses a separate store event.
        switch (v.getId()) {
            case R.id.tv_edit:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.edit_message));
                // A tap before the first successful response is logged but opens nothing.
                if (userInfo != null) {
                    startActivity(new Intent(getActivity(), UserInfoEditActivity.class)
                            .putExtra("userInfo", userInfo));
                }
                break;
            case R.id.civ_head_photo:
            // The avatar and the whole header area both open the user's own profile by uid.
            case R.id.head_info_layout:
                if (user != null) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class)
                            .putExtra("uid", user.getUid()));
                }
                break;
            case R.id.fans_layout:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.fans_page));
                if (user != null) {
                    // Fans and follows open the same activity; only the position extra differs, 1
                    // here and 0 in the follow_layout branch.
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class)
                            .putExtra("uid", user.getUid()).putExtra("position", 1).putExtra("isSelf", true));
                }
                break;
            case R.id.follow_layout:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.follow_page));
                if (user != null) {
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class)
                            .putExtra("uid", user.getUid()).putExtra("position", 0).putExtra("isSelf", true));
                }
                break;
            case R.id.iv_setting:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.setting));
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_contact_service:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.contact_us));
                // The dialog instance is kept in a field so repeated taps reuse it.
                if (commDialog == null) {
                    commDialog = new CommDialog(mActivity);
                }
                String res = getResources().getString(R.string.service_wechat);
                String wechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(mActivity);
                // The stored support id is substituted into the service_wechat format string for
                // the dialog text.
                res = String.format(res, wechat);
                commDialog.showOneButtonDialog(res, R.string.sure, R.string.add_service_wechat, v1 -> {
                    commDialog.dismiss();
                    // When no support id is stored, a fixed fallback id is copied instead. Both
                    // paths then open WeChat.
                    if (TextUtils.isEmpty(wechat)) {
                        copy("support_wechat_01");
                    } else {
                        copy(wechat);
                    }
                    // The id is copied first so the user can paste it once WeChat opens.
                    toToWx();
                });
                break;
            case R.id.rl_mylive:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_live));
                // Both web rows open WebViewActivity with a URL from UrlConfig, and they are shown
                // only when the matching privacy flag is set.
                startActivity(WebViewActivity.newIntent(mActivity, UrlConfig.getMyLive()));
                break;
            case R.id.rl_myfamily:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_family));
                startActivity(WebViewActivity.newIntent(mActivity, UrlConfig.getCONSORTIA()));
                break;
            case R.id.rl_props:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_props));
                startActivity(new Intent(getActivity(), MyPropsActivity.class));
                break;
            case R.id.rl_myincome:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_incomes));
                startActivity(new Intent(getActivity(), MyGlamourActivity.class)
                        .putExtra("userInfo", userInfo));
                break;
            case R.id.rl_topup_coins:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.recharge_gold));
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.rl_shop:
                MobAgent.pushClickCenterStore(getActivity());
                // Starting the mini program is left to startWxShop, which builds the request
                // itself.
                startWxShop();
                break;
            case R.id.rl_realname:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.real_name_auth));
                startActivity(new Intent(getActivity(), RealNameActivity.class));
                break;
            case R.id.rl_relations:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.close_rank));
                if (user != null) {
                    // The user's own uid is sent under the "tid" extra.
                    startActivity(new Intent(getActivity(), CloseRankActivity.class).putExtra("tid", user.getUid()));
                }
                break;
            case R.id.rl_live_manage:
                startActivity(new Intent(getActivity(), MemberManageActivity.class));
                break;
            case R.id.tv_my_guard:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.guard));
                startActivity(new Intent(getActivity(), MyGuardActivity.class));
                break;
            case R.id.tv_rich_level:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.rich_level));
                // MyLevelActivity is started with 0 for the rich level and 1 for the glamour
                // level.
                MyLevelActivity.start(mActivity, 0);
                break;
            case R.id.tv_glamour_level:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.glamour_level));
                MyLevelActivity.start(mActivity, 1);
                break;
            case R.id.tv_vip_mall:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Any exception is swallowed, and a null clipboard manager means nothing is copied.
     * "clipboard" is the value of Context.CLIPBOARD_SERVICE.
     */
    public void copy(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("Label", content);
            if (cmb != null) {
                cmb.setPrimaryClip(clip);
            }
        } catch (Exception ignored) {
        }
    }

    private void handleUserInfoResponse(BaseResponse<UserInfo> result) {
        if (result.succeed()) {
            // Only this success branch stops the spinner.
            refreshLayout.setRefreshing(false);
            userInfo = result.getData();
            // Privacy is stored before the user-base check, so it is saved even when userBase is
            // null.
            UserInfoSharedPreferences.setUserPrivacy(userInfo.getUserPrivacy());
            userBase = userInfo.getUserBase();

            // A null userBase skips the header repaint and the cache updates. setExtInfo still
            // runs because it reads from userInfo.
            if (userBase != null) {
                setBaseInfo(userBase.getShortId(), userBase.getLiangNum(), userBase.getName(), userBase.getAvatar(), userBase.getHeadwearUrl());
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
            }
            setExtInfo(userBase);
            // Keeps the latest UserInfo on the application object, so a newer response replaces
            // it.
            FloatingApplication.getInstance().setUserInfo(userInfo);
            // Only the "video" animation type starts a download; any other type starts none.
            if ("video".equals(userInfo.getCarAnimationType())) {
                if (videoDownLoader == null) {
                    videoDownLoader = new VideoDownLoader();
                }
                videoDownLoader.downloadString(userInfo.getCarAnimationUrl(), new VideoDownLoader.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {

                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }
                });
            }
        } else {
            // On failure the spinner keeps running and the server message is shown as a toast.
            FloatingApplication.getInstance().showToast(result.getMsg());
        }
    }

    /**
     * All three are reset first so avatars from an earlier response do not stay when the list is
     * shorter. For example, a list of two loads gold and silver, and copper keeps the default
     * head.
     */
    private void setRankHead(List<String> rankTop3Head) {
        mIntimateGoldPhoto.setImageResource(R.drawable.comm_head_round);
        mIntimateSilverPhoto.setImageResource(R.drawable.comm_head_round);
        mIntimateCopperPhoto.setImageResource(R.drawable.comm_head_round);
        if (rankTop3Head != null && rankTop3Head.size() > 0) {
            ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), rankTop3Head.get(0), mIntimateGoldPhoto);
            if (rankTop3Head.size() > 1) {
                ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), rankTop3Head.get(1), mIntimateSilverPhoto);
                if (rankTop3Head.size() > 2) {
                    ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), rankTop3Head.get(2), mIntimateCopperPhoto);
                }
            }
        }
    }

    /**
     * Called with cached values from lazyLoad and with fresh values from each response. For
     * example, liangNum 0 and shortId 12345 hide the tag and show "ID：12345". A liangNum of 888
     * hides the ID and puts 888 in the tag.
     */
    private void setBaseInfo(long shortId, long liangNum, String name, String avatar, String headwearUrl) {
        if (liangNum > 0) {
            mMyUid.setVisibility(View.GONE);
            mLiangTagLayout.setVisibility(View.VISIBLE);
            mLiangNum.setText("靓 " + liangNum);
        } else {
            mLiangTagLayout.setVisibility(View.GONE);
            mMyUid.setVisibility(View.VISIBLE);
            mMyUid.setText("ID：" + shortId);
        }
        // A null name shows as empty text.
        mNickName.setText(name == null ? "" : name);

        // Both a null and an empty headwear URL hide the headwear view, so an earlier headwear
        // does not stay visible.
        if (!TextUtils.isEmpty(headwearUrl)) {
            mHeawear.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), headwearUrl, mHeawear);
        } else {
            mHeawear.setVisibility(View.GONE);
        }
        ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), avatar, mHeadPhoto);
    }

    private void setExtInfo(UserBase userBase) {
        // countFormat writes the number and its unit into the two separate text views.
        NumberFormater.countFormat(userInfo.getFansCount(), mFansCount, mFansCountUnit);
        NumberFormater.countFormat(userInfo.getFollowCount(), mFollowCount, mFollowCountUnit);
        setRankHead(userInfo.getGiftReceiveRankTop3Head());
        // A level-info request is sent with every successful user info response, and so on each
        // refresh and resume.
        userViewModel.fetchLevelInfo().observe(this, this::handleLevelInfo);

        // Without privacy data, the jewel text and the row visibility stay as they were before.
        UserPrivacy userPrivacy = userInfo.getUserPrivacy();
        if (userPrivacy != null) {
            // Appending "" turns the jewel value into the string that setText receives.
            tvTopupCoins.setText(userPrivacy.getJewel() + "");
            setConsortiaAndMyLive(userPrivacy.isShowGuild(), userPrivacy.isShowLive());
        }
    }

    private void handleLevelInfo(BaseResponse<UserLevelDetailInfo> response) {
        if (response.succeed()) {
            UserLevelDetailInfo info = response.getData();
            info.getRichValue();
            info.getNeedRichValue();
            info.getGlamourValue();
            info.getNeedGlamourValue();
        } else {
            // A failure shows the server message as a toast, just as a failed user info request
            // does.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void setConsortiaAndMyLive(boolean isShowGuild, boolean isShowLive) {
        // The live flag controls four views (the live row, its divider, the manage row and its
        // divider). The guild flag controls the family row and its divider.
        RlMylive.setVisibility(isShowLive ? View.VISIBLE : View.GONE);
        viewLineLive.setVisibility(isShowLive ? View.VISIBLE : View.GONE);
        rlLiveManage.setVisibility(isShowLive ? View.VISIBLE : View.GONE);
        viewLiveManage.setVisibility(isShowLive ? View.VISIBLE : View.GONE);
        RlMyFamily.setVisibility(isShowGuild ? View.VISIBLE : View.GONE);
        viewLineFamily.setVisibility(isShowGuild ? View.VISIBLE : View.GONE);
    }

    private void startWxShop() {
        // A new IWXAPI is created on each tap from the app id string; the request's userName field
        // selects the mini program to open.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID";
        // The release type opens the published build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
    }

    private void toToWx() {
        try {
            // An explicit component for the WeChat launcher activity is set, with
            // FLAG_ACTIVITY_NEW_TASK, so WeChat opens on its main screen.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If WeChat is not installed, startActivity throws ActivityNotFoundException and a
            // toast is shown instead of a crash.
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }

}
