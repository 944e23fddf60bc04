/*
 * Builds the user's profile page: avatar, id, name, gender, counts, level and VIP badges,
 * top-three gift senders, auth state, diamond balance and entries to other screens. On first lazy
 * load it shows the cached user from UserManager and values cached in UserInfoSharedPreferences,
 * then requests full info through UserViewModel. Each response stops the pull-to-refresh spinner,
 * stores the UserInfo, writes profile data back to UserManager and the preferences, and redraws
 * the extended views. A request is made only once a user has been read, so onResume and
 * pull-to-refresh fetch nothing before lazyLoad finds one. Clicks open detail activities or web
 * pages, passing the user's uid where the target needs it.
 */
package os.imlive.floating.ui.me;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import k.o.a.a.y0.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.UrlConfig;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.UserPrivacy;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.WebViewActivity;
import os.imlive.floating.ui.base.LazyFragment;
import os.imlive.floating.ui.me.income.activity.MyGlamourActivity;
import os.imlive.floating.ui.me.info.activity.FanFollowListActivity;
import os.imlive.floating.ui.me.info.activity.MyLevelActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.me.setting.activity.RealNameActivity;
import os.imlive.floating.ui.me.setting.activity.SettingActivity;
import os.imlive.floating.ui.me.wallet.activity.WalletActivity;
import os.imlive.floating.ui.rank.activity.CloseRankActivity;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.UserViewModel;

