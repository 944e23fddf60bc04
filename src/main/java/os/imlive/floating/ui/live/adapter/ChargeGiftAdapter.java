package os.imlive.floating.ui.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Serves ViewPager pages from a list of ready-built views. Each view is attached when its position
 * is instantiated, it is its own page key, and it is detached when destroyed.
 */
public class ChargeGiftAdapter extends PagerAdapter {


  public List<View> list;

  public ChargeGiftAdapter(List<View> list) {
    this.list = list;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    // Identity comparison works because instantiateItem returns the page view itself as the key
    // object.
    return view == o;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView(list.get(position));
  }

  @Override
  public int getItemPosition(Object object) {
    // The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does not
    // re-create pages that already exist.
    return super.getItemPosition(object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ((ViewPager) container).addView(list.get(position));
    return list.get(position);
  }
}
