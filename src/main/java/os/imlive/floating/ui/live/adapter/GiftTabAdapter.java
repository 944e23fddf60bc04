/*
 * Pages a list of BaseGiftScrollView instances in a ViewPager, with tab titles taken from a
 * parallel list. Each page's view is also its key, so isViewFromObject compares by reference.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import os.imlive.floating.ui.live.widget.BaseGiftScrollView;

public class GiftTabAdapter extends PagerAdapter {
    /**
     * list and mTabTitles are read at the same position, so they need the same order and at least
     * as many titles as pages.
     */
    public List<BaseGiftScrollView> list;
    public List<String> mTabTitles;

    public GiftTabAdapter(List<BaseGiftScrollView> list, List<String> mTabTitles) {
        this.mTabTitles = mTabTitles;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }

    /**
     * The default keeps existing pages in place when notifyDataSetChanged is called.
     */
    @Override
    public int getItemPosition(Object object) {
        //Warning：请注意这里传递过来的参数object并不是view，而是instantiateItem中返回的值
        return super.getItemPosition(object);
    }

    /**
     * With fewer titles than pages, this throws IndexOutOfBoundsException.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles.get(position);
    }

    /**
     * 给ViewPager添加内容，position为将要显示的页的位置，从0开始
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        // Returning the view itself is what lets isViewFromObject match the page by reference.
        return list.get(position);
    }
}
