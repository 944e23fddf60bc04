/*
 * Finds the more panel's container and its three recycler views in a source view, stores them in
 * the dialog's fields, and nulls them on unbind.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class AnchorMoreDialog_ViewBinding implements Unbinder {
    public AnchorMoreDialog target;

    @UiThread
    public AnchorMoreDialog_ViewBinding(AnchorMoreDialog target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view's type differs, so the inflated
        // layout must contain all four ids.
        target.llyMore = Utils.findRequiredViewAsType(source, R.id.lly_more, "field 'llyMore'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvInteractivePlayList = Utils.findRequiredViewAsType(source, R.id.rv_interactive_play_list, "field 'rvInteractivePlayList'", RecyclerView.class);
        target.rvMoreList = Utils.findRequiredViewAsType(source, R.id.rv_more_list, "field 'rvMoreList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorMoreDialog target = this.target;
        // Clearing twice is an error, because target is null after the first unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llyMore = null;
        target.rvList = null;
        target.rvInteractivePlayList = null;
        target.rvMoreList = null;
    }
}
