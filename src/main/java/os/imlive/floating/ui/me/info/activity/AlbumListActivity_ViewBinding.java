/*
 * Connects AlbumListActivity to its layout. The pager, name and page index views are looked up as
 * required views and stored in the activity, and the back view gets a debouncing listener that
 * calls onViewClicked. unbind, which may run only once, clears the fields and removes that
 * listener.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.HackyViewPager;

public class AlbumListActivity_ViewBinding implements Unbinder {

	public AlbumListActivity target;
	public View backImgClick;

	@UiThread
	public AlbumListActivity_ViewBinding(AlbumListActivity target) {
		// Without a root view, lookups search the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
		target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
		target.pageIndexTv = Utils.findRequiredViewAsType(source, R.id.page_index_tv, "field 'pageIndexTv'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
		backImgClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AlbumListActivity target = this.target;
		// target is set to null first, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.nameTv = null;
		target.pageIndexTv = null;

		// The listener is removed from the back view so it no longer calls into the activity.
		backImgClick.setOnClickListener(null);
		backImgClick = null;
	}
}
