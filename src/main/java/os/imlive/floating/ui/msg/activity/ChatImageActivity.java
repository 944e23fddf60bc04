/*
 * Reads the image url from the intent, then lets the photo view close the page on a tap and passes
 * the url to ImageLoader with the application context.
 */
package os.imlive.floating.ui.msg.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.luck.picture.lib.photoview.PhotoView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseActivity;

/**
 * Shows the image of a chat message (extra "url") full screen, zoomable; a tap closes it.
 */
public class ChatImageActivity extends BaseActivity {

    @BindView(R.id.photo_view)
    public PhotoView photoView;

    public String url;

    @Override
    public int getLayoutID() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null when the extra is missing; it is passed to ImageLoader unchanged.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        // A tap closes the page, while PhotoView still handles zoom and pan gestures.
        photoView.setOnViewTapListener((view, x, y) -> finish());
        ImageLoader.load(FloatingApplication.getInstance(), url, photoView);
    }

    @Override
    public void loadData() {

    }
}
