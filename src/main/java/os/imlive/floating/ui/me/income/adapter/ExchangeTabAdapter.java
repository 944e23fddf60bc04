package os.imlive.floating.ui.me.income.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager over views that already exist, with one title per view for the tab strip. Each view is
 * added once and must not have a parent yet.
 */
public class ExchangeTabAdapter extends PagerAdapter {

    public ArrayList<View> mViews;

    public String[] mTabTitles;

    public ExchangeTabAdapter(ArrayList<View> views, String[] titles) {
        mViews = views;
        mTabTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
