/*
 * ButterKnife binding for LivePushActivity: after the LiveBaseActivity binding runs, it binds the
 * video frame, the push container and the PK container with its left and right frames. unbind
 * clears these fields and then calls the base unbind. Every id is a required lookup, so binding
 * fails if the layout lacks any of them.
 */
package os.imlive.floating.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LivePushActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
    public LivePushActivity target;

    @UiThread
    public LivePushActivity_ViewBinding(LivePushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivePushActivity_ViewBinding(LivePushActivity target, View source) {
        // The base binding is set up first, so the inherited fields exist before these are
        // assigned.
        super(target, source);
        this.target = target;

        target.mFlVideoView = Utils.findRequiredViewAsType(source, R.id.fl_video_view, "field 'mFlVideoView'", FrameLayout.class);
        target.mLivePushFlContainer = Utils.findRequiredViewAsType(source, R.id.live_push_fl_container, "field 'mLivePushFlContainer'", FrameLayout.class);
        target.mFlPkContainer = Utils.findRequiredViewAsType(source, R.id.fl_pk_container, "field 'mFlPkContainer'", FrameLayout.class);
        target.mFlPk = Utils.findRequiredViewAsType(source, R.id.fl_pk, "field 'mFlPk'", FrameLayout.class);
        target.mFlPkLeft = Utils.findRequiredViewAsType(source, R.id.fl_pk_left, "field 'mFlPkLeft'", FrameLayout.class);
        target.mFlPkRight = Utils.findRequiredViewAsType(source, R.id.fl_pk_right, "field 'mFlPkRight'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LivePushActivity target = this.target;
        // Guards against unbinding twice; the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlVideoView = null;
        target.mLivePushFlContainer = null;
        target.mFlPkContainer = null;
        target.mFlPk = null;
        target.mFlPkLeft = null;
        target.mFlPkRight = null;

        // Base fields are released after this class's own fields.
        super.unbind();
    }
}
