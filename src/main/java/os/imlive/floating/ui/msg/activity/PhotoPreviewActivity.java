/*
 * Shows one image, given by URL in the intent extra "url", in a zoomable PhotoView and closes on a
 * tap. start writes the extra and initVariables reads it back, so both must use the same key.
 * initViews loads the URL that initVariables stored, so initVariables must have run first.
 */
package os.imlive.floating.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.luck.picture.lib.photoview.PhotoView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseActivity;

/**
 * Previews one photo (a moment's picture) full screen, zoomable; a tap closes it.
 */
public class PhotoPreviewActivity extends BaseActivity {

    @BindView(R.id.photo_view)
    public PhotoView photoView;

    public String url;

    /**
     * Needs no Activity context, since the intent carries no flags and startActivity is called on
     * whatever context is passed.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        // The tap listener fires for a tap anywhere on the PhotoView and finishes the activity.
        photoView.setOnViewTapListener((view, x, y) -> finish());
        ImageLoader.load(FloatingApplication.getInstance(), url, photoView);
    }

    @Override
    public void loadData() {

    }
}
