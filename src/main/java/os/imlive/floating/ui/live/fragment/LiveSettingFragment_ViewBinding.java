/*
 * Binds the views of a LiveSettingFragment layout to the fragment's fields and sends clicks on
 * thirteen of those views to the fragment's single onViewClicked handler. The constructor looks up
 * each view by id in the source view and casts the typed ones into the target's fields. For every
 * clickable view it also keeps the raw View in a field of its own, so that unbind can later detach
 * the listener. unbind reverses the constructor: it nulls the seventeen target fields, removes the
 * thirteen listeners and drops its own references. The binding is therefore meant to be created
 * once and unbound at most once; a second unbind throws.
 */
package os.imlive.floating.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;
import os.imlive.framework.view.RoundImageView;

public class LiveSettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null on the first unbind, and that null is how a
     * repeated unbind is detected.
     */
    public LiveSettingFragment target;
    /**
     * Each of these raw view references exists so that unbind can remove the click listener from
     * it. For the change-cover, cover-rule and agree views they are the only references, because
     * the target has no field for those views.
     */
    public View liveCoverImgView;
    public View shareWxImgView;
    public View sharePyqImgView;
    public View shareQqImgView;
    public View shareQzImgView;
    public View startLiveTvView;
    public View prepareLlView;
    public View beautyTvView;
    public View closePrepareImgView;
    public View cameraImgView;
    public View changeCoverTvView;
    public View coverRuleTvView;
    public View agreeTvView;

    /**
     * findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
     * missing from source, and the quoted description is used in that error message. A layout
     * without any of these ids therefore fails here, at bind time, rather than later.
     */
    @UiThread
    public LiveSettingFragment_ViewBinding(final LiveSettingFragment target, View source) {
        this.target = target;
        // The title edit text is bound for field access only and gets no click listener.
        target.liveTitleEt = Utils.findRequiredViewAsType(source, R.id.live_title_et, "field 'liveTitleEt'", AppCompatEditText.class);
        // The description names both the field and the click method, so an error for a missing
        // view points at both bindings.
        View liveCoverImg = Utils.findRequiredView(source, R.id.live_cover_img, "field 'liveCoverImg' and method 'onViewClicked'");
        // castView checks the found view against the declared widget type and throws if it is of
        // another type. The same View object is then kept untyped for unbinding.
        target.liveCoverImg = Utils.castView(liveCoverImg, R.id.live_cover_img, "field 'liveCoverImg'", RoundImageView.class);
        this.liveCoverImgView = liveCoverImg;
        // ButterKnife's DebouncingOnClickListener ignores a further click delivered before its
        // re-enable post has run, so a fast double tap calls onViewClicked once. Every listener
        // here calls the same method with the clicked view, so the fragment must tell the views
        // apart by their id.
        liveCoverImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View shareWxImg = Utils.findRequiredView(source, R.id.share_wx_img, "field 'shareWxImg' and method 'onViewClicked'");
        target.shareWxImg = Utils.castView(shareWxImg, R.id.share_wx_img, "field 'shareWxImg'", AppCompatImageView.class);
        this.shareWxImgView = shareWxImg;
        shareWxImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View sharePyqImg = Utils.findRequiredView(source, R.id.share_pyq_img, "field 'sharePyqImg' and method 'onViewClicked'");
        target.sharePyqImg = Utils.castView(sharePyqImg, R.id.share_pyq_img, "field 'sharePyqImg'", AppCompatImageView.class);
        this.sharePyqImgView = sharePyqImg;
        sharePyqImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View shareQqImg = Utils.findRequiredView(source, R.id.share_qq_img, "field 'shareQqImg' and method 'onViewClicked'");
        target.shareQqImg = Utils.castView(shareQqImg, R.id.share_qq_img, "field 'shareQqImg'", AppCompatImageView.class);
        this.shareQqImgView = shareQqImg;
        shareQqImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View shareQzImg = Utils.findRequiredView(source, R.id.share_qz_img, "field 'shareQzImg' and method 'onViewClicked'");
        target.shareQzImg = Utils.castView(shareQzImg, R.id.share_qz_img, "field 'shareQzImg'", AppCompatImageView.class);
        this.shareQzImgView = shareQzImg;
        shareQzImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View startLiveTv = Utils.findRequiredView(source, R.id.start_live_tv, "field 'startLiveTv' and method 'onViewClicked'");
        target.startLiveTv = Utils.castView(startLiveTv, R.id.start_live_tv, "field 'startLiveTv'", AppCompatTextView.class);
        this.startLiveTvView = startLiveTv;
        startLiveTv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View prepareLl = Utils.findRequiredView(source, R.id.prepare_ll, "field 'prepareLl' and method 'onViewClicked'");
        target.prepareLl = Utils.castView(prepareLl, R.id.prepare_ll, "field 'prepareLl'", LinearLayoutCompat.class);
        this.prepareLlView = prepareLl;
        prepareLl.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View beautyTv = Utils.findRequiredView(source, R.id.beauty_tv, "field 'beautyTv' and method 'onViewClicked'");
        target.beautyTv = Utils.castView(beautyTv, R.id.beauty_tv, "field 'beautyTv'", AppCompatTextView.class);
        this.beautyTvView = beautyTv;
        beautyTv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View closePrepareImg = Utils.findRequiredView(source, R.id.close_prepare_img, "field 'closePrepareImg' and method 'onViewClicked'");
        target.closePrepareImg = Utils.castView(closePrepareImg, R.id.close_prepare_img, "field 'closePrepareImg'", AppCompatImageView.class);
        this.closePrepareImgView = closePrepareImg;
        closePrepareImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View cameraImg = Utils.findRequiredView(source, R.id.camera_img, "field 'cameraImg' and method 'onViewClicked'");
        target.cameraImg = Utils.castView(cameraImg, R.id.camera_img, "field 'cameraImg'", AppCompatImageView.class);
        this.cameraImgView = cameraImg;
        cameraImg.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These six views are bound for field access only and have no listener, so no raw View is
        // kept for them here.
        target.flPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'flPhoto'", FrameLayout.class);
        target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayoutCompat.class);
        target.rlLivePrompt = Utils.findRequiredViewAsType(source, R.id.rl_live_prompt, "field 'rlLivePrompt'", RelativeLayout.class);
        target.tvLivePrompt = Utils.findRequiredViewAsType(source, R.id.tv_live_prompt, "field 'tvLivePrompt'", AppCompatTextView.class);
        target.uploading = Utils.findRequiredViewAsType(source, R.id.uploading, "field 'uploading'", AppCompatTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
        // The next three views are bound only for clicks; the fragment has no field for them, and
        // the description mentions only the method.
        View changeCoverTv = Utils.findRequiredView(source, R.id.change_cover_tv, "method 'onViewClicked'");
        this.changeCoverTvView = changeCoverTv;
        changeCoverTv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View coverRuleTv = Utils.findRequiredView(source, R.id.cover_rule_tv, "method 'onViewClicked'");
        this.coverRuleTvView = coverRuleTv;
        coverRuleTv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View agreeTv = Utils.findRequiredView(source, R.id.agree_tv, "method 'onViewClicked'");
        this.agreeTvView = agreeTv;
        agreeTv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears every binding the constructor made. After this call the fragment's view fields are
     * null, so any code that touches them after unbinding would get a NullPointerException.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LiveSettingFragment liveSettingFragment = this.target;
        // A non-null target means this is the first unbind.
        if (liveSettingFragment != null) {
            // Target is cleared first, so any later call finds null and falls through to the
            // exception.
            this.target = null;
            liveSettingFragment.liveTitleEt = null;
            liveSettingFragment.liveCoverImg = null;
            liveSettingFragment.shareWxImg = null;
            liveSettingFragment.sharePyqImg = null;
            liveSettingFragment.shareQqImg = null;
            liveSettingFragment.shareQzImg = null;
            liveSettingFragment.startLiveTv = null;
            liveSettingFragment.prepareLl = null;
            liveSettingFragment.beautyTv = null;
            liveSettingFragment.closePrepareImg = null;
            liveSettingFragment.cameraImg = null;
            liveSettingFragment.flPhoto = null;
            liveSettingFragment.llRule = null;
            liveSettingFragment.rlLivePrompt = null;
            liveSettingFragment.tvLivePrompt = null;
            liveSettingFragment.uploading = null;
            liveSettingFragment.tvStatus = null;
            // Each anonymous listener captures the fragment. Removing the listeners keeps views
            // that outlive this binding from holding a reference back to the fragment.
            this.liveCoverImgView.setOnClickListener(null);
            this.liveCoverImgView = null;
            this.shareWxImgView.setOnClickListener(null);
            this.shareWxImgView = null;
            this.sharePyqImgView.setOnClickListener(null);
            this.sharePyqImgView = null;
            this.shareQqImgView.setOnClickListener(null);
            this.shareQqImgView = null;
            this.shareQzImgView.setOnClickListener(null);
            this.shareQzImgView = null;
            this.startLiveTvView.setOnClickListener(null);
            this.startLiveTvView = null;
            this.prepareLlView.setOnClickListener(null);
            this.prepareLlView = null;
            this.beautyTvView.setOnClickListener(null);
            this.beautyTvView = null;
            this.closePrepareImgView.setOnClickListener(null);
            this.closePrepareImgView = null;
            this.cameraImgView.setOnClickListener(null);
            this.cameraImgView = null;
            this.changeCoverTvView.setOnClickListener(null);
            this.changeCoverTvView = null;
            this.coverRuleTvView.setOnClickListener(null);
            this.coverRuleTvView = null;
            this.agreeTvView.setOnClickListener(null);
            this.agreeTvView = null;
            return;
        }
        // Reached on a second unbind, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
