/*
 * Shows a bottom-anchored dialog with up to two tabbed pages, recommended and family live lists,
 * each a two-column grid of anchors loaded page by page through LiveViewModel. Callers set the
 * recommend info and anchor id before showing. onCreate captures the activity, onCreateDialog
 * inflates the views and wires the tabs, and onStart builds the pages and starts their first
 * loads. Each list keeps an offset, a loading flag and a has-more flag, which are shared by
 * pull-to-refresh, scroll-to-bottom paging and the load callbacks. Tapping an anchor opens its
 * live room and dismisses the dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import common.util.dialog.window.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.LiveHotData;
import os.imlive.floating.data.model.LiveRecommendInfo;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.ui.live.adapter.CommLiveHotAdapter;
import os.imlive.floating.ui.live.adapter.LiveCommListTabAdapter;
import os.imlive.floating.ui.widget.MySwipeRefreshLayout;
import os.imlive.floating.ui.widget.NoScrollViewPager;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;
import os.imlive.floating.vm.UserViewModel;

public class RecommendLiveDialog extends BaseDialog {

    /**
     * This list instance is handed to the adapter with setNewInstance, and the load callbacks
     * clear and append to it in place before notifying.
     */
    public ArrayList<Anchor> recommendData = new ArrayList<Anchor>();
    public ArrayList<Anchor> familyData = new ArrayList<Anchor>();
    public LinearLayout llyClose;
    public FragmentActivity context;
    public ImageView ivClose;
    public NoScrollViewPager vpList;
    public TextView tvFamily;
    public TextView tvRecommend;
    public LiveCommListTabAdapter mAdapter;
    public List<View> mLiveFragments = new ArrayList<>();
    public MySwipeRefreshLayout slFamilyRefresh;
    public MySwipeRefreshLayout slRecommendRefresh;
    public RecyclerView rvFamilyList;
    public CommLiveHotAdapter familyLiveHotAdapter;
    public CommLiveHotAdapter recommendLiveHotAdapter;
    public boolean isRecommend = true;
    /**
     * Offsets are page indexes, not item counts; a request skips offset times limit items, so
     * offset 2 with limit 20 skips 40.
     */
    public int familyOffset = 0;
    public int familyLimit = 20;
    public int recommendOffset = 0;
    public int recommendLimit = 20;
    public RecyclerView rvRecommendList;
    public boolean recommendLoading;
    public boolean familyLoading;
    /**
     * Set when the last page came back full, and checked before scrolling triggers another page.
     */
    public boolean recommendMore;
    public boolean familyMore;
    public LiveViewModel mLiveViewModel;
    public UserViewModel userViewModel;
    public long anchorId;
    public boolean isFamily;
    public LiveRecommendInfo recommendInfo;

    /**
     * Reports whether the list is scrolled to its end, or false when given null. For example, with
     * range 2000, extent 800 and offset 1200, the sum 2000 reaches the range and the result is
     * true.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return false;
        }
        int extentY = recyclerView.computeVerticalScrollExtent();
        return recyclerView.computeVerticalScrollOffset() + extentY >= recyclerView.computeVerticalScrollRange();
    }


    /**
     * Pages are added in a fixed order, recommended first and then family, so a page's index
     * depends on which states are 1. With a null recommendInfo, no page is built.
     */
    private void initViewPager() {
        mLiveFragments.clear();
        if (recommendInfo != null) {
            if (recommendInfo.getRecommendState() == 1) {
                View recommendLive = View.inflate(context, R.layout.fragment_recommend_live_list, null);
                rvRecommendList = recommendLive.findViewById(R.id.rv_recommend_list);
                slRecommendRefresh = recommendLive.findViewById(R.id.sl_recommend_refresh);
                mLiveFragments.add(recommendLive);

                setRecommendView();
                tvRecommend.setVisibility(View.VISIBLE);
                getLiveCommendList();
                setTabStatus(true);
            } else {
                tvRecommend.setVisibility(View.GONE);
            }
            if (recommendInfo.getGuildState() == 1) {
                View familyLive = View.inflate(context, R.layout.fragment_family_live_list, null);
                rvFamilyList = familyLive.findViewById(R.id.rv_family_list);
                slFamilyRefresh = familyLive.findViewById(R.id.sl_family_refresh);
                mLiveFragments.add(familyLive);

                setFamilyView();
                tvFamily.setVisibility(View.VISIBLE);
                getLiveFamilyList();
                // With both pages on, the recommended tab stays highlighted; with only the family
                // page, the family tab is highlighted.
                setTabStatus(recommendInfo.getRecommendState() == 1);
            } else {
                tvFamily.setVisibility(View.GONE);
            }
        }

        // The adapter is set only when at least one page exists. Otherwise the pager keeps no
        // adapter, and onStart will call this method again on a later start.
        if (mLiveFragments.size() > 0) {
            mAdapter = new LiveCommListTabAdapter(mLiveFragments);
            vpList.setAdapter(mAdapter);
            vpList.setNoScroll(true);
            // A limit equal to the page count keeps every page alive, so switching tabs does not
            // drop a loaded list.
            vpList.setOffscreenPageLimit(mLiveFragments.size());
            vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private void setRecommendView() {
        rvRecommendList.setPadding(DensityUtil.dp2px2(8), DensityUtil.dp2px2(5), DensityUtil.dp2px2(8), DensityUtil.dp2px2(10));
        recommendLiveHotAdapter = new CommLiveHotAdapter();
        rvRecommendList.setLayoutManager(new GridLayoutManager(context, 2));
        rvRecommendList.setAdapter(recommendLiveHotAdapter);
        recommendLiveHotAdapter.setNewInstance(recommendData);
        recommendLiveHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes recommendData directly, since that list backs the adapter. Only
            // items of type 2 are cast to Anchor and opened; other types are ignored.
            MultiItemEntity item = recommendData.get(position);
            if (item.getItemType() == 2) {
                Anchor anchor = (Anchor) item;
                // 用户跳入直播间统计
                userActionLog();
                // The anchor's index and the whole list are passed along with the anchor.
                EnterLiveUtils.enterLivePlay(context, anchor, recommendData.indexOf(anchor),recommendData);
                dismiss();
            }
        });
        slRecommendRefresh.setOnRefreshListener(() -> {
            // A refresh during a load only stops the spinner; the running load's callback will
            // still update the list.
            if (recommendLoading) {
                slRecommendRefresh.setRefreshing(false);
                return;
            }
            // Resetting to 0 makes the callback clear the list before adding the first page.
            recommendOffset = 0;
            getLiveCommendList();
        });

        rvRecommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page is requested only when scrolling has settled at the bottom, no
                // load is running and the last page was full.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && isBottom(rvRecommendList) && !recommendLoading && recommendMore) {
                    ++recommendOffset;
                    getLiveCommendList();
                }
            }

        });
    }


    private void setFamilyView() {
        rvFamilyList.setPadding(DensityUtil.dp2px2(8), DensityUtil.dp2px2(5), DensityUtil.dp2px2(8), DensityUtil.dp2px2(10));
        familyLiveHotAdapter = new CommLiveHotAdapter();
        rvFamilyList.setLayoutManager(new GridLayoutManager(context, 2));
        rvFamilyList.setAdapter(familyLiveHotAdapter);
        familyLiveHotAdapter.setNewInstance(familyData);
        familyLiveHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same lookup as the recommended list, but no click log is written here.
            MultiItemEntity item = familyData.get(position);
            if (item.getItemType() == 2) {
                Anchor anchor = (Anchor) item;
                EnterLiveUtils.enterLivePlay(context, anchor, familyData.indexOf(anchor),familyData);
                dismiss();
            }
        });
        slFamilyRefresh.setOnRefreshListener(() -> {
            if (familyLoading) {
                slFamilyRefresh.setRefreshing(false);
                return;
            }
            familyOffset = 0;
            getLiveFamilyList();
        });

        rvFamilyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (RecyclerView.SCROLL_STATE_IDLE == newState && isBottom(rvFamilyList) && !familyLoading && familyMore) {
                    ++familyOffset;
                    getLiveFamilyList();
                }
            }

        });
    }

    private void setRecommendData() {
    }

    private void setFamilyData() {
    }

    private void getLiveFamilyList() {
        // The loading flag drops overlapping requests, such as a refresh and a scroll-triggered
        // page arriving together.
        if (familyLoading) {
            return;
        }
        familyLoading = true;
        // The dialog is the lifecycle owner of the observer, so updates arrive only while it is
        // started. Each call observes the LiveData returned by that request.
        mLiveViewModel.getLiveFamilyList(anchorId, familyOffset * familyLimit, familyLimit).observe(this, response -> {
            // The flag and the spinner are reset before the success check, so a failed load also
            // ends the loading state.
            familyLoading = false;
            if (slFamilyRefresh != null) {
                slFamilyRefresh.setRefreshing(false);
            }
            if (response.succeed()) {
                LiveHotData data = response.getData();
                List<Anchor> list = new ArrayList<Anchor>();

                // Family pages read getAnchorList, while recommended pages read getAnchors; a
                // missing list counts as an empty page.
                if (data != null && data.getAnchorList() != null) {
                    list = data.getAnchorList();
                }
                // More is assumed when at least 20 items arrive. The fixed 19 matches a full page
                // only while familyLimit is 20: 20 items sets it true, 12 sets it false.
                familyMore = list.size() > 19;
                if (familyData == null) {
                    familyData = new ArrayList<>();
                }
                // Offset 0 comes from the first load or a refresh, so the list is replaced rather
                // than extended.
                if (familyOffset == 0) {
                    familyData.clear();
                }
                familyData.addAll(list);
                familyLiveHotAdapter.notifyDataSetChanged();
            } else if (familyOffset > 0) {
                --familyOffset;
            }
        });
    }

    private void getLiveCommendList() {
        if (recommendLoading) {
            return;
        }
        recommendLoading = true;
        mLiveViewModel.getLiveCommendList(anchorId, recommendOffset * recommendLimit, recommendLimit).observe(this, response -> {
            recommendLoading = false;
            if (slRecommendRefresh != null) {
                slRecommendRefresh.setRefreshing(false);
            }
            if (response.succeed()) {
                LiveHotData data = response.getData();
                List<Anchor> list = new ArrayList<Anchor>();

                if (data != null && data.getAnchors() != null) {
                    list = data.getAnchors();
                }
                // Same full-page rule as the family list: 20 or more items from a 20-item request
                // means another page may exist.
                recommendMore = list.size() > 19;
                if (recommendData == null) {
                    recommendData = new ArrayList<>();
                }
                if (recommendOffset == 0) {
                    recommendData.clear();
                }
                recommendData.addAll(list);
                recommendLiveHotAdapter.notifyDataSetChanged();
            } else if (recommendOffset > 0) {
                --recommendOffset;
            }
        });
    }

    private void initView() {
        // Both view models are scoped to the host activity and created with a plain no-argument
        // factory.
        mLiveViewModel = new ViewModelProvider(context, new ViewModelProvider.NewInstanceFactory()).get(LiveViewModel.class);
        userViewModel = new ViewModelProvider(context, new ViewModelProvider.NewInstanceFactory()).get(UserViewModel.class);
        llyClose.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());
        tvRecommend.setOnClickListener(mOnClickListener);
        tvFamily.setOnClickListener(mOnClickListener);
        // The recommended tab starts selected, whichever pages initViewPager builds later.
        isRecommend = true;
        setTabStatus(true);

    }

    /**
     * The selected tab is drawn white, bold and 19, and the other gray, regular and 17.
     */
    private void setTabStatus(boolean isRecommend) {
        tvRecommend.setTextColor(isRecommend ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_81817F));
        tvFamily.setTextColor(isRecommend ? context.getResources().getColor(R.color.color_81817F) : context.getResources().getColor(R.color.white));
        tvRecommend.setTextSize(isRecommend ? 19 : 17);
        tvFamily.setTextSize(isRecommend ? 17 : 19);
        tvRecommend.setTypeface(isRecommend ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvFamily.setTypeface(isRecommend ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
    }

    public final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A tab click acts only when it changes the selection. Family moves the pager to page
            // 1 and recommended moves it to page 0.
            switch (v.getId()) {
                case R.id.tv_family:
                    if (isRecommend) {
                        isRecommend = false;
                        setTabStatus(false);
                        vpList.setCurrentItem(1);

                    }
                    break;
                case R.id.tv_recommend:
                    if (!isRecommend) {
                        isRecommend = true;
                        setTabStatus(true);
                        vpList.setCurrentItem(0);
                    }
                    break;
            }
        }
    };

    /**
     * anchorId is sent with both list requests and the click log. isFamily is only stored here.
     */
    public void isFamily(boolean isFamily, long anchorId) {
        this.isFamily = isFamily;
        this.anchorId = anchorId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateDialog and later calls use this activity, so they rely on onCreate having run
        // first.
        context = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.dialog_recommend_live, null);
        LinearLayout llyView = view.findViewById(R.id.lly_view);
        llyClose = view.findViewById(R.id.lly_close);
        ivClose = view.findViewById(R.id.iv_close);
        vpList = view.findViewById(R.id.vp_list);
        tvFamily = view.findViewById(R.id.tv_family);
        tvRecommend = view.findViewById(R.id.tv_recommend);
        // The cast requires lly_view's parent in the layout to be a LinearLayoutCompat; any other
        // parent type throws ClassCastException.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) llyView.getLayoutParams();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;


        // The content spans the screen width minus 40 dp, for example 1080 − 120 = 960 px at a
        // density of 3.
        layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
        llyView.setLayoutParams(layoutParams);

        Dialog dialog = new Dialog(context, R.style.RightDialog);
        // The window is sized to the full screen and anchored at the bottom.
        Window dialogWindow = IntentFactory.createWindow(dialog, view, true, true);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        // initView runs after every view lookup above, because it attaches listeners to those
        // views and styles the tab labels.
        initView();
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pages are built and first loads started once the dialog's views exist, once for each
        // pager the dialog builds.
        if (vpList.getAdapter() == null) {
            initViewPager();
        }
    }

    /**
     * The click is logged with this dialog's anchorId, not the id of the tapped anchor. Only the
     * recommended list calls it.
     */
    private void userActionLog() {
        MobAgent.pushClickRoomRecommend(context, anchorId);
    }

    /**
     * This must be set before onStart. With null, initViewPager builds no pages.
     */
    public void setRecommendInfo(LiveRecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }
}
