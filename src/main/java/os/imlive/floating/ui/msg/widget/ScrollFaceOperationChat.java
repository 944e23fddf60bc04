/*
 * Builds a face picker lazily: init creates a ViewPager whose adapter makes one GridView per page
 * on demand, plus a PageControl indicator, and keeps the two in step both ways. Each grid cell
 * maps to the face index page * FaceUtil.PAGE_SIZE + position. The extra last cell calls
 * deleteFaceImage, and cells past the end of FaceUtil.FACES are blank and ignore taps. Taps go to
 * the listener passed to the latest init call.
 */
package os.imlive.floating.ui.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import os.imlive.floating.ui.widget.banner.PageControl;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.FaceUtil;

/**
 * Face panel of the chat input: pages of faces (7 columns x 3 rows, the last cell deletes) with
 * a dot indicator. Built on the first {@link #init(FaceOperationListener)}.
 */
public class ScrollFaceOperationChat extends LinearLayout {

    public interface FaceOperationListener {
        /**
         * A face was tapped: its page and its index on that page.
         */
        void setFace(int page, int index);

        void deleteFaceImage();
    }

    public static final int COLUMNS = 7;

    /**
     * Set on the first init so later calls only replace the listener.
     */
    public boolean isInit;
    /**
     * Read at tap time, so replacing it also affects pages already built.
     */
    public FaceOperationListener listener;
    public ViewPager viewPager;
    public PageControl pageControl;

    public ScrollFaceOperationChat(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollFaceOperationChat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollFaceOperationChat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public boolean isInit() {
        return isInit;
    }

    public void init(FaceOperationListener listener) {
        // Stored before the early return, so a repeat call with a new listener still takes effect.
        this.listener = listener;
        if (isInit) {
            return;
        }
        isInit = true;
        Context context = getContext();
        // The pager and the indicator both use this count.
        int pages = FaceUtil.getPageCount();
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new FacePagerAdapter(pages));
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(160)));

        pageControl = new PageControl(context, pages, PageControl.DEFAULT_POSITION, 5);
        pageControl.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.topMargin = DensityUtil.dp2px(6);
        indicatorParams.bottomMargin = DensityUtil.dp2px(6);
        addView(pageControl, indicatorParams);
        // Indicator taps arrive as Object; only Integer positions move the pager.
        pageControl.setOnPageControlListener(obj -> {
            if (obj instanceof Integer) {
                viewPager.setCurrentItem((Integer) obj);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping moves the indicator, closing the loop with the listener above.
                pageControl.moveToPosition(position);
            }
        });
    }

    private GridView buildPage(int page) {
        Context context = getContext();
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setVerticalSpacing(DensityUtil.dp2px(6));
        grid.setSelector(android.R.color.transparent);
        grid.setAdapter(new FaceGridAdapter(page));
        // position is the cell within the page; setFace gets the page and that in-page position,
        // not the global index.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            // The delete cell sits at index PAGE_SIZE, right after the faces.
            if (position == FaceUtil.PAGE_SIZE) {
                listener.deleteFaceImage();
            } else if (page * FaceUtil.PAGE_SIZE + position < FaceUtil.FACES.length) {
                listener.setFace(page, position);
            }
        });
        return grid;
    }

    /**
     * Pages are built when the pager asks for them and removed when it drops them.
     */
    public class FacePagerAdapter extends PagerAdapter {
        public final int pages;

        public FacePagerAdapter(int pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the GridView itself, so identity decides.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView grid = buildPage(position);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Twenty faces of one page followed by the delete key.
     */
    public class FaceGridAdapter extends BaseAdapter {
        public final int page;

        public FaceGridAdapter(int page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            // One cell more than the faces per page, for the delete key.
            return FaceUtil.PAGE_SIZE + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView when given one; every property is set again so a reused
            // cell keeps no old text.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            // 24 in scaled pixels, the default unit of setTextSize.
            cell.setTextSize(24);
            cell.setMinHeight(DensityUtil.dp2px(40));
            // Example: with a page size of 20, page 2 cell 5 shows FACES[45].
            int index = page * FaceUtil.PAGE_SIZE + position;
            if (position == FaceUtil.PAGE_SIZE) {
                cell.setText("\u232B");
            } else if (index < FaceUtil.FACES.length) {
                cell.setText(FaceUtil.FACES[index]);
            } else {
                // The last page may be short; its spare cells stay empty.
                cell.setText("");
            }
            return cell;
        }
    }
}
