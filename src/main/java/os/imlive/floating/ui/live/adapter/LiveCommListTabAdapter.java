/*
 * Pages a ViewPager through a fixed list of ready-made views, adding the view at a position when
 * the pager asks for it and removing it when the page is dropped.
 */
package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class LiveCommListTabAdapter extends PagerAdapter {

    public List<View> list;

    public LiveCommListTabAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter's default, which treats every page as unchanged, so
        // notifyDataSetChanged does not rebuild existing pages.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(list.get(position));
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return list.get(position);

    }
}
