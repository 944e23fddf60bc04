/*
 * Pages through a list of image URLs. Each page gets a zoomable PhotoView on a black background,
 * which is removed when the pager destroys that page.
 */
package os.imlive.floating.ui.me.info.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.loader.ImageLoader;

public class AlbumAdapter extends PagerAdapter {

    public List<String> mList = new ArrayList<>();

    public AlbumAdapter(List<String> list) {
        // Keeps the caller's list itself in place of the initial empty one; getCount and
        // instantiateItem read it directly.
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // page to its view.
        return view == object;
    }

    //选中之外的其他图片的销毁;
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //创建并加载指定位置的图片
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page view is built with the application context, not the pager's.
        ImageView photoView = new PhotoView(FloatingApplication.getInstance());
        photoView.setBackgroundColor(Color.BLACK);
        ImageLoader.load(FloatingApplication.getInstance(), mList.get(position), photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }
}
