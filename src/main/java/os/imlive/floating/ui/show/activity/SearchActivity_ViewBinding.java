/*
 * Connects SearchActivity's annotated fields and its cancel handler to views in the layout. The
 * constructor looks up the keyword box, result list and empty tip, and routes cancel clicks to
 * onCancel. unbind reverses this and nulls the fields. The content view must already be set when
 * the constructor runs, because each lookup requires its view to exist, and unbind may run only
 * once.
 */
package os.imlive.floating.ui.show.activity;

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

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    public SearchActivity target;

    /**
     * Kept so unbind can detach the click listener it installed.
     */
    public View cancelView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error that Butter Knife raises when the
        // view is missing or of the wrong type.
        target.mKeywordEdt = Utils.findRequiredViewAsType(source, R.id.search_edt_keyword, "field 'mKeywordEdt'", MyEditText.class);
        target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv_search, "field 'mSearchRv'", RecyclerView .class);
        target.empty_tv_tips = Utils.findRequiredViewAsType(source,R.id.empty_tv_tips,"field 'empty_tv_tips'", AppCompatTextView.class);
        View view;
        cancelView = Utils.findRequiredView(source, R.id.search_tv_cancel, "method 'onCancel'");
        view = cancelView;
        // A debouncing listener drops clicks that arrive before the previous one has been handled,
        // so a fast double tap calls onCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeywordEdt = null;
        target.mSearchRv = null;
        target.empty_tv_tips = null;

        // Removing the listener releases its reference to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
