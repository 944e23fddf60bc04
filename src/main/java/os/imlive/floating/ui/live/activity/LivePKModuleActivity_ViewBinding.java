/*
 * ButterKnife binding for LivePKModuleActivity: the constructor looks up the back image, title,
 * list and refresh layout in the decor view or a given source and assigns them to the activity's
 * fields. It also hooks the back image's click to onViewClicked. The views must already be
 * inflated, because required lookups fail when an id is missing. unbind clears the fields and the
 * listener, and it can run only once.
 */
package os.imlive.floating.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LivePKModuleActivity_ViewBinding implements Unbinder {
    public LivePKModuleActivity target;

    /**
     * Keeps the back image so that unbind can detach its click listener.
     */
    public View view7f0a0086;

    @UiThread
    public LivePKModuleActivity_ViewBinding(LivePKModuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivePKModuleActivity_ViewBinding(final LivePKModuleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", AppCompatImageView.class);
        view7f0a0086 = view;
        // The debouncing listener drops clicks that come in quick succession, so rapid taps do not
        // call finish repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", AppCompatTextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePKModuleActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_img = null;
        target.title_tv = null;
        target.rv = null;
        target.srl = null;

        view7f0a0086.setOnClickListener(null);
        view7f0a0086 = null;
    }
}