@Deprecated
public class MeFragment extends LazyFragment {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.me_tv_uid)
    public AppCompatTextView meTvUid;
    @BindView(R.id.me_tv_username)
    public AppCompatTextView meTvUsername;
    @BindView(R.id.gender_img)
    public AppCompatImageView genderImg;
    @BindView(R.id.fans_count_tv)
    public AppCompatTextView fansCountTv;
    @BindView(R.id.follow_count_tv)
    public AppCompatTextView followCountTv;
    @BindView(R.id.contribution_head_img1)
    public AppCompatImageView contributionHeadImg1;
    @BindView(R.id.contribution_head_img2)
    public AppCompatImageView contributionHeadImg2;
    @BindView(R.id.contribution_head_img3)
    public AppCompatImageView contributionHeadImg3;
    @BindView(R.id.fans_count_unit_tv)
    public AppCompatTextView fansCountUnitTv;
    @BindView(R.id.follow_count_unit_tv)
    public AppCompatTextView followCountUnitTv;
    @BindView(R.id.vip_img)
    public AppCompatImageView vipImg;
    @BindView(R.id.rich_level_img)
    public AppCompatImageView richLevelImg;
    @BindView(R.id.glamour_level_img)
    public AppCompatImageView glamourLevelImg;
    @BindView(R.id.vip_tv)
    public TextView openVipTv;
    @BindView(R.id.coin_tv)
    public TextView coinTv;
    @BindView(R.id.auth_state_tv)
    public TextView authStateTv;
    @BindView(R.id.my_live_ll)
    public LinearLayoutCompat myLiveLl;
    @BindView(R.id.live_line_view)
    public View liveLineView;
    @BindView(R.id.consortia_line_view)
    public View consortiaLineView;
    @BindView(R.id.rich_level_head_img)
    public AppCompatImageView richLevelHeadImg;
    @BindView(R.id.glamour_level_head_img)
    public AppCompatImageView glamourLevelHeadImg;
    @BindView(R.id.vip_tag_img)
    public AppCompatImageView vipTagImg;
    @BindView(R.id.consortia_ll)
    public LinearLayoutCompat consortiaLl;
    @BindView(R.id.invite_img)
    public AppCompatImageView inviteImg;

    @BindView(R.id.income_tv)
    public TextView incomeTv;


    /**
     * Font applied to the fan and follow count numbers in initViews.
     */
    public Typeface mTypeface;
    public UserViewModel userViewModel;
    /**
     * Reused by every click branch; each branch assigns a fresh Intent before starting it.
     */
    public Intent intent;
    /**
     * Cached user, read once in lazyLoad. While it is null, getUserInfo and the uid-based clicks
     * do nothing.
     */
    public User user;
    /**
     * Set only by a successful response, so the edit entry does nothing until the first fetch
     * succeeds.
     */
    public UserInfo userInfo;

    /**
     * Captured here for the web-page entries in onViewClicked.
     */
    public FragmentActivity fragmentActivity;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the model lives as long as the fragment does.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-BlackItalic.otf");
        fragmentActivity = getActivity();
    }

    @Override
    public void initViews(View layout) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) inviteImg.getLayoutParams(); //取控件当前的布局参数
        // The banner width is the value from a.y0 minus 24dp, and its height keeps a 351:76 ratio
        // using integer division. For example, a width of 702 px gives 702 * 76 / 351 = 152 px.
        linearParams.width = a.y0(getActivity()) - DensityUtil.dp2px(24);
        linearParams.height = linearParams.width * 76 / 351;
        inviteImg.setLayoutParams(linearParams);
        // Pull-to-refresh refetches. handleUserInfoResponse stops the spinner, or it is stopped
        // here when nothing is fetched.
        refreshLayout.setOnRefreshListener(() -> {
            getUserInfo();
            if (user == null) {
                refreshLayout.setRefreshing(false);
            }
        });
        fansCountTv.setTypeface(mTypeface);
        followCountTv.setTypeface(mTypeface);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void lazyLoad() {
        // Shows the cached base info at once, before the network reply replaces it.
        user = UserManager.getInstance().getUser();
        if (user != null) {
            setBaseInfo(user.getShortId(), user.getName(), user.getAvatar(), user.getGender());
            getUserInfo();
        }

        // Defaults apply when nothing is cached: auth 0 shows unauthenticated, the live and guild
        // entries are hidden, and the balance shows 0. Any later successful response overwrites
        // these from its privacy data.
        setAuthState(UserInfoSharedPreferences.getAppInfoInt(FloatingApplication.getInstance(), UserInfoSharedPreferences.AUTH_STATUS, 0));
        setMyLive(UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.IS_SHOW_LIVE, false));
        setConsortia(UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.IS_SHOW_GUILD, false));
        setJewel(UserInfoSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), UserInfoSharedPreferences.JEWEL, 0L));
        setScore(UserInfoSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), UserInfoSharedPreferences.SCORE, 0L));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so edits made in other screens appear on return. This does
        // nothing before lazyLoad has set user.
        getUserInfo();
    }

    private void getUserInfo() {
        if (user != null) {
            // The observer is tied to this fragment's lifecycle, so replies that arrive after it
            // is destroyed are not delivered.
            userViewModel.fetchUserInfo(user.getUid()).observe(this, response -> handleUserInfoResponse(response));
        }
    }

    @OnClick({R.id.head_img, R.id.head_info_ll, R.id.edit_tv, R.id.fans_ll, R.id.follow_ll, R.id.rank_ll, R.id.vip_ll, R.id.coin_ll, R.id.level_ll, R.id.income_ll, R.id.auth_ll, R.id.setting_ll, R.id.my_live_ll, R.id.consortia_ll, R.id.invite_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img:
            case R.id.head_info_ll:
                // The intent is built before the null check, but it is started only when a user is
                // known.
                intent = new Intent(getActivity(), UserInfoActivity.class);
                if (user != null) {
                    intent.putExtra("uid", user.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.edit_tv:
                if (userInfo != null) {
                    intent = new Intent(getActivity(), UserInfoEditActivity.class);
                    intent.putExtra("userInfo", userInfo);
                    startActivity(intent);
                }
                break;
            case R.id.fans_ll:
                intent = new Intent(getActivity(), FanFollowListActivity.class);
                if (user != null) {
                    intent.putExtra("uid", user.getUid());
                    // The fans and follow entries open the same activity. They differ only in the
                    // position extra: 1 for fans, 0 for follow.
                    intent.putExtra("position", 1);
                    intent.putExtra("isSelf", true);
                    startActivity(intent);
                }
                break;
            case R.id.follow_ll:
                intent = new Intent(getActivity(), FanFollowListActivity.class);
                if (user != null) {
                    intent.putExtra("uid", user.getUid());
                    intent.putExtra("position", 0);
                    intent.putExtra("isSelf", true);
                    startActivity(intent);
                }
                break;
            case R.id.vip_ll:
                intent = new Intent(getActivity(), VipActivity.class);
                startActivity(intent);
                break;
            case R.id.rank_ll:
                intent = new Intent(getActivity(), CloseRankActivity.class);
                if (user != null) {
                    // The ranking screen takes the uid under the key tid, not uid.
                    intent.putExtra("tid", user.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.coin_ll:
                intent = new Intent(getActivity(), WalletActivity.class);
                startActivity(intent);
                break;
            case R.id.income_ll:
                //收入
                intent = new Intent(getActivity(), MyGlamourActivity.class);
                startActivity(intent);
                break;
            case R.id.level_ll:
                intent = new Intent(getActivity(), MyLevelActivity.class);
                startActivity(intent);
                break;
            case R.id.auth_ll:
                intent = new Intent(getActivity(), RealNameActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_ll:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.my_live_ll:
                // These three entries open WebViewActivity with a page address from UrlConfig, and
                // they need no user.
                startActivity(WebViewActivity.newIntent(fragmentActivity, UrlConfig.getMyLive()));
                break;
            case R.id.consortia_ll:
                startActivity(WebViewActivity.newIntent(fragmentActivity, UrlConfig.getCONSORTIA()));
                break;
            case R.id.invite_img:
                startActivity(WebViewActivity.newIntent(fragmentActivity, UrlConfig.getINVITE()));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_me;
    }

    private void handleUserInfoResponse(BaseResponse<UserInfo> response) {
        // Stopped first, so the spinner ends on both success and failure.
        refreshLayout.setRefreshing(false);
        if (response.succeed()) {
            userInfo = response.getData();
            // Privacy is saved before the user-base check, so it is stored even when the base is
            // absent.
            UserInfoSharedPreferences.setUserPrivacy(userInfo.getUserPrivacy());
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                setBaseInfo(userBase.getShortId(), userBase.getName(), userBase.getAvatar(), userBase.getGender());
                // Pushes the fresh avatar and name into the shared UserManager so other screens
                // reading it match.
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
            }
            setExtInfo();
        } else {
            // On failure the screen keeps its previous values and only shows the server message.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void setBaseInfo(long shortId, String username, String avatar, String gender) {
        // For example, a shortId of 1024 shows as "ID：1024", and a null name shows as empty text.
        meTvUid.setText("ID：" + shortId);
        meTvUsername.setText(username == null ? "" : username);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), avatar, headImg, R.drawable.comm_head_round);
        Gender sex = Gender.female;
        // Only the exact string "female" picks the lady icon; any other value gets the man icon.
        boolean isWoman = gender.equals("female");
        genderImg.setImageResource(isWoman ? R.mipmap.lady_icon : R.mipmap.man_icon);
    }

    private void setExtInfo() {
        UserBase userBase = userInfo.getUserBase();
        //VIP
        if (userBase != null && userBase.getVipLabel() != null && userBase.getVipLabel().getIconUrl() != null) {
            vipImg.setVisibility(View.VISIBLE);
            vipTagImg.setVisibility(View.VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), userBase.getVipLabel().getIconUrl(), vipImg);
            ImageLoader.load(FloatingApplication.getInstance(), userBase.getVipLabel().getIconUrl(), vipTagImg);
            openVipTv.setVisibility(View.GONE);
        } else {
            vipImg.setVisibility(View.GONE);
            vipTagImg.setVisibility(View.GONE);
            openVipTv.setVisibility(View.VISIBLE);
        }
        // Rich and glamour icons are loaded only when their label exists; otherwise those views
        // keep what they showed before.
        if (userBase != null && userBase.getRichLabel() != null) {
            ImageLoader.load(FloatingApplication.getInstance(), userBase.getRichLabel().getIconUrl(), richLevelImg);
            ImageLoader.load(FloatingApplication.getInstance(), userBase.getRichLabel().getIconUrl(), richLevelHeadImg);
        }
        if (userBase != null && userBase.getGlamourLabel() != null) {
            ImageLoader.load(FloatingApplication.getInstance(), userBase.getGlamourLabel().getIconUrl(), glamourLevelImg);
            ImageLoader.load(FloatingApplication.getInstance(), userBase.getGlamourLabel().getIconUrl(), glamourLevelHeadImg);
        }

        // Each count is passed with both its number view and its unit view.
        NumberFormater.countFormat(userInfo.getFansCount(), fansCountTv, fansCountUnitTv);
        NumberFormater.countFormat(userInfo.getFollowCount(), followCountTv, followCountUnitTv);

        setRankHead(userInfo.getGiftReceiveRankTop3Head());

        //userPrivacy
        UserPrivacy userPrivacy = userInfo.getUserPrivacy();
        // Privacy from the server replaces the cached defaults drawn in lazyLoad, and it is
        // skipped entirely when absent.
        if (userPrivacy != null) {
            setAuthState(userPrivacy.getAuthStatus());
            setMyLive(userPrivacy.isShowLive());
            setConsortia(userPrivacy.isShowGuild());
            setJewel(userPrivacy.getJewel());
            setScore(userPrivacy.getScore());
        }
    }

    /**
     * 根据数据更新认证状态显示
     *
     * @param authStatus
     */
    private void setAuthState(int authStatus) {
        // Only 0 means unauthenticated; every other status shows authenticated.
        authStateTv.setText(authStatus == 0 ? R.string.un_auth : R.string.has_auth);
    }

    /**
     * 是否显示直播
     *
     * @param isShow
     */
    private void setMyLive(boolean isShow) {
        // The entry and its divider line are shown or hidden together, so no stray line remains.
        if (isShow) {
            myLiveLl.setVisibility(View.VISIBLE);
            liveLineView.setVisibility(View.VISIBLE);
        } else {
            myLiveLl.setVisibility(View.GONE);
            liveLineView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据数据更新公会显示状态
     *
     * @param isShow
     */
    private void setConsortia(boolean isShow) {
        // Like the live entry, the guild row and its divider change visibility together.
        if (isShow) {
            consortiaLl.setVisibility(View.VISIBLE);
            consortiaLineView.setVisibility(View.VISIBLE);
        } else {
            consortiaLl.setVisibility(View.GONE);
            consortiaLineView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据数据更新珠宝数量显示
     *
     * @param jewel
     */
    private void setJewel(long jewel) {
        // For example, 120 shows as "120 " followed by the localized diamond unit.
        coinTv.setText(jewel + " " + getString(R.string.diamond_unit));
    }

    private void setScore(long score) {
    }

    private void setRankHead(List<String> imgs) {
        // All three are reset first, so a shorter list does not leave stale avatars. With two
        // URLs, slots one and two load them and slot three keeps the default.
        contributionHeadImg1.setImageResource(R.drawable.comm_head_round);
        contributionHeadImg2.setImageResource(R.drawable.comm_head_round);
        contributionHeadImg3.setImageResource(R.drawable.comm_head_round);
        if (imgs != null && imgs.size() > 0) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), imgs.get(0), contributionHeadImg1, R.drawable.comm_head_round);
            if (imgs.size() > 1) {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), imgs.get(1), contributionHeadImg2, R.drawable.comm_head_round);
                if (imgs.size() > 2) {
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), imgs.get(2), contributionHeadImg3, R.drawable.comm_head_round);
                }
            }
        }
    }
}
