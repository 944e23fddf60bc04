/*
 * Pages a fixed list of prebuilt views in a ViewPager; each page's own view serves as its key, so
 * isViewFromObject is an identity check.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 礼物
 */

public class GiftPageAdapter extends PagerAdapter {
    /**
     * Views are added and removed by position, so the list's order must match the pager's
     * positions.
     */
    public List<View> list;

    public GiftPageAdapter(List<View> list) {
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
     * 给ViewPager添加内容，position为将要显示的页的位置，从0开始
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        return list.get(position);
    }
}
