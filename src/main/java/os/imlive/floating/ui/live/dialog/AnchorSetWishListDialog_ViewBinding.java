/*
 * Connects AnchorSetWishListDialog's annotated fields to views in the inflated layout and routes
 * clicks on its three clickable views to onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type. unbind undoes this by clearing the target's fields
 * and detaching the click listeners.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.SlideSwitch;

public class AnchorSetWishListDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    public AnchorSetWishListDialog target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    public View llyBottomAddView;
    public View llyAddView;
    public View tvGenerateWishListView;

    @UiThread
    public AnchorSetWishListDialog_ViewBinding(final AnchorSetWishListDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView uses the description string in its error when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.lly_bottom_add, "field 'llyBottomAdd' and method 'onViewClicked'");
        target.llyBottomAdd = Utils.castView(view, R.id.lly_bottom_add, "field 'llyBottomAdd'", LinearLayout.class);
        llyBottomAddView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_add, "field 'llyAdd' and method 'onViewClicked'");
        target.llyAdd = Utils.castView(view, R.id.lly_add, "field 'llyAdd'", LinearLayout.class);
        llyAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.scvView = Utils.findRequiredViewAsType(source, R.id.scv_view, "field 'scvView'", ScrollView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_generate_wish_list, "field 'tvGenerateWishList' and method 'onViewClicked'");
        target.tvGenerateWishList = Utils.castView(view, R.id.tv_generate_wish_list, "field 'tvGenerateWishList'", AppCompatTextView.class);
        tvGenerateWishListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.switchWishList = Utils.findRequiredViewAsType(source, R.id.switch_wish_list, "field 'switchWishList'", SlideSwitch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorSetWishListDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyBottomAdd = null;
        target.llyAdd = null;
        target.scvView = null;
        target.rvList = null;
        target.tvGenerateWishList = null;
        target.switchWishList = null;

        // Detaching the listeners keeps the views from holding a reference to the dialog.
        llyBottomAddView.setOnClickListener(null);
        llyBottomAddView = null;
        llyAddView.setOnClickListener(null);
        llyAddView = null;
        tvGenerateWishListView.setOnClickListener(null);
        tvGenerateWishListView = null;
    }
}
