/*
 * Binds RankActivity to its layout. The constructor finds the tab layout, pager and container by
 * id, casts them and assigns them to the activity's fields. It then sets click listeners on the
 * rule text and back image that call onViewClicked and onViewClick. The two clickable views are
 * kept here so unbind can detach their listeners after nulling the activity fields; unbinding
 * twice throws.
 */
package os.imlive.floating.ui.rank.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class RankActivity_ViewBinding implements Unbinder {
    public RankActivity target;

    public View rankRuleView;
    public View backImgView;

    @UiThread
    public RankActivity_ViewBinding(RankActivity target) {
        // Searches the window's decor view, so the layout must already be set on the activity when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankActivity_ViewBinding(final RankActivity target, View source) {
        this.target = target;

        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.rank_sl_tab, "field 'mTabSl'", SlidingScaleTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.rank_vpr_pager, "field 'mPagerVpr'", ViewPager.class);
        target.rankLl = Utils.findRequiredViewAsType(source, R.id.rank_ll, "field 'rankLl'", LinearLayoutCompat.class);
        View view = Utils.findRequiredView(source, R.id.rank_rule_tv, "method 'onViewClicked'");
        this.rankRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        this.backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onViewClick checks its id before
                // finishing.
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RankActivity target = this.target;
        if (target != null) {
            // target is cleared first, so a repeated call takes the else branch and throws instead
            // of touching the released views.
            this.target = null;

            target.mTabSl = null;
            target.mPagerVpr = null;
            target.rankLl = null;

            this.rankRuleView.setOnClickListener(null);
            this.rankRuleView = null;
            this.backImgView.setOnClickListener(null);
            this.backImgView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
