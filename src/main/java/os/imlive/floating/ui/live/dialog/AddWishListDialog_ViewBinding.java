/*
 * Connects AddWishListDialog to its inflated layout. It finds four text views by id and writes
 * them into the dialog's fields, then routes clicks from the save button, the back icon and the
 * three select rows to onViewClicked. Each click goes through a DebouncingOnClickListener. unbind
 * reverses the work: it clears the dialog's fields, removes every listener and drops its own
 * references, and it throws if called a second time.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class AddWishListDialog_ViewBinding implements Unbinder {
    public AddWishListDialog target;
    public View viewSave;
    public View viewBack;
    public View viewSelectGift;
    public View viewSelectNumber;
    public View viewSelectRepayMode;

    @UiThread
    public AddWishListDialog_ViewBinding(final AddWishListDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has another type; the quoted text names the field in that message.
        target.tvSelectGift = Utils.findRequiredViewAsType(source, R.id.tv_select_gift, "field 'tvSelectGift'", AppCompatTextView.class);
        target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", AppCompatTextView.class);
        target.tvSelectRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_select_repay_mode, "field 'tvSelectRepayMode'", AppCompatTextView.class);
        View view;
        // The save view is both a field and a click source, so it is looked up once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", AppCompatTextView.class);
        viewSave = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // debounced, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_select_gift, "method 'onViewClicked'");
        viewSelectGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_select_number, "method 'onViewClicked'");
        viewSelectNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_select_repay_mode, "method 'onViewClicked'");
        viewSelectRepayMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWishListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind fail on the check above.
        this.target = null;

        target.tvSelectGift = null;
        target.tvSelectNumber = null;
        target.tvSelectRepayMode = null;
        target.tvSave = null;

        // Removing the listeners means the views no longer hold references back to the dialog.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSelectGift.setOnClickListener(null);
        viewSelectGift = null;
        viewSelectNumber.setOnClickListener(null);
        viewSelectNumber = null;
        viewSelectRepayMode.setOnClickListener(null);
        viewSelectRepayMode = null;
    }
}
