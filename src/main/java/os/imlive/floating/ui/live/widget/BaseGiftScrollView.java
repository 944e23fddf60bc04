/*
 * Shows a gift list as pages of eight grid cells in a ViewPager, with a PageControl indicator
 * below it when there is more than one page, and keeps track of the selected gift. setGifts
 * rebuilds every page, making one GiftAdapter per page and applying a starting selection taken
 * from its arguments. The adapters report taps back through giftSelect, which notifies the
 * SendConDisListener and clears the selection on the other pages. The selection lives in
 * currentGift, page, giftNumIndex and mPosition.
 */
package os.imlive.floating.ui.live.widget;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.ui.live.adapter.GiftAdapter;
import os.imlive.floating.ui.live.adapter.GiftPageAdapter;
import os.imlive.floating.ui.widget.MyGridView;
import os.imlive.floating.ui.widget.banner.PageControl;

public class BaseGiftScrollView extends LinearLayout implements PageControl.OnPageControlListener, GiftAdapter.GiftSelectedListener {
    public FragmentActivity mHost;
    public List<Gift> giftList = new ArrayList<>();
    /**
     * Cells per page; setGifts splits the list by this size and pads the last page up to it.
     */
    public int pageSize = 8;
    /**
     * Passed to every GiftAdapter. -2 enables the empty label and leaves the last page unpadded.
     */
    public int index;

