/*
 * Connects SelectRepayModeDialog to its layout. It looks up rv_list and tv_sure by id, stores them
 * on the dialog, and routes clicks on tv_sure and iv_back to onViewClicked. unbind reverses this,
 * and an instance can be unbound only once.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class SelectRepayModeDialog_ViewBinding implements Unbinder {
    public SelectRepayModeDialog target;
    public View viewTvSure;
    public View viewIvBack;

    @UiThread
    public SelectRepayModeDialog_ViewBinding(final SelectRepayModeDialog target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The description names the field and the method, so a missing view fails with a readable
        // error; iv_back gets no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
        viewTvSure = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        SelectRepayModeDialog target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.tvSure = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

    }
}
