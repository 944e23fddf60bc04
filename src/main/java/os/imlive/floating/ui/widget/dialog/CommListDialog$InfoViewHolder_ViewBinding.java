/*
 * Binds CommListDialog.InfoViewHolder's text view and divider from an item view, and clears them
 * again on unbind. ButterKnife.bind in the holder finds this class by its name.
 */
package os.imlive.floating.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class CommListDialog$InfoViewHolder_ViewBinding implements Unbinder {
    public CommListDialog.InfoViewHolder target;

    @UiThread
    public CommListDialog$InfoViewHolder_ViewBinding(CommListDialog.InfoViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, with the quoted field description in
        // the message, when the id is missing or the view has another type.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", AppCompatTextView.class);
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommListDialog.InfoViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;
        target.lineView = null;
    }
}
