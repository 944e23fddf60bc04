/*
 * Connects a LiveAnchorBlackListDialog to its layout. The constructor finds four required views by
 * id, stores them in the dialog's fields, and wires a debounced back-button click to onViewClick.
 * unbind clears those fields and the listener, which is why the dialog's response handler checks
 * sRefresh for null. It may be called only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LiveAnchorBlackListDialog_ViewBinding implements Unbinder {
    public LiveAnchorBlackListDialog target;

    public View ivBackView;

    @UiThread
    public LiveAnchorBlackListDialog_ViewBinding(LiveAnchorBlackListDialog target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here with the field name, exposing layout
        // mismatches at bind time.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);

        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        // Further clicks are ignored until the first is handled, so repeated taps on back trigger
        // one dismiss.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAnchorBlackListDialog target = this.target;
        // Throws on a second call, since the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.rvList = null;
        target.rlyEmpty = null;
        target.sRefresh = null;

        // Detaching the listener drops the anonymous class's hold on the dialog.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
