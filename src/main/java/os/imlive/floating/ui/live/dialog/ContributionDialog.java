/*
 * Bottom-sheet dialog that lists PK contribution ranks on two ViewPager pages: a
 * ContributionListView for the own side (type 0) and one for the counterpart (type 1). The
 * constructor inflates and binds the layout and builds both pages. judgeShow then stores the pk id
 * and page, requests the list through the activity-scoped PKViewModel, shows the window and
 * selects the page. A successful response sends its self list to the first page and its match list
 * to the second. Tab highlighting follows the page from three places: swipes, taps on the two tab
 * containers, and the initial state.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.PKContributionList;
import os.imlive.floating.ui.live.widget.ContributionListView;
import os.imlive.floating.ui.rank.adapter.CloseRankAdapter;
import os.imlive.floating.vm.PKViewModel;

public class ContributionDialog extends Dialog {
    public FragmentActivity context;
    public View view;
    @BindView(R.id.sub_rank_rb_day)
    public AppCompatTextView subRankRbDay;
    @BindView(R.id.sub_rank_rb_week)
    public AppCompatTextView subRankRbWeek;
    @BindView(R.id.sub_rank_rg_tab)
    public LinearLayout subRankRgTab;
    @BindView(R.id.view_page)
    public ViewPager viewPage;
    @BindView(R.id.view_rank_rb_day)
    public View viewRankRbDay;
    @BindView(R.id.view_rank_rb_week)
    public View viewRankRbWeek;
    @BindView(R.id.iv_close)
    public AppCompatImageView mCloseIv;
    @BindView(R.id.ll_our_part)
    public LinearLayout llOurPart;
    @BindView(R.id.counter_part)
    public LinearLayout counterPart;

    /**
     * Passed as the request limit with a fixed offset of 0, so only the first 20 entries are
     * fetched.
     */
    public int mLimit = 20;
    /**
     * Set only at construction, unlike mPkId, which judgeShow also updates.
     */
    public long mTid;

    public ContributionListView mSelfRankFragment;           //自己
    public ContributionListView mCounterRankFragment;       //对方

    public String glamourUnit;
    public long mPkId;
    public int position = 0;

    public PKViewModel mPKViewModel;

    public ContributionDialog(@NonNull FragmentActivity context, long tid, long pkId, int position) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_contribution, null);
        this.context = context;
        this.glamourUnit = context.getResources().getString(R.string.diamond_unit);
        this.mTid = tid;
        this.mPkId = pkId;
        this.position = position;
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    /**
     * Called by the LiveData observer. A failed response only shows its message as a toast and
     * leaves both pages as they were.
     */
    private void handleResponse(BaseResponse<PKContributionList> response) {
        if (response.succeed()) {
            handleSucceedResponse(response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Both pages are replaced together from one response: the own side from getSelf, the
     * counterpart from getMatch.
     */
    private void handleSucceedResponse(BaseResponse<PKContributionList> response) {
        PKContributionList data = response.getData();
        List<PKContribution> selfList = new ArrayList<>();
        List<PKContribution> matchList = new ArrayList<>();
        selfList = data.getSelf();
        matchList = data.getMatch();
        mSelfRankFragment.setData(selfList);
        mCounterRankFragment.setData(matchList);
    }

    private void initView() {
        mSelfRankFragment = new ContributionListView(context);
        // These views get the pk id known at construction. A later judgeShow changes mPkId for the
        // request but does not re-init the views.
        mSelfRankFragment.init(context, mTid,mPkId,0, true);
        mCounterRankFragment = new ContributionListView(context);
        mCounterRankFragment.init(context, mTid,mPkId,1, true);

        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(mSelfRankFragment);
        viewList.add(mCounterRankFragment);
        // Page order matters: index 0 is the own side and 1 the counterpart. This matches the tab
        // handling below and the lists in handleSucceedResponse.
        viewPage.setAdapter(new CloseRankAdapter(viewList));
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave the tab highlight unchanged.
                if (position == 0) {
                    setTextColorRes(R.color.main_text_color, subRankRbDay);
                    setTextColorRes(R.color.color_999999, subRankRbWeek);
                    viewRankRbDay.setVisibility(View.VISIBLE);
                    viewRankRbWeek.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    setTextColorRes(R.color.color_999999, subRankRbDay);
                    setTextColorRes(R.color.main_text_color, subRankRbWeek);
                    viewRankRbDay.setVisibility(View.INVISIBLE);
                    viewRankRbWeek.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Selects the saved page one second after construction. The runnable reads the position
        // field when it runs, so a position set by judgeShow in the meantime is the one used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPage.setCurrentItem(position);
            }
        },1000);

        // Starts with the first tab highlighted to match page 0, until the delayed selection or a
        // swipe changes it.
        setTextColorRes(R.color.main_text_color, subRankRbDay);
        setTextColorRes(R.color.color_999999, subRankRbWeek);
        viewRankRbDay.setVisibility(View.VISIBLE);
        viewRankRbWeek.setVisibility(View.INVISIBLE);
        // Activity-scoped, so observers added in fetchGiftRanks stay tied to the activity's
        // lifecycle, not the dialog's.
        mPKViewModel = new ViewModelProvider(context).get(PKViewModel.class);


    }

    public void fetchGiftRanks() {
        Long tId = null;
        // A mTid of 0 is sent as null, so the request carries no tid in that case.
        if (mTid != 0) {
            tId = mTid;
        }
        mPKViewModel.fetchPKContributionList(0, mLimit,mPkId,tId)
                .observe(context, response -> handleResponse(response));
    }

    /**
     * Fetches before showing, so the request is already running while the window opens. The page
     * is selected after show(); if it changes, onPageSelected updates the tab highlight.
     */
    public void judgeShow(long pkId, int position) {
        this.mPkId = pkId;
        this.position = position;
        fetchGiftRanks();
        Window w = getWindow();
        if (w != null) {
            w.setContentView(view);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = w.getAttributes();
            // Anchored to the bottom at full width with the BottomAnim animation. Decor padding is
            // removed so the content reaches the screen edges.
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomAnim;
            w.getDecorView().setPadding(0, 0, 0, 0);
            w.setAttributes(lp);
            show();
        }
        viewPage.setCurrentItem(position);
    }

    @OnClick({R.id.iv_close, R.id.ll_our_part, R.id.counter_part})
    public void onViewClicked(View view) {
        // A tap on a tab container switches the page and sets the highlight directly. If the page
        // actually changes, onPageSelected applies the same colours again.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.counter_part:
                viewPage.setCurrentItem(1);
                setTextColorRes(R.color.color_999999, subRankRbDay);
                setTextColorRes(R.color.main_text_color, subRankRbWeek);
                viewRankRbDay.setVisibility(View.INVISIBLE);
                viewRankRbWeek.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_our_part:
                viewPage.setCurrentItem(0);
                setTextColorRes(R.color.main_text_color, subRankRbDay);
                setTextColorRes(R.color.color_999999, subRankRbWeek);
                viewRankRbDay.setVisibility(View.VISIBLE);
                viewRankRbWeek.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Resolves the colour resource through the view's own resources before applying it.
     */
    private void setTextColorRes(int colorRes, AppCompatTextView textView) {
        textView.setTextColor(textView.getResources().getColor(colorRes));
    }
}
