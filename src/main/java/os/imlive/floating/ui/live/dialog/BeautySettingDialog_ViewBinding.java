/*
 * Connects BeautySettingDialog's bound fields and handlers to views in its inflated layout. Five
 * views are assigned by id. The preview image is both assigned and given a touch listener, and the
 * reset and more-settings buttons are routed to onClick. unbind reverses this by nulling the
 * fields and removing the listeners, and a second call throws.
 */
package os.imlive.floating.ui.live.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.ui.seekbar.DiscreteSeekBar;

import os.imlive.floating.R;

public class BeautySettingDialog_ViewBinding implements Unbinder {
    /**
     * The target is set to null by unbind, so a later unbind detects that the bindings were
     * already cleared.
     */
    public BeautySettingDialog target;

    public View previewView;
    public View resetView;
    public View moreSettingView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public BeautySettingDialog_ViewBinding(final BeautySettingDialog target, View view) {
        this.target = target;
        target.mBeautyRv = Utils.findRequiredViewAsType(view, R.id.beauty_setting_rv_beauty, "field 'mBeautyRv'", RecyclerView.class);
        target.mFilterRv = Utils.findRequiredViewAsType(view, R.id.beauty_setting_rv_filter, "field 'mFilterRv'", RecyclerView.class);
        target.mFilterLl = Utils.findRequiredViewAsType(view, R.id.beauty_setting_ll_filter, "field 'mFilterLl'", FrameLayout.class);
        target.mFilterTv = Utils.findRequiredViewAsType(view, R.id.beauty_setting_tv_filter, "field 'mFilterTv'", AppCompatTextView.class);
        target.mFilterSb = Utils.findRequiredViewAsType(view, R.id.beauty_setting_sb_filter, "field 'mFilterSb'", DiscreteSeekBar.class);
        // One lookup serves both the field and the touch handler. castView then checks that the
        // view has the expected image type.
        View previewTouchView = Utils.findRequiredView(view, R.id.beauty_setting_iv_preview, "field 'mPreviewIv' and method 'onPreviewTouch'");
        target.mPreviewIv = Utils.castView(previewTouchView, R.id.beauty_setting_iv_preview, "field 'mPreviewIv'", AppCompatImageView.class);
        previewView = previewTouchView;
        previewTouchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                target.onPreviewTouch(v, event);
                // Returning true consumes every event, so ACTION_UP and ACTION_CANCEL keep
                // arriving after ACTION_DOWN. Without this, the preview could stay in its zeroed
                // state.
                return true;
            }
        });
        resetView = Utils.findRequiredView(view, R.id.beauty_tv_reset, "method 'onClick'");
        // Clicks are debounced, so a quick double tap triggers one onClick.
        resetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        moreSettingView = Utils.findRequiredView(view, R.id.beauty_tv_more_setting, "method 'onClick'");
        // Both buttons share onClick, which tells them apart by view id.
        moreSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BeautySettingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeautyRv = null;
        target.mFilterRv = null;
        target.mFilterLl = null;
        target.mFilterTv = null;
        target.mFilterSb = null;
        target.mPreviewIv = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // capture the dialog.
        previewView.setOnTouchListener(null);
        previewView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        moreSettingView.setOnClickListener(null);
        moreSettingView = null;
    }
}
