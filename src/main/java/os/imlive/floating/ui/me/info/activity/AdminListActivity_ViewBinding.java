/*
 * Connects AdminListActivity to its layout. The constructor looks up the title, list, empty view
 * and refresh layout as required views and stores them in the activity. It also gives the back and
 * add views debouncing click listeners that forward to onViewClick. unbind, which may run only
 * once, clears those fields and listeners.
 */
package os.imlive.floating.ui.me.info.activity;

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

public class AdminListActivity_ViewBinding implements Unbinder {

	public AdminListActivity target;
	public View backImgClick;
	public View tvAddClick;

	@UiThread
	public AdminListActivity_ViewBinding(AdminListActivity target) {
		// Without a root view, lookups search the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AdminListActivity_ViewBinding(final AdminListActivity target, View source) {
		this.target = target;

		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
		target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SwipeRefreshLayout.class);
		// The back and add views are kept only so unbind can remove their listeners; the activity
		// holds no field for them.
		View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
		backImgClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClick'");
		tvAddClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AdminListActivity target = this.target;
		// A second unbind throws because target was already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing sRefresh here is what the activity's reply handler checks before updating
		// views.
		target.titleTv = null;
		target.rvList = null;
		target.rlyEmpty = null;
		target.sRefresh = null;

		backImgClick.setOnClickListener(null);
		backImgClick = null;
		tvAddClick.setOnClickListener(null);
		tvAddClick = null;
	}
}
