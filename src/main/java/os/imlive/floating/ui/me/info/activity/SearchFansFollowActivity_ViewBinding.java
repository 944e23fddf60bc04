/*
 * Connects the search screen's views to its activity. The title, keyword field, result list and
 * empty tip are looked up as required views under the root, cast to their types and stored in the
 * target. The back button is wired to onCancel through a debouncing listener, and that view is
 * kept for unbind. unbind clears the fields and the listener and can run only once.
 */
package os.imlive.floating.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.MyEditText;

public class SearchFansFollowActivity_ViewBinding implements Unbinder {
  public SearchFansFollowActivity target;

  public View view7f0a0086;

  @UiThread
  public SearchFansFollowActivity_ViewBinding(SearchFansFollowActivity target) {
    // The decor view is used as the root, so the content view must already be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFansFollowActivity_ViewBinding(final SearchFansFollowActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.mKeywordEdt = Utils.findRequiredViewAsType(source, R.id.search_edt_keyword, "field 'mKeywordEdt'", MyEditText.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv_search, "field 'mSearchRv'", RecyclerView.class);
    target.empty_tv_tips = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'empty_tv_tips'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onCancel'");
    // The back button has no field in the target, so this reference is the only way unbind can
    // reach it.
    view7f0a0086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFansFollowActivity target = this.target;
    // Calling unbind again throws instead of touching the null target or view.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.mKeywordEdt = null;
    target.mSearchRv = null;
    target.empty_tv_tips = null;

    view7f0a0086.setOnClickListener(null);
    view7f0a0086 = null;
  }
}
