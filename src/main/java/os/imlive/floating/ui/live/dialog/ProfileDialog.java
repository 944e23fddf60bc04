/*
 * Shows a user's profile card as a bottom-anchored dialog and offers follow, chat, gift, mention,
 * report, block and moderation actions on that user. onCreate reads the ids and flags that
 * newInstance stored and creates the view models. onCreateDialog then inflates and binds the
 * layout, prepares the views and starts fetchProfile, whose result fillProfile copies into the
 * views and into the state fields. Those fields (mUserBase, mBlack, isForbid, managePowerInfo,
 * manageStatusInfo, liveUserInfo) are what the click handlers and management menus read, and
 * successful requests update them again. Actions that the hosting screen must finish, such as
 * sending a gift or opening member management, go out through ProfileOperationClickListener.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.ChatUser;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.LiveUserInfo;
import os.imlive.floating.data.model.ManagePowerInfo;
import os.imlive.floating.data.model.ManageStatusInfo;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.model.ReportType;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserDetail;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.UserInfoSharedPreferences;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.floating.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.CommListDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.util.VipResourceUtils;
import os.imlive.floating.vm.LiveManageViewModel;
import os.imlive.floating.vm.LiveUserViewModel;
import os.imlive.floating.vm.MiscViewModel;
import os.imlive.floating.vm.RelationViewModel;

import support.image.base.display.ImageLoadHelper;

/**
 * Create it through newInstance so that its arguments survive re-creation. The gift and mention
 * buttons call profileOperationClickListener directly, so the host must set the listener before
 * those buttons can be tapped.
 */
public class ProfileDialog extends BaseDialog {

    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView mAvatarIv;
    @BindView(R.id.profile_iv_gender)
    public AppCompatImageView mGenderIv;
    @BindView(R.id.profile_tv_username)
    public AppCompatTextView mUsernameTv;
    @BindView(R.id.profile_tv_uid)
    public AppCompatTextView mUidTv;
    @BindView(R.id.tv_liang_num)
    public AppCompatTextView mLiangNum;
    @BindView(R.id.profile_tv_follow)
    public AppCompatTextView mFollowTv;
    @BindView(R.id.profile_tv_gain)
    public AppCompatTextView mGainTv;
    @BindView(R.id.profile_tv_send)
    public AppCompatTextView mSendTv;
    @BindView(R.id.tv_fans)
    public AppCompatTextView mFansTv;
    @BindView(R.id.profile_tv_bio)
    public AppCompatTextView mBioTv;
    @BindView(R.id.profile_ll_action)
    public LinearLayoutCompat mActionLl;
    @BindView(R.id.iv_headwear)
    public AppCompatImageView mHeadwear;
    @BindView(R.id.iv_avatar_border)
    public AppCompatImageView mAvatarBorder;
    @BindView(R.id.follow_img)
    public AppCompatImageView followImg;
    /***等级***/
    @BindView(R.id.tv_wealth_num)
    public TextView tvWealthNum;
    @BindView(R.id.tv_charm_num)
    public TextView tvCharmNum;

    @BindView(R.id.profile_tv_city)
    public AppCompatTextView profileTvCity;
    /***标签列表***/
    @BindView(R.id.rv_table_list)
    public RecyclerView rvTableList;
    @BindView(R.id.profile_tv_gain_unit)
    public AppCompatTextView profileTvGainUnit;
    @BindView(R.id.profile_tv_send_unit)
    public AppCompatTextView profileTvSendUnit;
    @BindView(R.id.iv_vip)
    public AppCompatImageView ivVip;


