/*
 * Connects AddAdminActivity to its layout. The constructor finds each required view under the
 * source root, stores it in the activity's fields, and gives the fans, follow, back and search
 * views debouncing click listeners that forward to onViewClick. The clickable views are also kept
 * here so unbind can take their listeners off. unbind then clears the activity's view fields and
 * may run only once.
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
import os.imlive.floating.ui.widget.NoScrollViewPager;

public class AddAdminActivity_ViewBinding implements Unbinder {

	public AddAdminActivity target;
	public View tvFansClick;
	public View tvFollowClick;
	public View backImgClick;
	public View ivSearchClick;

	@UiThread
	public AddAdminActivity_ViewBinding(AddAdminActivity target) {
		// With no root given, the activity window's decor view is used, so lookups cover the whole
		// activity layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddAdminActivity_ViewBinding(final AddAdminActivity target, View source) {
		this.target = target;

		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
		// A single lookup serves both the tvFans field and its click listener, and the same view
		// is kept in tvFansClick for unbind.
		View view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClick'");
		target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", AppCompatTextView.class);
		tvFansClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClick'");
		target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", AppCompatTextView.class);
		tvFollowClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.propsVprPager = Utils.findRequiredViewAsType(source, R.id.props_vpr_pager, "field 'propsVprPager'", NoScrollViewPager.class);
		target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
		target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
		// The back and search views get only a click listener and no activity field.
		view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
		backImgClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
		ivSearchClick = view;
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
		AddAdminActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of running on fields that are
		// already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleTv = null;
		target.tvFans = null;
		target.tvFollow = null;
		target.propsVprPager = null;
		target.tvRightBottom = null;
		target.tvLeftBottom = null;

		// Listeners are removed from the stored views so they no longer call into the activity.
		tvFansClick.setOnClickListener(null);
		tvFansClick = null;
		tvFollowClick.setOnClickListener(null);
		tvFollowClick = null;
		backImgClick.setOnClickListener(null);
		backImgClick = null;
		ivSearchClick.setOnClickListener(null);
		ivSearchClick = null;
	}
}
