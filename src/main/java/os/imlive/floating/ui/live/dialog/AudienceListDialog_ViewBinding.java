/*
 * Binds the views of an audience-list dialog layout onto the fields of an AudienceListDialog,
 * sends clicks on three rows to its onViewClick handler, and undoes all of it on unbind. The
 * constructor looks up each view by resource id in the given root view and assigns it to the
 * target. Once it has run, unbind may be called exactly once: it nulls the target's fields and
 * detaches the listeners.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.NoScrollViewPager;

public class AudienceListDialog_ViewBinding implements Unbinder {
    /**
     * The target is held so unbind can clear its fields. It is null after unbind, which is how a
     * second unbind is detected.
     */
    public AudienceListDialog target;

    /**
     * These three views are kept only so unbind can remove the click listeners set on them.
     */
    public View viewRlyLeft;
    public View viewRlyEnter;
    public View viewRlyRight;


    @UiThread
    public AudienceListDialog_ViewBinding(final AudienceListDialog target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the tree or the view is not of
        // the given class. The quoted text names the field in that error message.
        target.vprPager = Utils.findRequiredViewAsType(view, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
        target.tvLianMaiAdministration = Utils.findRequiredViewAsType(view, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
        target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(view, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
        target.tvShangMaiApplication = Utils.findRequiredViewAsType(view, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
        target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(view, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
        target.tvRecentlyActive = Utils.findRequiredViewAsType(view, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
        target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(view, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
        target.tvLeftBottom = Utils.findRequiredViewAsType(view, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
        target.tvEnterBottom = Utils.findRequiredViewAsType(view, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
        target.tvRightBottom = Utils.findRequiredViewAsType(view, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
        target.rlyClose = Utils.findRequiredViewAsType(view, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
        target.llyOpen = Utils.findRequiredViewAsType(view, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(view, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
        // The row is kept as a plain View because only a click listener is attached to it. The
        // description names the handler for the error message.
        viewRlyLeft = Utils.findRequiredView(view, R.id.rly_left, "method 'onViewClick'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls onViewClick once.
        viewRlyLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three rows call the same handler, so onViewClick has to tell them apart by
                // the id of v.
                target.onViewClick(v);
            }
        });
        viewRlyEnter = Utils.findRequiredView(view, R.id.rly_enter, "method 'onViewClick'");
        viewRlyEnter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewRlyRight = Utils.findRequiredView(view, R.id.rly_right, "method 'onViewClick'");
        viewRlyRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AudienceListDialog target = this.target;
        // A second unbind fails loudly here instead of running against fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vprPager = null;
        target.tvLianMaiAdministration = null;
        target.tvLianMaiAdministrationNum = null;
        target.tvShangMaiApplication = null;
        target.tvShangMaiApplicationNum = null;
        target.tvRecentlyActive = null;
        target.tvRecentlyActiveNum = null;
        target.tvLeftBottom = null;
        target.tvEnterBottom = null;
        target.tvRightBottom = null;
        target.rlyClose = null;
        target.llyOpen = null;
        target.llParent = null;

        // Removing the listener drops the view's reference to the anonymous listener, which
        // captures target.
        viewRlyLeft.setOnClickListener(null);
        viewRlyLeft = null;
        viewRlyEnter.setOnClickListener(null);
        viewRlyEnter = null;
        viewRlyRight.setOnClickListener(null);
        viewRlyRight = null;
    }
}
