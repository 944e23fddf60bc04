/*
 * Binds SplashActivity's layout views to the activity's fields, routes clicks on four of them to
 * target.onViewClicked(View), and undoes all of it in unbind. The constructor looks up each id
 * under a root view and throws, naming the field, if a view is missing or has the wrong type. Four
 * view fields keep the clickable views so that unbind can detach their listeners. Construction has
 * to happen on the UI thread after the layout is set, and unbind may run only once.
 */
package os.imlive.floating.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.CommonProgressView;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how unbind knows the bindings
     * were already cleared.
     */
    public SplashActivity target;

    /**
     * This and the next three fields hold the clickable views only so that unbind can remove their
     * listeners after the activity's fields are nulled.
     */
    public View view7f0a0535;

    public View view7f0a0520;

    public View view7f0a0540;

    public View view7f0a0111;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.mSplashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'mSplashLayout'", RelativeLayout.class);
        // The description names both the field and the click method, so a lookup failure reports
        // every use of this view.
        view = Utils.findRequiredView(source, R.id.rly_recommend, "field 'rlyRecommend' and method 'onViewClicked'");
        target.rlyRecommend = Utils.castView(view, R.id.rly_recommend, "field 'rlyRecommend'", RelativeLayout.class);
        view7f0a0535 = view;
        // The debouncing listener drops a click that arrives right after one was just handled, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method with the clicked view, so onViewClicked
                // has to tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_anchor, "field 'rlyAnchor' and method 'onViewClicked'");
        target.rlyAnchor = Utils.castView(view, R.id.rly_anchor, "field 'rlyAnchor'", RelativeLayout.class);
        view7f0a0520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_start_up_activity_view, "field 'rlyStartUpActivityView' and method 'onViewClicked'");
        target.rlyStartUpActivityView = Utils.castView(view, R.id.rly_start_up_activity_view, "field 'rlyStartUpActivityView'", RelativeLayout.class);
        view7f0a0540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
        target.ivRecommendBg = Utils.findRequiredViewAsType(source, R.id.iv_recommend_bg, "field 'ivRecommendBg'", AppCompatImageView.class);
        // The progress view is both a bound field and a click source, and it is cast to the custom
        // CommonProgressView.
        view = Utils.findRequiredView(source, R.id.common_progress, "field 'commonProgress' and method 'onViewClicked'");
        target.commonProgress = Utils.castView(view, R.id.common_progress, "field 'commonProgress'", CommonProgressView.class);
        view7f0a0111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvAnchorMsg = Utils.findRequiredViewAsType(source, R.id.tv_anchor_msg, "field 'tvAnchorMsg'", AppCompatTextView.class);
        target.llyAnchor = Utils.findRequiredViewAsType(source, R.id.lly_anchor, "field 'llyAnchor'", LinearLayout.class);
        target.ivBgAnchor = Utils.findRequiredViewAsType(source, R.id.iv_bg_anchor, "field 'ivBgAnchor'", AppCompatImageView.class);
        target.tvRecommendMsg = Utils.findRequiredViewAsType(source, R.id.tv_recommend_msg, "field 'tvRecommendMsg'", AppCompatTextView.class);
        // The cast type here is AppCompatImageView, so the layout's tv_anchor_title view must be
        // an image view or the lookup throws.
        target.tvAnchorTitle = Utils.findRequiredViewAsType(source, R.id.tv_anchor_title, "field 'tvAnchorTitle'", AppCompatImageView.class);
        target.ivActivityBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_bg, "field 'ivActivityBg'", AppCompatImageView.class);
        target.ivActivityHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_head_bg, "field 'ivActivityHeadBg'", AppCompatImageView.class);
        target.ivActivityHead = Utils.findRequiredViewAsType(source, R.id.iv_activity_head, "field 'ivActivityHead'", CircleImageView.class);
        target.ivActivityContentBg = Utils.findRequiredViewAsType(source, R.id.iv_activity_content_bg, "field 'ivActivityContentBg'", AppCompatImageView.class);
        target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Because target is cleared before anything else, a second call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity keeps no view references after unbind.
        target.mSplashLayout = null;
        target.rlyRecommend = null;
        target.rlyAnchor = null;
        target.rlyStartUpActivityView = null;
        target.ivBg = null;
        target.ivRecommendBg = null;
        target.commonProgress = null;
        target.ivHead = null;
        target.tvAnchorMsg = null;
        target.llyAnchor = null;
        target.ivBgAnchor = null;
        target.tvRecommendMsg = null;
        target.tvAnchorTitle = null;
        target.ivActivityBg = null;
        target.ivActivityHeadBg = null;
        target.ivActivityHead = null;
        target.ivActivityContentBg = null;
        target.tvActivityContent = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the activity reachable.
        view7f0a0535.setOnClickListener(null);
        view7f0a0535 = null;
        view7f0a0520.setOnClickListener(null);
        view7f0a0520 = null;
        view7f0a0540.setOnClickListener(null);
        view7f0a0540 = null;
        view7f0a0111.setOnClickListener(null);
        view7f0a0111 = null;
    }
}
