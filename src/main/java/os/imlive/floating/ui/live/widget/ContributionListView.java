/*
 * Shows a contribution ranking: the first three entries go to a ContributionTopHeaderView and the
 * rest to a RecyclerView through ContributionAdapter, with a footer sized to fill the leftover
 * space. init must run once before setData, because it inflates the layout, binds views through
 * ButterKnife and creates the header, footer and adapter that handleSucceedResponse writes to.
 * setData splits each list at index 3, and judgeEmpty then resizes the footer and decides whether
 * to show the "no more" tip.
 */
package os.imlive.floating.ui.live.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import k.o.a.a.y0.a;

import os.imlive.floating.R;
import os.imlive.floating.data.model.GiftRank;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.RankPeriod;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.adapter.ContributionAdapter;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.PKViewModel;
import os.imlive.floating.vm.RelationViewModel;

public class ContributionListView extends LinearLayout {

    @BindView(R.id.rank_sl_refresh)
    public SwipeRefreshLayout mRefreshSl;

    @BindView(R.id.rank_rv_rank)
    public RecyclerView mRankRv;

    @BindView(R.id.my_rank_num_tv)
    public AppCompatTextView myRankNumTv;

    @BindView(R.id.head_img)
    public AppCompatImageView headImg;

    @BindView(R.id.name_tv)
    public AppCompatTextView nameTv;

    @BindView(R.id.rank_content_tv)
    public AppCompatTextView rankContentTv;

    @BindView(R.id.my_rank_ll)
    public LinearLayout myRankLl;


    public int mLimit = 20;

    public int screenWidth, screenHeight;
    public FragmentActivity mHost;
    public Typeface typeface;

    public ContributionAdapter mAdapter;
    public ContributionTopHeaderView mHeaderView;
    public View footView;
    public AppCompatTextView empty_tv_tips;
    public LinearLayout foot_ll;
    public List<PKContribution> mContributionListTop3 = new ArrayList<>();
    public List<PKContribution> mContributionListOther = new ArrayList<>();
    public Resources resources;
    public long mTid;
    public long pkId;

    public PKViewModel mPKViewModel;
    public RelationViewModel mRelationViewModel;
    public int rankType;
    /**
     * extHeight is the height the footer fills when there are no lower ranks; extItemCount is how
     * many 68dp rows the list should show before the footer shrinks.
     */
    public int extHeight;
    public int extItemCount;
    public RankPeriod mPeriod;
    public boolean fromLive;
    public boolean isSelf;
    public List<PKContribution> ranks = new ArrayList<>();

    public ContributionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContributionListView(Context context) {
        super(context);
    }

    /**
     * Opens UserInfoActivity for the ranked user, passing the user's uid under "uid".
     */
    private void jumpToUserInfoActivity(GiftRank rank) {
        UserBase user = rank.getUser();
        Intent intent = new Intent(mHost, UserInfoActivity.class);
        intent.putExtra("uid", user.getUid());
        mHost.startActivity(intent);
    }

    public boolean isInit;

