/*
 * ButterKnife binding for LivePlayActivity that first lets the LiveBaseActivity binding bind the
 * shared views, then binds the two video previews, the cover image and the PK, voice and video
 * containers. unbind reverses this order: it clears this class's fields first and then calls the
 * base unbind. Each lookup is required, so the layout must contain every listed id.
 */
package os.imlive.floating.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LivePlayActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
    public LivePlayActivity target;

    @UiThread
    public LivePlayActivity_ViewBinding(LivePlayActivity target) {
        // With no source given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
        // The base binding runs first so the inherited fields are set before this class adds its
        // own.
        super(target, source);
        this.target = target;

        target.mPreviewSv = Utils.findRequiredViewAsType(source, R.id.live_play_sv_preview, "field 'mPreviewSv'", TXCloudVideoView.class);
        target.mPreviewSvPK = Utils.findRequiredViewAsType(source, R.id.live_play_sv_preview_pk, "field 'mPreviewSvPK'", TXCloudVideoView.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.live_play_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
        target.flPk = Utils.findRequiredViewAsType(source, R.id.fl_pk, "field 'flPk'", FrameLayout.class);
        target.flPkContainer = Utils.findRequiredViewAsType(source, R.id.fl_pk_container, "field 'flPkContainer'", FrameLayout.class);
        target.livePlayFlContainer = Utils.findRequiredViewAsType(source, R.id.live_play_fl_container, "field 'livePlayFlContainer'", RelativeLayout.class);
        target.videoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'videoRl'", RelativeLayout.class);
        target.flVoiceContainer = Utils.findRequiredViewAsType(source, R.id.fl_voice_container, "field 'flVoiceContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LivePlayActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreviewSv = null;
        target.mPreviewSvPK = null;
        target.mCoverIv = null;
        target.flPk = null;
        target.flPkContainer = null;
        target.livePlayFlContainer = null;
        target.videoRl = null;
        target.flVoiceContainer = null;

        // Base cleanup runs last, after this class's fields are released.
        super.unbind();
    }
}
