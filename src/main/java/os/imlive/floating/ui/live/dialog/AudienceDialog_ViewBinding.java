/*
 * Connects the three @BindView fields of AudienceDialog to views looked up by id in a source view,
 * and clears them again on unbind. The one-argument constructor uses the dialog window's decor
 * view as the source.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class AudienceDialog_ViewBinding implements Unbinder {
    public AudienceDialog target;

    @UiThread
    public AudienceDialog_ViewBinding(AudienceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudienceDialog_ViewBinding(AudienceDialog target, View source) {
        this.target = target;

        // Each lookup finds the view by id in source and casts it to the field's type; the quoted
        // name is used to describe the field if the lookup fails.
        target.onlineAudienceCount = Utils.findRequiredViewAsType(source, R.id.online_audience_count, "field 'onlineAudienceCount'", TextView.class);
        target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
        target.audienceSlRefresh = Utils.findRequiredViewAsType(source, R.id.audience_sl_refresh, "field 'audienceSlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields are nulled, so a second unbind call reaches the
        // IllegalStateException instead of running again.
        AudienceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.onlineAudienceCount = null;
        target.audienceRvAudience = null;
        target.audienceSlRefresh = null;
    }
}
