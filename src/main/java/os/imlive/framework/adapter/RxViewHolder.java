package os.imlive.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.loader.ImageLoader;

/**
 * View holder used both with the BRVAH adapters and with {@link BaseQuickAdapter}; it adds
 * null-safe text setters and image loading to BRVAH's holder.
 */
public class RxViewHolder extends BaseViewHolder {

    public RxViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * Sets the text; null shows as empty.
     */
    public RxViewHolder setTextSafe(int viewId, Object text) {
        TextView textView = getViewOrNull(viewId);
        if (textView != null) {
            textView.setText(text == null ? "" : String.valueOf(text));
        }
        return this;
    }

    /**
     * Sets the text when the view exists; an empty value clears it.
     */
    public RxViewHolder setViewText(int viewId, String text) {
        TextView textView = getViewOrNull(viewId);
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
        return this;
    }

    /**
     * Loads the image url into the ImageView with that id.
     */
    public RxViewHolder loadImage(Context context, int viewId, String url) {
        ImageView imageView = getViewOrNull(viewId);
        if (imageView != null) {
            ImageLoader.load(context, url, imageView);
        }
        return this;
    }
}