    public SendConDisListener sendConDisListener;
    /**
     * One adapter per page, in page order; giftSelect indexes it by page number.
     */
    public List<GiftAdapter> giftAdapters;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.page_control_view)
    public LinearLayout pageControlView;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Created only when there is more than one page, so it may be null.
     */
    public PageControl pageControl;
    /**
     * Compared by gid in giftSelect to tell a new selection from a repeated tap; null before any
     * selection or after a -1 preselection.
     */
    public Gift currentGift;
    public boolean fromLive;
    public int number;
    public int page;//当前选中礼物所在页


    public BaseGiftScrollView(FragmentActivity host, int index, boolean fromLive, SendConDisListener sendConDisListener) {
        super(host);
        this.index = index;
        this.fromLive = fromLive;
        mHost = host;
        this.sendConDisListener = sendConDisListener;
        // Views are bound before initView registers on viewPager; no pages exist until setGifts is
        // called.
        ButterKnife.bind(this, LayoutInflater.from(host).inflate(R.layout.gift_control_view, this));
        initView();
    }

    /**
     * animationEnd and then onSelectGift fire only when the selected gift changes; onClickItem
     * fires on every tap.
     */
    public interface SendConDisListener {
        void onSelectGift(Gift gift);

        void animationEnd();

        void onClickItem();
    }

    private void initView() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator to the page the user swiped to; there is no indicator to
                // move when there is only one page.
                if (pageControl != null)
                    pageControl.moveToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onPageControl(Object data) {

    }

    @Override
    public void giftSelect(Gift gift, int page, int giftNumIndex, int mPosition) {//page==所在页:0 1,   giftNumIndex==礼物数字选择index,   mPosition==本页第几个
        // Tapping the gift already selected skips the change callbacks but still fires onClickItem
        // and records the new page, number index and position.
        if (currentGift == null || currentGift.getGid() != gift.getGid()) {
            if (sendConDisListener != null){
                sendConDisListener.animationEnd();
                sendConDisListener.onSelectGift(gift);
            }
        }

        if (sendConDisListener != null){
            sendConDisListener.onClickItem();
        }
        currentGift = gift;
        this.page = page;
        this.giftNumIndex = giftNumIndex;
        this.mPosition = mPosition;

        // currentSelectIndex starts at 0, so a first tap on page 0 clears nothing. A tap on page 2
        // sets current -1 on every other adapter, so only one page keeps a highlighted cell.
        if (currentSelectIndex != page) {
            currentSelectIndex = page;
            for (int i = 0; i < giftAdapters.size(); i++) {
                if (i != page) {
                    giftAdapters.get(i).setCurrent(-1);
                }
            }
        }

    }

    /**
     * currentSelectIndex is the page that last held the selection; giftNumIndex and mPosition
     * mirror the last tap or the setGifts preselection.
     */
    public int currentSelectIndex, giftNumIndex, mPosition;

    public void reset() {
    }

    public void setGifts(List<Gift> giftList, int numIndex, int index, int pagerIndex) {//numIndex == 礼物数字index   index == gird中索引  pagerIndex == 当前页
        // The empty label is only used in the -2 mode; in other modes an empty list just yields no
        // pages.
        if (tvEmpty != null && this.index == -2) {
            if (giftList == null || giftList.size() == 0) {
                tvEmpty.setVisibility(VISIBLE);
            } else {
                tvEmpty.setVisibility(GONE);
            }
        }
        // giftList is dereferenced from here on, so callers must pass a non-null list.
        this.giftList = giftList;
        ArrayList<View> viewLists = new ArrayList<>();
        int count = 0;
        // Ceiling division: 16 gifts give 2 pages, 17 give 3, none give 0.
        if (giftList.size() % pageSize == 0) {
            count = giftList.size() / pageSize;
        } else {
            count = giftList.size() / pageSize + 1;
        }
        // The old indicator and adapters are dropped before the rebuild.
        pageControlView.removeAllViews();
        giftAdapters = new ArrayList<>();

        if (count > 1) {
            pageControl = new PageControl(mHost, count, Color.WHITE, 4);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        }
        // Keeps every page attached rather than only its neighbours, so each adapter's selection
        // survives swiping.
        viewPager.setOffscreenPageLimit(count);
        for (int i = 0; i < count; i++) {
            List<Gift> giftLists = new ArrayList<>();
            // Page i takes list items i*8 to i*8+7 and stops at the end of the list.
            for (int j = i * pageSize; j < i * pageSize + pageSize && j < giftList.size(); j++) {
                giftLists.add(giftList.get(j));
            }

            int removeGiftNum = pageSize - giftLists.size();
            // Outside the -2 mode a short page is filled with empty Gift placeholders: 17 gifts
            // leave page 2 with 1 real cell and 7 empty ones.
            if (this.index != -2 && removeGiftNum > 0) {
                for (int k = 0; k < removeGiftNum; k++) {
                    Gift gift = new Gift();
                    gift.setEmpty(true);
                    giftLists.add(gift);
                }
            }

            View view = LayoutInflater.from(mHost).inflate(R.layout.include_gift_recycler_view, null);
            MyGridView gridView = view.findViewById(R.id.grid_view);
            // The page number i given here comes back as the page argument of giftSelect.
            GiftAdapter adapter = new GiftAdapter(mHost, giftLists, i, this.index, fromLive, this);
            giftAdapters.add(adapter);
            gridView.setAdapter(adapter);


            // Here index is the parameter, which hides the field read as this.index. A value of 0
            // preselects the first cell of page pagerIndex, and both inner branches take the same
            // steps.
            if (index == 0) {
                if(this.index !=-2){
                    if (pagerIndex == i) {
                        adapter.setCurrent(index);
                        adapter.setGiftNumIndex(numIndex);
                        if (giftLists.size() > 0) currentGift = giftLists.get(0);
                        giftNumIndex = numIndex;
                        mPosition = 0;
                    }}else {
                    if (pagerIndex == i) {
                        adapter.setCurrent(index);
                        adapter.setGiftNumIndex(numIndex);
                        if (giftLists.size() > 0) currentGift = giftLists.get(0);
                        giftNumIndex = numIndex;
                        mPosition = 0;
                    }
                }
            }else {
                if (pagerIndex == i) {
                    // -1 clears the selection: there is no current gift, the adapter's number
                    // index is 0 and mPosition is -1, while giftNumIndex keeps its old value.
                    if (index == -1) {
                        currentGift = null;
                        adapter.setGiftNumIndex(0);
                        adapter.setCurrent(index);
                        mPosition = -1;
                    } else {
                        // Selects cell index on page pagerIndex; index 3 on page 1 picks list item
                        // 11. currentGift changes only if the page holds that many cells.
                        adapter.setGiftNumIndex(numIndex);
                        adapter.setCurrent(index);
                        if (giftLists.size() > index) {
                            currentGift = giftLists.get(index);
                        }
                        giftNumIndex = numIndex;
                        mPosition = index;
                    }
                }

            }
            viewLists.add(view);
        }
        GiftPageAdapter adapter = new GiftPageAdapter(viewLists);
        viewPager.setAdapter(adapter);
        // An out-of-range pagerIndex leaves the pager on whatever page it shows after setAdapter.
        if (viewLists.size() > pagerIndex) {
            viewPager.setCurrentItem(pagerIndex);
        }
    }


}