    public void init(FragmentActivity mHost,
                            long mTid,
                            long pkId,
                            int rankType,
                            boolean fromLive
    ) {
        // Runs only once; later calls, with any arguments, are ignored.
        if (isInit) return;
        isInit = true;
        this.mHost = mHost;
        this.mTid = mTid;
        this.pkId = pkId;
        this.rankType = rankType;
        this.fromLive = fromLive;
        // True only when a user is logged in and their uid equals mTid.
        isSelf = UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getUid() == mTid;
        resources = this.mHost.getResources();
        typeface = Typeface.createFromAsset(this.mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");
        mPKViewModel = new ViewModelProvider(this.mHost).get(PKViewModel.class);
        mRelationViewModel = new ViewModelProvider(this.mHost).get(RelationViewModel.class);

        screenHeight = a.x0(mHost);
        screenWidth = a.y0(mHost);
        // Inside live, the sizes are fixed at 117dp and 2 rows. Otherwise extHeight is a.x0 of the
        // host minus 466dp when mTid is 0, or 336dp when it is not, and rows = extHeight / 68dp +
        // 1; e.g. 1000px at density 3 gives 1000 / 204 = 4, plus 1, for 5 rows.
        if (fromLive) {
            extHeight = DensityUtil.dp2px(117);
            extItemCount = 2;
        } else {
            extHeight = screenHeight - DensityUtil.dp2px((mTid == 0 ? 466 : 336));
            extItemCount = extHeight / DensityUtil.dp2px(68) + 1;
        }


        initView();
        // ranks is still empty here, so this clears header and list; judgeEmpty(true) then keeps
        // the "no more" tip hidden.
        handleSucceedResponse(ranks);
        judgeEmpty(true);
    }


    public void setData(List<PKContribution> list) {
        handleSucceedResponse(list);
    }


    /**
     * A null list counts as empty. With 5 entries, indexes 0 to 2 go to the header and 3 to 4 to
     * the adapter; both are subList views backed by the caller's list.
     */
    private void handleSucceedResponse(List<PKContribution> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        int len = list.size();
        if (len > 3) {
            mContributionListTop3 = list.subList(0, 3);
            mContributionListOther = list.subList(3, len);
        } else {
            // Three entries or fewer are copied into a fresh list, and the lower part is left
            // empty.
            mContributionListTop3 = new ArrayList<>();
            mContributionListTop3.clear();
            mContributionListTop3.addAll(list);
            mContributionListOther = new ArrayList<>();
        }
        mHeaderView.setRanks(mContributionListTop3);
        mAdapter.setGiftRankListOther(mContributionListOther);
        judgeEmpty(false);
    }

    private void initView() {
        // Inflating with this as root attaches the layout here, and ButterKnife needs those views
        // in place before binding.
        View localView = LayoutInflater.from(mHost).inflate(R.layout.fragment_base_contribution, this);
        ButterKnife.bind(this, localView);
        // The personal rank row is shown only when mTid is 0.
        if (mTid != 0) {
            myRankLl.setVisibility(GONE);
        }
        mHeaderView = new ContributionTopHeaderView(mHost, rankType, screenWidth);
        footView = LayoutInflater.from(mHost).inflate(R.layout.foot_view_rank, null);
        foot_ll = footView.findViewById(R.id.foot_ll);
        empty_tv_tips = footView.findViewById(R.id.empty_tv_tips);
        mAdapter = new ContributionAdapter(mHost, mHeaderView, footView, typeface, rankType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
        mRankRv.setLayoutManager(linearLayoutManager);
        mRankRv.setAdapter(mAdapter);

        mRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        judgeEmpty(true);
    }

    /**
     * Sizes the footer so the list fills the panel. With no lower ranks, it fills the width and is
     * 300dp high inside live or extHeight high otherwise. The "no more" tip shows only after init,
     * with mTid nonzero and no top three either. With lower ranks, the footer is a 6px strip once
     * len reaches extItemCount; otherwise it pads the missing rows, e.g. 5 - 2 = 3 rows of 68dp.
     */
    private void judgeEmpty(boolean isInit) {
        int len = mContributionListOther.size();
        if (mContributionListOther.size() == 0) {
            foot_ll.getLayoutParams().width = (screenWidth);
            foot_ll.getLayoutParams().height = fromLive ? DensityUtil.dp2px(300) : extHeight;
            foot_ll.setBackgroundResource(R.drawable.bg_bottom_dialog);
            //初始化时或mTid为0时，不显示无更多了
            if (isInit || mTid == 0) {
                empty_tv_tips.setVisibility(GONE);
            } else {
                if (mContributionListTop3.size() == 0) {
                    empty_tv_tips.setVisibility(VISIBLE);
                    empty_tv_tips.setText(R.string.no_more);
                } else {
                    empty_tv_tips.setVisibility(GONE);
                }
            }
        } else {
            empty_tv_tips.setVisibility(GONE);
            if (len >= extItemCount) {
                foot_ll.getLayoutParams().width = (screenWidth);
                foot_ll.getLayoutParams().height = 6;
                foot_ll.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                foot_ll.getLayoutParams().width = (screenWidth);
                foot_ll.getLayoutParams().height = (extItemCount - len) * DensityUtil.dp2px(68);
                foot_ll.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

}
