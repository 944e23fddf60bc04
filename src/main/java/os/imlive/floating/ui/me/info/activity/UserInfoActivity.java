/*
 * Shows one user's profile and lets the viewer act on it. initVariables reads the extras and
 * decides whether the page is the viewer's own. loadData asks UserViewModel for the profile, and
 * handleUserInfo fills the views, the follow and blacklist flags and the photo pager from it.
 * Follow, blacklist and report go through RelationViewModel and MiscViewModel, started from the
 * follow button or from ReportBlackDialog, which calls back through BlackReportListener. isFollow,
 * isBlack and fansCount are kept locally and change only when the server answers with success, so
 * the page updates without reloading the profile.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.ChatUser;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.ReportType;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserDetail;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.dialog.ReportBlackDialog;
import os.imlive.floating.ui.msg.activity.ChatNewActivity;
import os.imlive.floating.ui.widget.banner.UserPhotoViewPager;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.CommListDialog;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.MiscViewModel;
import os.imlive.floating.vm.RelationViewModel;
import os.imlive.floating.vm.UserViewModel;

/**
 * A user's page, for the "uid" extra: photos, profile and counts from /user/get. Another user
 * can be followed or unfollowed, chatted with, blacklisted or reported; a photo opens the album.
 * "fromMessage" marks a page opened from the chat with this user, so Chat just goes back to it.
 */
public class UserInfoActivity extends BaseActivity implements ReportBlackDialog.BlackReportListener {

    /**
     * Milliseconds each photo stays before the pager moves on.
     */
    public static final int PHOTO_INTERVAL = 3000;