    /**
     * Live room id from the arguments; it is sent with forbidOperation requests and with a follow
     * of the anchor.
     */
    public long mLiveId;
    /**
     * Id of the user whose profile is shown; every request here targets this id, and isSelf
     * compares it with the logged-in user.
     */
    public long mTid;
    @BindView(R.id.iv_gender_img)
    public AppCompatImageView ivGenderImg;
    public FragmentActivity mHost;
    public Unbinder mUnbinder;
    public Typeface mTypeface;
    /**
     * Block state read from the relation in fillProfile; shoManageDialog uses it to choose between
     * the add-block and remove-block entries.
     */
    public boolean mBlack;
    @BindView(R.id.lly_guard)
    public LinearLayout llyGuard;
    @BindView(R.id.lly_true_love)
    public LinearLayout llyTrueLove;
    /***是否主播***/
    public boolean isAnchor;
    /**
     * When true, the guard and true-love entries are shown; it is read from the arguments and
     * applied in onCreateDialog.
     */
    public boolean clickAnchor;
    @BindView(R.id.vip_bg_img)
    public AppCompatImageView vipBgImg;
    @BindView(R.id.open_vip_img)
    public AppCompatImageView openVipImg;
    public ProfileOperationClickListener profileOperationClickListener;
    public CommListDialog commListDialog;//操作弹窗
    public LabelInfoAdapter mAdapter;
    /**
     * Labels shown by the horizontal list; it starts empty and is replaced by the user's labels
     * once the profile arrives.
     */
    public List<LabelInfo> infos = new ArrayList<>();
    public MemberManageDialog memberManageDialog;
    public CommDialog commDialog;
    public UserBase mUserBase;
    @BindView(R.id.rly_main)
    public RelativeLayout rlyMain;
    /**
     * Both objects stay null until the first profile response, and the management dialogs return
     * early while managePowerInfo is null. The same instances are passed to those dialogs when
     * they are first created, and the request handlers below update them in place.
     */
    public ManagePowerInfo managePowerInfo;
    public ManageStatusInfo manageStatusInfo;
    public AdminManageUserDialog adminManageUserDialog;
    public AnchorManageUserDialog userManageDialog;
    public LiveUserViewModel mLiveUserViewModel;
    public LiveUserInfo liveUserInfo;
    public RelationViewModel mRelationViewModel;
    //是否可以禁言
    public boolean hasForbid;
    /**
     * Current mute state of the target; forbidOperation flips it on success, and shoManageDialog
     * uses it to pick the mute or unmute label.
     */
    public boolean isForbid;
    public boolean isAdmin;
    @BindView(R.id.manage_tv)
    public AppCompatTextView manageTv;
    public LiveManageViewModel mlLiveManageViewModel;
    /**
     * Id of the room's anchor. It is passed to the profile fetch and to the admin, mute and kick
     * requests, and follow compares it with mTid to decide whether the live id is sent too.
     */
    public long anchorUid;
    public MiscViewModel mMiscViewModel;
    @BindView(R.id.content_ll)
    public LinearLayoutCompat contentLl;

    /**
     * Blocking asks for confirmation first and sends the request only from the confirm button;
     * unblocking is sent at once. The CommDialog is created once and then reused.
     */
    private void black(boolean status) {
        if (status) {
            if (commDialog == null) {
                commDialog = new CommDialog(mHost);
            }
            commDialog.showDialogComm(v -> {
                commDialog.dismiss();
                blackRequest(true);
            }, R.string.add_black_tip, null, R.string.cancel, R.string.add_black, R.string.remind);
        } else {
            blackRequest(false);
        }
    }

