/*
 * Connects PublishDynamicActivity to its layout. The constructor looks up each required view in
 * the source view, assigns the matching fields and sends taps on four views to target.onClick.
 * unbind undoes all of this: it clears the fields and detaches every listener. The fields must not
 * be used before construction, and unbind may run only once.
 */
package os.imlive.floating.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. A second unbind throws because of this.
     */
    public PublishDynamicActivity target;

    /**
     * These references are kept so unbind can detach the click listeners.
     */
    public View viewDynamicPhoto;
    public View viewRemove;
    public View viewClose;
    public View viewPublish;

    @UiThread
    public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception if the id is missing or the view has another type. The text
        // names the field that needed the view.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", AppCompatEditText.class);
        target.mContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mContentCount'", AppCompatTextView.class);
        view = Utils
            .findRequiredView(source, R.id.iv_dynamic_photo, "field 'mDynamicPhoto' and method 'onClick'");
        target.mDynamicPhoto = Utils
            .castView(view, R.id.iv_dynamic_photo, "field 'mDynamicPhoto'", AppCompatImageView.class);
        viewDynamicPhoto = view;
        // The listener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils
            .findRequiredView(source, R.id.iv_remove, "field 'mRemove' and method 'onClick'");
        target.mRemove = Utils.castView(view, R.id.iv_remove, "field 'mRemove'", AppCompatImageView.class);
        viewRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close and publish views only get a click binding and are not stored in fields.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_publish, "method 'onClick'");
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields so the activity no longer holds these views.
        target.mContent = null;
        target.mContentCount = null;
        target.mDynamicPhoto = null;
        target.mRemove = null;

        // Removes the listeners so the views no longer point back at the activity.
        viewDynamicPhoto.setOnClickListener(null);
        viewDynamicPhoto = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
    }
}