    /**
     * Views filled in by UserInfoActivity_ViewBinding. Its unbind sets them back to null, and the
     * response handlers below return or skip their view updates when nameTv or followTv is null.
     */
    @BindView(R.id.more_img)
    public TextView moreImg;
    @BindView(R.id.photo_vp)
    public UserPhotoViewPager photoVp;
    @BindView(R.id.page_control_ll)
    public LinearLayout pageControlLl;
    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.gender_img)
    public AppCompatImageView genderImg;
    @BindView(R.id.uid_tv)
    public TextView uidTv;
    @BindView(R.id.location_tv)
    public TextView locationTv;
    @BindView(R.id.bio_tv)
    public TextView bioTv;
    @BindView(R.id.fans_count_tv)
    public TextView fansCountTv;
    @BindView(R.id.follow_count_tv)
    public TextView followCountTv;
    @BindView(R.id.bottom_ll)
    public LinearLayout bottomLl;
    @BindView(R.id.follow_tv)
    public TextView followTv;

    /**
     * User shown on the page, from the "uid" extra; 0 when the extra is missing.
     */
    public long uid;
    public boolean fromMessage;
    /**
     * True when uid is the signed-in user's id; initViews then hides the more button and the
     * bottom bar.
     */
    public boolean isSelf;
    /**
     * Profile from the last successful response; until one arrives, the more and follow buttons do
     * nothing.
     */
    public UserInfo userInfo;
    public UserBase userBase;
    /**
     * Taken from the profile's relation, flipped only by successful follow and black calls, and
     * handed to ReportBlackDialog each time it opens.
     */
    public boolean isFollow;
    public boolean isBlack;
    /**
     * Follower count kept here so follow() can move it by one instead of reloading the profile.
     */
    public long fansCount;

    public UserViewModel userViewModel;
    public RelationViewModel relationViewModel;
    public MiscViewModel miscViewModel;
    public ReportBlackDialog reportBlackDialog;
    public CommDialog commDialog;
    public CommListDialog commListDialog;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        uid = getIntent().getLongExtra("uid", 0);
        fromMessage = getIntent().getBooleanExtra("fromMessage", false);
        isSelf = uid == getMyUid();
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    @Override
    public void initViews() {
        // One's own page has nothing to follow, chat with, blacklist or report.
        moreImg.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        bottomLl.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        photoVp.setOnBannerListener(this::openAlbum);
    }

    @Override
    public void loadData() {
        userViewModel.fetchUserInfo(uid).observe(this, this::handleUserInfo);
    }

    /**
     * Applies a profile response. It returns without change while the views are unbound, after
     * toasting the server message on failure, or when there is no base part. userInfo is replaced
     * before that last check, so empty data also leaves the buttons inert. A missing detail or
     * relation falls back to placeholder texts and false flags.
     */
    private void handleUserInfo(BaseResponse<UserInfo> response) {
        if (nameTv == null) {
            return;
        }
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            return;
        }
        userInfo = response.getData();
        if (userInfo == null || userInfo.getUserBase() == null) {
            return;
        }
        userBase = userInfo.getUserBase();
        UserDetail detail = userInfo.getUserDetail();
        Relation relation = userInfo.getRelation();

        nameTv.setText(userBase.getName() != null ? userBase.getName() : "");
        // Any gender other than the female value, null included, shows the male icon.
        genderImg.setImageResource(Gender.female.toString().equals(userBase.getGender())
                ? R.mipmap.lady_icon : R.mipmap.man_icon);
        // A positive liang number is shown instead of the short id.
        if (userBase.getLiangNum() > 0) {
            uidTv.setText(String.format(getString(R.string.uid), userBase.getLiangNum()));
        } else {
            uidTv.setText(String.format(getString(R.string.uid), userBase.getShortId()));
        }
        ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(), headImg,
                R.drawable.comm_head_round);
        String bio = detail != null ? detail.getBio() : null;
        bioTv.setText(!TextUtils.isEmpty(bio) ? bio : getString(R.string.bio_empty));
        String location = detail != null ? detail.getLocation() : null;
        locationTv.setText(!TextUtils.isEmpty(location) ? location : getString(R.string.location_default));

        // The server's fan count is the base that follow() adjusts afterwards.
        fansCount = userInfo.getFansCount();
        showFansCount();
        followCountTv.setText(getString(R.string.user_info_follow_count, NumberFormater.format(userInfo.getFollowCount())));

        isFollow = relation != null && relation.follow();
        isBlack = relation != null && relation.black();
        showFollow();
        showPhotos(detail);
    }

    /**
     * The photo list; without photos the avatar is shown on its own.
     */
    private void showPhotos(UserDetail detail) {
        // Empty and null covers are dropped, so every page the pager gets has an address.
        List<String> photos = new ArrayList<>();
        if (detail != null && detail.getCovers() != null) {
            for (String cover : detail.getCovers()) {
                if (!TextUtils.isEmpty(cover)) {
                    photos.add(cover);
                }
            }
        }
        // Example: covers ["", ""] with an avatar set give a one-item list holding the avatar;
        // with no avatar either, the list stays empty.
        if (photos.isEmpty() && !TextUtils.isEmpty(userBase.getAvatar())) {
            photos = Collections.singletonList(userBase.getAvatar());
        }
        // Any running countdown is stopped before the list changes. It restarts only for two or
        // more photos, so a single picture stays still.
        photoVp.stopCountDown();
        photoVp.setImageList(photos, pageControlLl);
        if (photos.size() > 1) {
            photoVp.start(PHOTO_INTERVAL);
        }
    }

    /**
     * Opens AlbumListActivity with the pager's current list (copyList), the tapped item as "url"
     * and the user's name; nothing opens while that list is null or empty.
     */
    private void openAlbum(Object url) {
        if (photoVp.copyList == null || photoVp.copyList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, AlbumListActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        intent.putStringArrayListExtra("list", new ArrayList<>(photoVp.copyList));
        intent.putExtra("url", url != null ? url.toString() : null);
        intent.putExtra("name", userBase != null ? userBase.getName() : null);
        startActivity(intent);
    }

    private void showFansCount() {
        fansCountTv.setText(getString(R.string.user_info_fans_count, NumberFormater.format(fansCount)));
    }

    private void showFollow() {
        followTv.setText(isFollow ? R.string.hasFollow : R.string.add_follow);
    }

    /**
     * Sends a follow or unfollow for uid. isFollow and the fan count change only on success, the
     * views refresh only while still bound, and a toast shows in both outcomes.
     */
    private void follow(boolean follow) {
        relationViewModel.follow(follow, uid).observe(this, response -> {
            if (response.succeed()) {
                isFollow = follow;
                // Clamped at zero: a count of 0 stays 0 after an unfollow, and 5 becomes 6 after a
                // follow.
                fansCount = Math.max(0, fansCount + (follow ? 1 : -1));
                if (followTv != null) {
                    showFollow();
                    showFansCount();
                }
                FloatingApplication.getInstance().showToast(follow ? R.string.follow_succeed : R.string.follow_canceled);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * On success only isBlack changes. No view shows it, but the next ReportBlackDialog opens with
     * the new value. The server message is toasted whatever the outcome.
     */
    private void black(boolean black) {
        relationViewModel.black(black, uid).observe(this, response -> {
            if (response.succeed()) {
                isBlack = black;
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Builds a ChatUser from the loaded base profile and the current follow flag, then opens
     * ChatNewActivity; before the profile loads it does nothing.
     */
    private void chat() {
        // Opened from this user's chat: going back returns to it.
        if (fromMessage) {
            finish();
            return;
        }
        if (userBase == null) {
            return;
        }
        ChatUser chatUser = new ChatUser();
        chatUser.setId(userBase.getUid());
        chatUser.setName(userBase.getName());
        chatUser.setAvatar(userBase.getAvatar());
        chatUser.setGender(userBase.getGender());
        chatUser.setHeadwearUrl(userBase.getHeadwearUrl());
        chatUser.setVipLevel(userBase.getVipLevel());
        // The level icon becomes the only label; a null icon still gives a one-item list.
        chatUser.setLabels(Collections.singletonList(userBase.getLevelIcon()));
        chatUser.setFollow(isFollow);
        startActivity(ChatNewActivity.newIntent(this, chatUser, true));
    }

    /**
     * Receives the clicks routed by the view binding. More and follow wait for a loaded profile,
     * and the dialog is reopened with the current isFollow and isBlack each time.
     */
    @OnClick({R.id.back_img, R.id.more_img, R.id.follow_tv, R.id.chat_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.more_img) {
            if (userInfo == null) {
                return;
            }
            if (reportBlackDialog == null) {
                reportBlackDialog = new ReportBlackDialog(this, this);
            }
            reportBlackDialog.showDialogComm(isFollow, isBlack);
        } else if (id == R.id.follow_tv) {
            if (userInfo != null) {
                follow(!isFollow);
            }
        } else if (id == R.id.chat_tv) {
            chat();
        }
    }

    /**
     * Blacklisting goes through a confirmation dialog, and black(true) runs only from its confirm
     * listener.
     */
    @Override
    public void pullBlackOperation() {
        reportBlackDialog.dismiss();
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            black(true);
        }, R.string.add_black_tip, null, R.string.cancel, R.string.add_black, R.string.remind);
    }

    /**
     * Removing from the blacklist runs at once, without confirmation.
     */
    @Override
    public void cancelBlackOperation() {
        reportBlackDialog.dismiss();
        black(false);
    }

    @Override
    public void followOperation() {
        reportBlackDialog.dismiss();
        follow(true);
    }

    @Override
    public void unFollowOperation() {
        reportBlackDialog.dismiss();
        follow(false);
    }

    /**
     * Shows four report reasons; picking one closes the list, reports uid and toasts the server's
     * message.
     */
    @Override
    public void reportOperation() {
        reportBlackDialog.dismiss();
        if (commListDialog == null) {
            commListDialog = new CommListDialog(this, null);
        }
        ArrayList<String> reasons = new ArrayList<>();
        reasons.add(getString(R.string.report_type_1));
        reasons.add(getString(R.string.report_type_2));
        reasons.add(getString(R.string.report_type_3));
        reasons.add(getString(R.string.report_type_4));
        // The chosen reason's text is sent as the report reason.
        commListDialog.setOnItemClickListener((position, item) -> {
            commListDialog.dismiss();
            miscViewModel.report(uid, ReportType.live, item, "")
                    .observe(this, response -> FloatingApplication.getInstance().showToast(response.getMsg()));
        });
        commListDialog.showDialogList(reasons);
    }

    /**
     * Stops the pager's countdown before the base teardown; the null check covers views that are
     * already unbound.
     */
    @Override
    public void onDestroy() {
        if (photoVp != null) {
            photoVp.stopCountDown();
        }
        super.onDestroy();
    }
}
