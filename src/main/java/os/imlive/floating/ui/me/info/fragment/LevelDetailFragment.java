/*
 * Shows one user's level page, either glamour or wealth depending on the tab argument. It displays
 * the current user's name and avatar, a level icon, a text of current and still-needed points, a
 * progress bar sized from their ratio, and a detail image scaled to a computed width. newInstance
 * stores the tab, initVariables reads it along with the current user, and initViews binds the
 * views and fills in the user part. setDetail draws the level part and runs from both initViews
 * and setUserLevelDetailInfo, so it renders once both the views and the data are present.
 */
package os.imlive.floating.ui.me.info.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import k.o.a.a.y0.a;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserLevelDetailInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.util.DensityUtil;

public class LevelDetailFragment extends BaseFragment {


    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.level_img)
    public AppCompatImageView levelImg;
    @BindView(R.id.level_value_tv)
    public TextView levelValueTv;
    @BindView(R.id.progress_value_view)
    public View progressValueView;
    @BindView(R.id.progress_bg)
    public FrameLayout progressBg;
    @BindView(R.id.level_detail_img)
    public AppCompatImageView levelDetailImg;
    @BindView(R.id.head_img)
    public AppCompatImageView headImg;

    /**
     * Only 1 selects the glamour branch in setDetail; any other value, including 0 when no
     * arguments were set, shows the wealth branch.
     */
    public int tab;//1：魅力等级 2：财富等级
    public User user;
    /**
     * Stays null until setUserLevelDetailInfo is called, and setDetail draws nothing while it is
     * null.
     */
    public UserLevelDetailInfo userLevelDetailInfo;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which sets the bound view fields
     * back to null.
     */
    public Unbinder mUnbinder;
    public FragmentActivity fragmentActivity;

    public static LevelDetailFragment newInstance(int tag) {
        LevelDetailFragment fragment = new LevelDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        user = UserManager.getInstance().getUser();
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getInt("tab");
        }
        fragmentActivity = getActivity();
    }

    @Override
    public void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        view.setTag(tab);
        // Without a current user, the name and avatar keep their layout defaults; a null name is
        // shown as an empty string.
        if (user != null) {
            nameTv.setText(user.getName() == null ? "" : user.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), headImg,
                    R.drawable.comm_head_round);
        }
        setDetail();
    }


    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.include_level_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * May be called before or after the view exists: if the views are not bound yet, setDetail
     * ignores the data and initViews draws it later.
     */
    public void setUserLevelDetailInfo(UserLevelDetailInfo userLevelDetailInfo) {
        this.userLevelDetailInfo = userLevelDetailInfo;
        setDetail();
    }

    private void setDetail() {
        // progressValueView also tells whether views are bound, because it is null before
        // initViews and again after unbind.
        if (userLevelDetailInfo == null || progressValueView == null) {
            return;
        }

        if (tab == 1) {
            //魅力
            ImageLoader.load(FloatingApplication.getInstance(), userLevelDetailInfo.getGlamourLabel()
                    .getIconUrl(), levelImg);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(getString(R.string.exp_current))
                    .append(userLevelDetailInfo.getGlamourValue())
                    .append(getString(R.string.exp_next))
                    .append(userLevelDetailInfo.getNeedGlamourValue());
            levelValueTv.setText(stringBuffer.toString());

            // Progress is measured against current plus still-needed points, so a full bar means
            // the next level has been reached.
            long maxValue = userLevelDetailInfo.getNeedGlamourValue() + userLevelDetailInfo.getGlamourValue();
            progressBg.setBackgroundResource(R.drawable.bg_progress_level_pink);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressValueView.getLayoutParams();

            // A total of zero or less leaves the bar width unchanged and avoids dividing by zero.
            if (maxValue > 0) {
                float progress = (float) userLevelDetailInfo.getGlamourValue() / maxValue;
                int width = (int) (DensityUtil.dp2px(140) * progress);
                // Example: if dp2px(140) returns 420, then 30 current and 70 needed give 126 px. 5
                // and 995 give 2 px, which is raised to dp2px(4) so that small nonzero progress
                // stays visible. A width that truncates to 0 stays 0.
                if (width > 0 && width < DensityUtil.dp2px(4)) {
                    width = DensityUtil.dp2px(4);
                }
                layoutParams.width = width;
                progressValueView.setLayoutParams(layoutParams);
            }
            setImageWithWithRadiusReSize(userLevelDetailInfo.getGlamourLevelImgUrl());

        } else {
            //财富
            ImageLoader.load(FloatingApplication.getInstance(), userLevelDetailInfo.getRichLabel()
                            .getIconUrl(),
                    levelImg);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(getString(R.string.exp_current))
                    .append(userLevelDetailInfo.getRichValue())
                    .append(getString(R.string.exp_next))
                    .append(userLevelDetailInfo.getNeedRichValue());
            levelValueTv.setText(stringBuffer.toString());

            // Same computation as the glamour branch, but it uses the wealth values and the orange
            // bar background.
            long maxValue = userLevelDetailInfo.getNeedRichValue() + userLevelDetailInfo.getRichValue();
            progressBg.setBackgroundResource(R.drawable.bg_progress_level_orange);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressValueView.getLayoutParams();

            if (maxValue > 0) {
                float progress = (float) userLevelDetailInfo.getRichValue() / maxValue;
                int width = (int) (DensityUtil.dp2px(140) * progress);
                if (width > 0 && width < DensityUtil.dp2px(4)) {
                    width = DensityUtil.dp2px(4);
                }
                layoutParams.width = width;
                progressValueView.setLayoutParams(layoutParams);
            }
            setImageWithWithRadiusReSize(userLevelDetailInfo.getRichLevelImgUrl());
        }
    }


    /**
     * Loads into a custom Glide target instead of straight into the view, so the view can be
     * resized to the image's proportions before the drawable is set.
     */
    private void setImageWithWithRadiusReSize(String url) {
        Glide.with(FloatingApplication.getInstance()).load(url).into(
                new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        // The load may finish after onDestroyView has nulled the view; in that
                        // case the result is dropped.
                        if (levelDetailImg != null) {
                            // The width is the value a.y0 returns for the activity, minus 24 dp.
                            int layoutWidth =
                                    a.y0(fragmentActivity) - DensityUtil.dp2px(12 * 2);
                            // Keeps the image's proportions using integer arithmetic: a width of
                            // 1000 and a 500 by 250 image give 1000 * 250 / 500 = 500.
                            int viewHeight =
                                    layoutWidth * resource.getIntrinsicHeight() / (resource.getIntrinsicWidth());
                            LinearLayout.LayoutParams rLP =
                                    (LinearLayout.LayoutParams) levelDetailImg.getLayoutParams();
                            rLP.width = layoutWidth;
                            rLP.height = viewHeight;
                            levelDetailImg.setLayoutParams(rLP);
                            levelDetailImg.setImageDrawable(resource);
                        }
                    }
                });
    }

}
