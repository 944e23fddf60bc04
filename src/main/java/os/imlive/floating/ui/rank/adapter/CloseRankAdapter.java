/*
 * Pages through a fixed list of ready-made views, using each View itself as the page key.
 * instantiateItem adds the view at a position to the pager and returns it, isViewFromObject
 * compares by identity, and destroyItem removes that same view again.
 */
package os.imlive.floating.ui.rank.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class CloseRankAdapter extends PagerAdapter {

    public List<View> list;

    public CloseRankAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default answer keeps existing pages where they are, so changing the list and
        // notifying the adapter does not refresh pages that were already created.
        return super.getItemPosition(object);
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ((ViewPager)container).addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(list.get(position));
    }
}
