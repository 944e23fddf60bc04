package os.imlive.floating.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import os.imlive.floating.R;
import os.imlive.floating.data.im.topic.TopicSubscriber;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.OSUtil;

/**
 * Base of the two live-room screens, watching (LivePlayActivity) and pushing (LivePushActivity).
 * Entering a room with an anchor in the intent subscribes to that room's IM topics (the screens
 * unsubscribe when they leave it). It lays the PK overlay over the screen's layout: the start
 * animation, the result of each side (win, lose, tie) and the MVP of the PK, all over the PK area.
 */
public abstract class LiveBaseActivity extends BaseActivity {

    public static final String ANCHOR = "anchor";

    @BindView(R.id.fl_live_pk_overlay)
    public FrameLayout flPkOverlay;

    @BindView(R.id.tv_live_pk_start)
    public AppCompatTextView tvPkStart;

    @BindView(R.id.tv_live_pk_result_left)
    public AppCompatTextView tvPkResultLeft;

    @BindView(R.id.tv_live_pk_result_right)
    public AppCompatTextView tvPkResultRight;

    @BindView(R.id.ll_live_pk_mvp)
    public LinearLayout llPkMvp;

    @BindView(R.id.iv_live_pk_mvp_avatar)
    public AppCompatImageView ivPkMvpAvatar;

    @BindView(R.id.tv_live_pk_mvp_name)
    public AppCompatTextView tvPkMvpName;

    /**
     * Lays the PK overlay over the screen's own layout, before the views are bound.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ViewGroup content = findViewById(android.R.id.content);
        getLayoutInflater().inflate(R.layout.include_live_pk_overlay, content, true);
    }

    /**
     * Entering a room as a viewer subscribes to its broadcast and to this user's unicast topic.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Anchor anchor = getIntent().getParcelableExtra(ANCHOR);
        if (anchor != null && anchor.getUserBase() != null && UserManager.getInstance().getUser() != null) {
            TopicSubscriber.subLiveTopic(anchor.getUserBase().getUid());
        }
    }

    /**
     * The PK has begun: the PK sign grows onto the PK area and fades away.
     */
    public void initPKStartAnim() {
        if (tvPkStart == null) {
            return;
        }
        layoutPkOverlay();
        tvPkStart.animate().cancel();
        tvPkStart.setVisibility(View.VISIBLE);
        tvPkStart.setAlpha(1f);
        tvPkStart.setScaleX(3f);
        tvPkStart.setScaleY(3f);
        tvPkStart.animate().scaleX(1f).scaleY(1f).setStartDelay(0).setDuration(500)
                .withEndAction(() -> {
                    if (tvPkStart != null) {
                        tvPkStart.animate().alpha(0f).setStartDelay(1000).setDuration(300)
                                .withEndAction(() -> {
                                    if (tvPkStart != null) {
                                        tvPkStart.setVisibility(View.GONE);
                                    }
                                }).start();
                    }
                }).start();
    }

    /**
     * The MVP of the PK, or none.
     */
    public void setMvpView(UserBase user) {
        if (llPkMvp == null) {
            return;
        }
        if (user == null) {
            llPkMvp.setVisibility(View.GONE);
            return;
        }
        layoutPkOverlay();
        ImageLoader.loadCircle(this, user.getAvatar(), ivPkMvpAvatar, R.drawable.comm_head_round);
        tvPkMvpName.setText(user.getName());
        llPkMvp.setVisibility(View.VISIBLE);
    }

    public void setTieView() {
        showResult(R.string.live_pk_tie, R.string.live_pk_tie);
    }

    /**
     * This room's anchor is on the left of the PK area, the opponent on the right.
     */
    public void setWinView(long winUid, long anchorUid) {
        if (winUid == anchorUid) {
            showResult(R.string.live_pk_win, R.string.live_pk_lose);
        } else {
            showResult(R.string.live_pk_lose, R.string.live_pk_win);
        }
    }

    /**
     * Stops the PK animation and takes the PK results away.
     */
    public void clearAnim() {
        if (tvPkStart != null) {
            tvPkStart.animate().cancel();
            tvPkStart.setVisibility(View.GONE);
        }
        if (tvPkResultLeft != null) {
            tvPkResultLeft.setVisibility(View.GONE);
            tvPkResultRight.setVisibility(View.GONE);
        }
        if (llPkMvp != null) {
            llPkMvp.setVisibility(View.GONE);
        }
    }

    private void showResult(int left, int right) {
        if (tvPkResultLeft == null) {
            return;
        }
        layoutPkOverlay();
        tvPkResultLeft.setText(left);
        tvPkResultRight.setText(right);
        tvPkResultLeft.setVisibility(View.VISIBLE);
        tvPkResultRight.setVisibility(View.VISIBLE);
    }

    /**
     * The PK area as both screens lay it out: full width, two thirds of the width high (eight
     * ninths on screens taller than 16:9), 145 dp from the top plus the device offsets.
     */
    private void layoutPkOverlay() {
        int screenWidth = DensityUtil.getScreenWidth();
        int screenHeight = DensityUtil.getScreenHeight();
        int dValue = OSUtil.isxiaomi() ? 17 : 0;
        int dValue2 = !OSUtil.isxiaomi() && screenHeight > 2600 ? 6 : 0;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flPkOverlay.getLayoutParams();
        params.width = screenWidth;
        params.height = (float) screenHeight / screenWidth <= 1.78f ? screenWidth * 2 / 3 : screenWidth * 8 / 9;
        params.topMargin = DensityUtil.dp2px(145 + dValue + dValue2);
        flPkOverlay.setLayoutParams(params);
    }
}
