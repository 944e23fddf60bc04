/*
 * Connects CloseRankActivity to its layout. The constructor looks up the pager, back image and tab
 * layout by id, casts them to their declared types and stores them in the activity's fields. It
 * also hooks click listeners on the back image and the rule text that forward to onViewClicked and
 * onClick. unbind reverses this by clearing the fields and listeners, which is why the clickable
 * views are kept here.
 */
package os.imlive.floating.ui.rank.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class CloseRankActivity_ViewBinding implements Unbinder {
    public CloseRankActivity target;

    public View backImgView;
    public View ruleExplainView;

    @UiThread
    public CloseRankActivity_ViewBinding(CloseRankActivity target) {
        // With no source view given, the activity window's decor view is searched, so the content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloseRankActivity_ViewBinding(final CloseRankActivity target, View source) {
        this.target = target;

        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", AppCompatImageView.class);
        this.backImgView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.slRelationTab = Utils.findRequiredViewAsType(source, R.id.sl_relation_tab, "field 'slRelationTab'", SlidingScaleTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_rule_explain, "method 'onClick'");
        this.ruleExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CloseRankActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.viewPage = null;
            target.backImg = null;
            target.slRelationTab = null;

            this.backImgView.setOnClickListener(null);
            this.backImgView = null;
            this.ruleExplainView.setOnClickListener(null);
            this.ruleExplainView = null;
        } else {
            // A second unbind finds target already null and fails here instead of touching the
            // cleared views.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
