/*
 * Builds the end-of-live summary from four intent extras and fills it once in initViews; loadData
 * does nothing. The anchor's uid, which follow and share both need, comes from the passed Anchor
 * or else from the LiveComplete payload. Following goes through the relation view model and hides
 * its button on success. Each share button opens the common share screen with a share type number,
 * the anchor's uid and the share info.
 */
package os.imlive.floating.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Locale;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveComplete;
import os.imlive.floating.data.im.payload.live.LiveUser;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.ShareInfo;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.CommShareActivity;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.RelationViewModel;

/**
 * The summary shown when a live ends, to the anchor (after going off or when the server ends it)
 * and to the viewers in the room. The anchor sees the live's figures and can share the live; a
 * viewer sees the anchor and can follow them.
 */
public class LiveFinishActivity extends BaseActivity {

    /**
     * Keys written by newIntent and read back in initVariables; both sides must use the same
     * constants.
     */
    public static final String LIVE_COMPLETE = "liveComplete";
    public static final String IS_ANCHOR = "isAnchor";
    public static final String ANCHOR = "anchor";
    public static final String SHARE_INFO = "shareInfo";

    @BindView(R.id.iv_live_finish_avatar)
    public AppCompatImageView ivAvatar;
    @BindView(R.id.tv_live_finish_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_live_finish_id)
    public AppCompatTextView tvId;
    @BindView(R.id.tv_live_finish_duration)
    public AppCompatTextView tvDuration;
    @BindView(R.id.tv_live_finish_audience)
    public AppCompatTextView tvAudience;
    @BindView(R.id.tv_live_finish_diamond)
    public AppCompatTextView tvDiamond;
    @BindView(R.id.tv_live_finish_fans)
    public AppCompatTextView tvFans;
    @BindView(R.id.ll_live_finish_data)
    public LinearLayout llData;
    @BindView(R.id.ll_live_finish_share)
    public LinearLayout llShare;
    @BindView(R.id.tv_live_finish_follow)
    public AppCompatTextView tvFollow;

    /**
     * mLiveComplete, mAnchor and mShareInfo are null when their extra is missing; the view code
     * checks each before use.
     */
    public LiveComplete mLiveComplete;
    public boolean isAnchor;
    public Anchor mAnchor;
    public ShareInfo mShareInfo;
    public RelationViewModel mRelationViewModel;

    public static Intent newIntent(Context context, LiveComplete liveComplete, boolean isAnchor, Anchor anchor) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra(LIVE_COMPLETE, liveComplete);
        intent.putExtra(IS_ANCHOR, isAnchor);
        intent.putExtra(ANCHOR, anchor);
        return intent;
    }

    /**
     * Adds the share info the share row needs: without it llShare stays hidden even for the
     * anchor.
     */
    public static Intent newIntent(Context context, LiveComplete liveComplete, boolean isAnchor, Anchor anchor, ShareInfo shareInfo) {
        Intent intent = newIntent(context, liveComplete, isAnchor, anchor);
        intent.putExtra(SHARE_INFO, shareInfo);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_finish;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mLiveComplete = getIntent().getParcelableExtra(LIVE_COMPLETE);
        // A missing flag reads as false, so the screen falls back to the viewer's layout.
        isAnchor = getIntent().getBooleanExtra(IS_ANCHOR, false);
        mAnchor = getIntent().getParcelableExtra(ANCHOR);
        mShareInfo = getIntent().getParcelableExtra(SHARE_INFO);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void initViews() {
        // The payload's user takes priority for the header; the Anchor extra is used only when
        // there is no payload or it has no user, and with neither the header keeps its layout
        // defaults.
        LiveUser user = mLiveComplete == null ? null : mLiveComplete.getUser();
        if (user != null) {
            ImageLoader.loadCircle(this, user.getAvatar(), ivAvatar, R.drawable.comm_head_round);
            tvName.setText(user.getName());
            tvId.setText(getString(R.string.live_finish_id, String.valueOf(user.getShortId())));
        } else if (mAnchor != null && mAnchor.getUserBase() != null) {
            ImageLoader.loadCircle(this, mAnchor.getUserBase().getAvatar(), ivAvatar, R.drawable.comm_head_round);
            tvName.setText(mAnchor.getUserBase().getName());
            tvId.setText(getString(R.string.live_finish_id, String.valueOf(mAnchor.getUserBase().getShortId())));
        }
        if (mLiveComplete != null) {
            // The span from the payload's start and stop times, which duration() treats as
            // milliseconds.
            tvDuration.setText(duration(mLiveComplete.getStopTime() - mLiveComplete.getStartTime()));
            tvAudience.setText(NumberFormater.format(mLiveComplete.getAudienceCount()));
            tvDiamond.setText(NumberFormater.format(mLiveComplete.getDiamondCount()));
            tvFans.setText(NumberFormater.format(mLiveComplete.getFollowCount()));
        }
        llData.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        llShare.setVisibility(isAnchor && mShareInfo != null ? View.VISIBLE : View.GONE);
        // A missing Anchor or relation counts as not followed; follow shows only to a viewer whose
        // anchor uid was found (above 0) and who does not already follow.
        boolean followed = mAnchor != null && mAnchor.getRelation() != null && mAnchor.getRelation().follow();
        tvFollow.setVisibility(!isAnchor && anchorUid() > 0 && !followed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.tv_live_finish_back, R.id.tv_live_finish_follow, R.id.share_wx_tv, R.id.share_pyq_tv,
            R.id.share_qq_tv, R.id.share_qz_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_live_finish_back:
                finish();
                break;
            case R.id.tv_live_finish_follow:
                follow();
                break;
            case R.id.share_wx_tv:
                // The share type numbers are handed to CommShareActivity unchanged under the key
                // share_type.
                share(1);
                break;
            case R.id.share_pyq_tv:
                share(2);
                break;
            case R.id.share_qq_tv:
                share(4);
                break;
            case R.id.share_qz_tv:
                share(5);
                break;
            default:
                break;
        }
    }

    private void follow() {
        // Always asks to follow (the true argument) the uid from anchorUid(). On success the
        // button is hidden so it can't be pressed again; on failure the server's message is shown
        // and the button stays.
        mRelationViewModel.follow(true, anchorUid()).observe(this, response -> {
            if (response.succeed()) {
                tvFollow.setVisibility(View.GONE);
                FloatingApplication.getInstance().showToast(R.string.live_finish_followed);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void share(int shareType) {
        // The extras' keys are plain strings that CommShareActivity must read under the same
        // names; the share info is null if the starter used the four-argument newIntent.
        Intent intent = new Intent(this, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("anchorUid", anchorUid());
        intent.putExtra("shareInfo", mShareInfo);
        startActivity(intent);
    }

    /**
     * Prefers the Anchor extra's uid, then the payload user's uid; 0 means neither is known, which
     * keeps the follow button hidden.
     */
    private long anchorUid() {
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            return mAnchor.getUserBase().getUid();
        }
        return mLiveComplete == null || mLiveComplete.getUser() == null ? 0 : mLiveComplete.getUser().getUid();
    }

    /**
     * Milliseconds as h:mm:ss, e.g. 3723000 gives 1:02:03.
     */
    private static String duration(long millis) {
        // A negative span, such as a stop time before the start, clamps to 0 and shows 0:00:00.
        // Hours do not wrap, so 90000 seconds gives 25:00:00, and Locale.US keeps the digits ASCII
        // whatever the device locale.
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