    private void blackRequest(boolean status) {
        // The result is observed on the host activity rather than on this dialog, so it is still
        // handled and toasted if the dialog has been dismissed in the meantime. On success, both
        // the status object used by the management menus and the cached relation get the new
        // value, so a menu reopened later shows it.
        mRelationViewModel.black(status, mTid)
                .observe(mHost, response -> {
                    if (response.succeed()) {
                        if (manageStatusInfo != null) {
                            manageStatusInfo.setBlack(status);
                        }
                        if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                            liveUserInfo.getRelation().setBlack(status);
                        }
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
    }

    private void fetchProfile() {
        // Loads the target's profile in the context of the anchor, observed on this dialog's
        // lifecycle. On failure only the server message is shown, and the views keep their initial
        // content.
        mLiveUserViewModel.fetchNewUserInfo(anchorUid, mTid)
                .observe(this, response -> {
                    if (response.succeed()) {
                        fillProfile(response.getData());
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
    }

    private void fillProfile(LiveUserInfo liveUserInfo) {
        // ButterKnife clears the bound views when onDestroyView unbinds them, so a response that
        // arrives after the view is gone is dropped here.
        if (mUsernameTv == null) {
            return;
        }
        ProfileDialog.this.liveUserInfo = liveUserInfo;
        this.hasForbid = liveUserInfo.isHasForbid();
        this.mUserBase = liveUserInfo.getUserBase();
        this.isForbid = liveUserInfo.isForbid();
        this.isAdmin = liveUserInfo.hasAdminPermission();
        UserDetail userDetail = liveUserInfo.getUserDetail();
        Relation relation = liveUserInfo.getRelation();
        mBlack = relation != null && relation.black();
        // This needs mAdapter, which initLabelView creates in initViews before the fetch is
        // started.
        setLabelData(mUserBase);
        mUsernameTv.setText(mUserBase.getName() != null ? mUserBase.getName() : "");
        tvWealthNum.setText("Lv." + mUserBase.getRichLevel());
        tvCharmNum.setText("Lv." + mUserBase.getGlamourLevel());
        boolean isWomen = Gender.female.toString().equals(mUserBase.getGender());
        ivGenderImg.setImageResource(isWomen ? R.mipmap.lady_icon : R.mipmap.man_icon);
        // A positive getLiangNum value replaces the short id. For example, 8888 hides the uid line
        // and shows 8888, while 0 shows the short id formatted with the uid string.
        if (mUserBase.getLiangNum() > 0) {
            mUidTv.setVisibility(View.GONE);
            mLiangNum.setVisibility(View.VISIBLE);
            mLiangNum.setText("" + mUserBase.getLiangNum());
            mUserBase.getLiangNum();
        } else {
            mUidTv.setVisibility(View.VISIBLE);
            mLiangNum.setVisibility(View.GONE);
            mUidTv.setText(String.format(getString(R.string.uid), mUserBase.getShortId()));
        }
        mBioTv.setText(!TextUtils.isEmpty(userDetail.getBio()) ? userDetail.getBio() : "");
        profileTvCity.setText(TextUtils.isEmpty(userDetail.getLocation()) ? getString(R.string.location_default) : userDetail.getLocation());
        // With a headwear URL, the headwear image replaces the avatar border. Without one, the
        // headwear is made INVISIBLE, which keeps its space, and the border's visibility is left
        // unchanged.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mUserBase.getVipImage())) {
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), mUserBase.getVipImage(), ivVip);
        }
        boolean isMale = Gender.male.toString().equals(mUserBase.getGender());
        mGenderIv.setImageResource(isMale ? R.mipmap.man_icon : R.mipmap.lady_icon);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase.getAvatar(), mAvatarIv,
                R.drawable.comm_head_round);
        mFansTv.setText("粉丝：" + liveUserInfo.getFansCount());
        // Each gift count is passed with its own unit view, so NumberFormater fills the number and
        // its unit separately.
        NumberFormater.format(liveUserInfo.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(liveUserInfo.getGiftSendCount(), mSendTv, profileTvSendUnit);
        boolean isFollow = relation != null && relation.follow();
        setRelation(isFollow);
        setVip(liveUserInfo.getUserBase().getVipLevel());
        manageTv.setText(R.string.manage);
        // The power object holds what the viewer may do, and the status object holds the target's
        // current state. Both are reused across responses and refilled field by field, so any
        // dialog already holding them sees the new values.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(liveUserInfo.isManagement());
        managePowerInfo.setAdminManage(liveUserInfo.isViewMember());
        managePowerInfo.setKick(liveUserInfo.hasKickPermission());
        managePowerInfo.setForbidTalk(liveUserInfo.isHasForbid());
        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }
        manageStatusInfo.setAdmin(liveUserInfo.hasAdminPermission());
        manageStatusInfo.setForbidTalk(liveUserInfo.isForbid());
        manageStatusInfo.setKick(liveUserInfo.hasKickPermission());
        manageStatusInfo.setBlack(relation != null && relation.black());
    }

    private void follow(boolean follow) {
        // Only a follow of the anchor (anchorUid equals mTid) uses the overload that also sends
        // mLiveId; any other follow, and every unfollow, uses the two-argument call.
        if (follow && anchorUid == mTid) {
            mRelationViewModel.follow(true, mTid, mLiveId)
                    .observe(this, response -> followResponse(true, response));
        } else {
            mRelationViewModel.follow(follow, mTid)
                    .observe(this, response -> followResponse(follow, response));
        }
    }

    private void followResponse(boolean follow, BaseResponse response) {
        // On success, the host listener is told the new state first and then the button is
        // redrawn. The server message is shown after a successful follow and after any failure,
        // but not after a successful unfollow.
        if (response.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, follow);
            }
            setRelation(follow);
            if (follow)
                FloatingApplication.getInstance().showToast(response.getMsg());
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void forbidOperation(boolean isForbid) {
        // This uses the live id, whereas setForbidStatus uses the anchor id. On success, isForbid
        // is inverted instead of being set from the argument; because shoManageDialog only offers
        // the opposite of the current state, the two agree.
        mLiveUserViewModel.setForbid(mLiveId, mTid, isForbid)
                .observe(mHost, response -> {
                    if (response.succeed()) {
                        this.isForbid = !this.isForbid;
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
    }

    /**
     * 初始化用户属性标签
     */
    private void initLabelView() {
        /***用户属性标签适配器***/
        mAdapter = new LabelInfoAdapter(getActivity());
        // The adapter starts with the empty infos list; setLabelData swaps in the real labels
        // later.
        mAdapter.addData(infos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(mAdapter);
    }

    /**
     * Runs from onCreate, before onCreateDialog, so mHost, the ids and the view models exist
     * before the layout is inflated and the profile is requested. A missing bundle or key leaves
     * the ids at 0 and the flags false.
     */
    private void initVariables() {
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLiveId = bundle.getLong("live_id");
            mTid = bundle.getLong("tid");
            isAnchor = bundle.getBoolean("isAnchor", false);
            clickAnchor = bundle.getBoolean("clickAnchor", false);
            anchorUid = bundle.getLong("anchorUid");
        }
        // The font is loaded from assets once here, and initViews applies it to the two gift count
        // views.
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        // Each provider is scoped to this fragment, so the view models last as long as the dialog.
        mLiveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mMiscViewModel=new ViewModelProvider(this).get(MiscViewModel.class);
    }

    /**
     * On the viewer's own profile the manage entry is hidden; for anyone else, the action row and
     * manage entry are shown. The open-VIP button is hidden when the logged-in user's stored VIP
     * value counts as VIP in VipResourceUtils.
     */
    private void initViews() {
        initLabelView();
        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);
        boolean isMe = isSelf();
        FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) contentLl.getLayoutParams();
        FrameLayout.LayoutParams bgParmas = (FrameLayout.LayoutParams) vipBgImg.getLayoutParams();
        vipBgImg.getHeight();
        if (isMe) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }
        openVipImg.setVisibility(VipResourceUtils.isVip(UserInfoSharedPreferences.getAppInfoString(mHost, UserInfoSharedPreferences.VIP, "")) ? View.GONE : View.VISIBLE);
    }

    private boolean isSelf() {
        // True when the profile shown belongs to the logged-in user.
        return UserManager.getInstance().getUser().getUid() == mTid;
    }

    private void jumpToUserInfoActivity() {
        // Opens the full user page for mTid and closes this dialog, allowing state loss so it also
        // works after the activity has saved its state.
        Intent intent = new Intent(mHost, UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        mHost.startActivity(intent);
        dismissAllowingStateLoss();
    }

    /**
     * The keys must match those read in initVariables; uid becomes mTid, the target of every
     * action.
     */
    public static ProfileDialog newInstance(long liveId, long uid, boolean isAnchor, long anchorUid, boolean clickAnchor) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        args.putLong("tid", uid);
        args.putLong("anchorUid", anchorUid);
        args.putBoolean("isAnchor", isAnchor);
        args.putBoolean("clickAnchor", clickAnchor);
        ProfileDialog fragment = new ProfileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置管理员
     *
     * @param isAdmin true:设置为管理员  false:取消管理员
     */
    private void setAdminStatus(boolean isAdmin) {
        // On success, the status object and cached info get the new admin flag; the server message
        // is shown either way.
        this.mlLiveManageViewModel.setAdminStatus(anchorUid, mTid, isAdmin).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(isAdmin);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(isAdmin);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * 设置禁言
     *
     * @param status true:禁言  false:取消禁言
     */
    private void setForbidStatus(boolean status) {
        // Mutes or unmutes through the manage view model, keyed by the anchor id. On success, the
        // status object and cached info are updated, and the message is always shown.
        this.mlLiveManageViewModel.setForbidStatus(anchorUid, mTid, status).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setForbidTalk(status);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.setForbid(status);
                }
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * 踢出直播间
     */
    private void setKickStatus() {
        // This always asks to kick, and only the server message reports the outcome.
        this.mlLiveManageViewModel.setKickStatus(anchorUid, mTid, true).observe(this, response -> {
            response.succeed();
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * 设置标签数据
     */
    private void setLabelData(UserBase userBase) {
        // A null label list keeps the current labels; a non-null list, even an empty one, replaces
        // them.
        if (userBase.getListLabel() != null) {
            infos = userBase.getListLabel();
            mAdapter.setList(infos);
        }
    }

    /**
     * The follow icon is visible only while the target is not followed. showChatDetailMsgDialog
     * reads that visibility back as the follow state, and onViewClicked reads the label text to
     * decide the next action.
     */
    private void setRelation(boolean follow) {
        if (follow) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(R.string.hasFollow);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_text_color));
        } else {
            followImg.setVisibility(View.VISIBLE);
            mFollowTv.setText(R.string.following);
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_pink_color_state));
        }
    }

    private void setVip(String vipLevel) {
        // Only vip3, vip4 and vip5 get the profile background; vip2 or null hides it. On the
        // viewer's own profile, the action row is INVISIBLE when there is a background, which
        // keeps its space, and GONE otherwise.
        if (vipLevel != null && (vipLevel.equals("vip3") || vipLevel.equals("vip4") || vipLevel.equals("vip5"))) {
            vipBgImg.setVisibility(View.VISIBLE);
            VipResourceUtils.setVipProfileBg(vipLevel, vipBgImg);
            if (isSelf()) {
                mActionLl.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
            vipBgImg.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a profile has loaded. The dialog is built once from the power and status
     * objects; if it is already added, it is dismissed and then shown again with showNow.
     */
    private void shoAdminManageUserDialog() {
        if (managePowerInfo == null) {
            return;
        }
        if (adminManageUserDialog == null) {
            adminManageUserDialog = new AdminManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else if (adminManageUserDialog.isAdded()) {
            adminManageUserDialog.dismiss();
        }
        // Items are matched by their displayed text, so each branch works only while the dialog
        // shows the same string resources.
        adminManageUserDialog.setUserManageListener(new AdminManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String item) {
                adminManageUserDialog.dismiss();
                if (item.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (item.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (item.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (item.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (item.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (item.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }
        });
        adminManageUserDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Builds the plain menu from the current state: a mute or unmute entry only when hasForbid is
     * true, then report, then block or unblock according to mBlack. For example, hasForbid true,
     * isForbid false and mBlack true give forbid_talk, report, remove_black.
     */
    private void shoManageDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(mHost, null);
        }
        ArrayList<String> strings = new ArrayList<>();
        if (hasForbid){
            strings.add(getString(isForbid ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }
        strings.add(getString(R.string.report));
        strings.add(getString(mBlack ? R.string.remove_black : R.string.add_black));
        commListDialog.setOnItemClickListener(manageOnItemClickListener);
        commListDialog.showDialogList(strings);
    }

    /**
     * Anchor version of the admin menu. It also handles setting and cancelling admin and has a
     * member-management entry.
     */
    private void shoUserManageDialog() {
        if (managePowerInfo == null) {
            return;
        }
        if (userManageDialog == null) {
            userManageDialog = new AnchorManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else if (userManageDialog.isAdded()) {
            userManageDialog.dismiss();
        }
        userManageDialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String item) {
                userManageDialog.dismiss();
                if (item.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (item.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (item.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (item.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (item.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (item.equals(getString(R.string.set_admin))) {
                    setAdminStatus(true);
                } else if (item.equals(getString(R.string.cancel_admin))) {
                    setAdminStatus(false);
                } else if (item.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }

            @Override
            public void onMemberManageClick() {
                // Repeated taps are ignored; otherwise the host opens member management and this
                // profile closes.
                if (CommonUtils.isMultipleClicks()) {
                    return ;
                }
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.onMemberManageClick();
                }
                dismiss();
            }
        });
        userManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void showChatDetailMsgDialog() {
        // Needs a loaded profile.
        if (mUserBase == null) {
            return;
        }
        ChatUser user = new ChatUser();
        user.setId(mUserBase.getUid());
        user.setName(mUserBase.getName());
        user.setAvatar(mUserBase.getAvatar());
        user.setGender(mUserBase.getGender());
        user.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
        user.setVipLevel(mUserBase.getVipLevel());
        // The follow state comes from the follow icon, which setRelation hides once the user is
        // followed.
        user.setFollow(followImg.getVisibility() != View.VISIBLE);
        ChatFragmentHalf fragment = ChatFragmentHalf.newInstance(true, user);
        // The chat is shown on the activity's fragment manager, so it stays open after this dialog
        // closes.
        fragment.show(mHost.getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

    private void showProfileReportDialog() {
        // This shares commListDialog with the manage menu; replacing the listener makes the next
        // tap file a report instead of a management action.
        if (commListDialog == null) {
            commListDialog = new CommListDialog(mHost, null);
        }
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.report_type_1));
        strings.add(getResources().getString(R.string.report_type_2));
        strings.add(getResources().getString(R.string.report_type_3));
        strings.add(getResources().getString(R.string.report_type_4));
        commListDialog.setOnItemClickListener(reportOnItemClickListener);
        commListDialog.showDialogList(strings);
    }

    /**
     * Handles shoManageDialog's menu. Its mute entries call forbidOperation, whereas the anchor
     * and admin menus call setForbidStatus.
     */
    public CommListDialog.OnItemClickListener manageOnItemClickListener=(position, item)->{
        commListDialog.dismiss();
        if (item.equals(getString(R.string.forbid_talk))){
            forbidOperation(true);
        }else if (item.equals(getString(R.string.cancel_forbid_talk))){
            forbidOperation(false);
        }else if (item.equals(getString(R.string.add_black))){
            black(true);
        }else if (item.equals(getString(R.string.remove_black))){
            black(false);
        }else if (item.equals(getString(R.string.report))){
            showProfileReportDialog();
        }
    };

    /**
     * The tapped reason text is sent as the report against mTid, with the live report type.
     */
    public CommListDialog.OnItemClickListener reportOnItemClickListener = (position, item) -> {
        commListDialog.dismiss();
        mMiscViewModel.report(mTid,ReportType.live,item,"")
                .observe(this, response -> {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with mHost because the dialog view is built here. Binding must come before
        // initViews and fetchProfile, since both use the bound views.
        View root = View.inflate(mHost, R.layout.dialog_profile, null);
        mUnbinder = ButterKnife.bind(this, root);
        llyGuard.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        llyTrueLove.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);

        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width, content
        // height, pinned to the bottom, with no dimming behind it.
        params.width = -1;
        params.height = -2;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.0F;
        window.setAttributes(params);
        // initViews creates the label adapter that fillProfile needs, so it runs before the fetch
        // starts.
        initViews();
        fetchProfile();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, which is what fillProfile's guard checks.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.lly_guard, R.id.lly_true_love, R.id.manage_tv, R.id.open_vip_img, R.id.profile_iv_avatar,
            R.id.profile_ll_follow, R.id.profile_tv_chat, R.id.profile_tv_contact, R.id.profile_tv_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profile_iv_avatar://头像
                jumpToUserInfoActivity();
                break;
            case R.id.profile_tv_chat://私信
                showChatDetailMsgDialog();
                break;
            case R.id.profile_tv_gift://赠送
                if (mUserBase != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }
                break;
            case R.id.profile_ll_follow://关注
                // The label reads "following" while the user is not followed, so a match sends a
                // follow and any other text sends an unfollow.
                follow(mFollowTv.getText().toString().equals(getString(R.string.following)));
                break;
            case R.id.profile_tv_contact://@用户
                if (mUserBase != null) {
                    profileOperationClickListener.addContact("@" + mUserBase.getName() + "", mUserBase.getUid());
                }
                break;
            case R.id.lly_guard:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }
                break;
            case R.id.lly_true_love:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openTrueLoveGroup();
                    dismiss();
                }
                break;
            case R.id.manage_tv:
                if (CommonUtils.isMultipleClicks()) {
                    return ;
                }
                // The anchor gets the menu with admin and member management; anyone else gets the
                // admin menu.
                if (isAnchor) {
                    shoUserManageDialog();
                } else {
                    shoAdminManageUserDialog();
                }
                break;
            case R.id.open_vip_img:
                // Opens the VIP page and closes the profile, allowing state loss.
                Intent intent = new Intent(mHost,VipActivity.class);
                mHost.startActivity(intent);
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Set this before the dialog is shown, because the gift and mention buttons use the listener
     * without checking it.
     */
    public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Callbacks to the screen hosting the dialog, for actions this dialog cannot complete by
     * itself.
     */
    public interface ProfileOperationClickListener {
        void addContact(String username, long uid);

        void sendGift(UserBase user);

        /**
         * Called after a successful follow or unfollow of the given user id, before the button is
         * redrawn.
         */
        void isFollow(long id, boolean isFollow);

        void openGuard();

        void openTrueLoveGroup();

        /**
         * Called from the anchor menu's member-management entry, just before this dialog closes.
         */
        void onMemberManageClick();
    }

}
