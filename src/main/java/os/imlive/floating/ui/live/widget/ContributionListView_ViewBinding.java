/*
 * Binds the seven @BindView fields of ContributionListView to the views with matching ids under a
 * source view, and sets them back to null in unbind. The required lookups throw when a view is
 * missing or has another type.
 */
package os.imlive.floating.ui.live.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ContributionListView_ViewBinding implements Unbinder {
    public ContributionListView target;

    @UiThread
    public ContributionListView_ViewBinding(ContributionListView target) {
        // Uses the target view itself as the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public ContributionListView_ViewBinding(ContributionListView target, View source) {
        this.target = target;

        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.rank_sl_refresh,
                "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv_rank,
                "field 'mRankRv'", RecyclerView.class);
        target.myRankNumTv = Utils.findRequiredViewAsType(source,R.id.my_rank_num_tv, "field 'myRankNumTv'", AppCompatTextView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
        target.rankContentTv = Utils.findRequiredViewAsType(source, R.id.rank_content_tv, "field 'rankContentTv'", AppCompatTextView.class);
        target.myRankLl = Utils.findRequiredViewAsType(source, R.id.my_rank_ll, "field 'myRankLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ContributionListView target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the view no longer holds its child views.
        target.mRefreshSl = null;
        target.mRankRv = null;
        target.myRankNumTv = null;
        target.headImg = null;
        target.nameTv = null;
        target.rankContentTv = null;
        target.myRankLl = null;
    }
}
