/*
 * Lists the users returned by applyUser for one anchor in pages of 15, and lets the anchor accept
 * one through voiceAnchorAgreeInvite. Arguments and the activity-scoped LiveViewModel are set up
 * in initVariables, as in RecentlyActiveFragment. fetchApplyUser replaces the list for page 0 and
 * appends for later pages, and the scroll listener asks for the next page when the list is idle at
 * its bottom. Responses are observed with the activity as the lifecycle owner, so they can arrive
 * after this fragment's views are unbound. An accepted user leads to a heartbeat event, a join
 * event and a reload from page 0.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.AgoraChannelToken;
import os.imlive.floating.data.model.ApplyUser;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.floating.data.model.event.AnchorVoiceListEvent;
import os.imlive.floating.data.model.event.VoiceHeartbeatEvent;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.adapter.ShangMaiApplicationAdapter;
import os.imlive.floating.ui.live.dialog.LianMaiListDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

public class ShangMaiApplicationFragment extends BaseFragment {
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.fresh_view)
    public SwipeRefreshLayout refreshView;

    public List<String> data;
    public ShangMaiApplicationAdapter mAdapter;

    /**
     * Page size and offset step: page 1 asks for offset 15 and count 15.
     */
    public final int mLimit = 15;
    public LiveViewModel mLiveViewModel = null;
    public FragmentActivity mHost = null;
    /**
     * Index of the last page that loaded successfully.
     */
    public int mPage;
    /**
     * True when the last page was full, so the scroll listener may ask for another.
     */
    public boolean hasMore;

    public long lid;
    public long anchorUuid;
    public LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    /**
     * Read only by the scroll listener; fetchApplyUser itself does not check it.
     */
    public boolean loading;

    /**
     * Set while an accept request is pending; agreeUserInvite returns at once while it is true.
     */
    public boolean requesting;

    /**
     * The callback lives only in a field, not in the arguments, which is why onMsgNUmber is
     * null-checked before use.
     */
    public static ShangMaiApplicationFragment newInstance(long anchorUuid, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        ShangMaiApplicationFragment fragment = new ShangMaiApplicationFragment();
        fragment.setArguments(args);
        fragment.setOnMsgNUmber(onMsgNUmber);
        return fragment;
    }


    public void setOnMsgNUmber(LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        this.onMsgNUmber = onMsgNUmber;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_shang_mai_application;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            anchorUuid = args.getLong(ANCHOR_UUID);
            lid = args.getLong(LID);
        }
        mHost = getActivity();
        // The activity as the owner gives this fragment the same LiveViewModel instance as other
        // fragments of that activity.
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
    }

    @Override
    public void loadData() {
        // Loads page 0, so a reload through refreshData replaces the list from the first page.
        fetchApplyUser(0);
    }

    @Override
    public void initViews(View v) {
        mAdapter = new ShangMaiApplicationAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_accepts);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        // Only ids registered here are routed to the child click listener.
        mAdapter.addChildClickViewIds(R.id.civ_head_photo, R.id.tv_accepts);
        refreshView.setOnRefreshListener(() -> fetchApplyUser(0));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VoiceUserList voiceUserList = mAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.civ_head_photo) {
                EventBus.getDefault().post(new AnchorVoiceListEvent(voiceUserList));
            } else if (id == R.id.tv_accepts) {
                // Accepts only when an item exists at the position; MobAgent records the click in
                // either case.
                if (voiceUserList != null)
                    agreeUserInvite(voiceUserList.getUuid());
                MobAgent.pushClickAnchorConversationAccept(getActivity());
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling settles, so a fling yields at most one next-page
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvList)) {
                        if (!loading && hasMore) fetchApplyUser(mPage + 1);
                    }
                }
            }
        });
    }

    /**
     * True when the visible height plus the scroll offset reaches the total scroll range, for
     * example 600 + 400 >= 1000. A list shorter than the view counts as the bottom too.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int range = recyclerView.computeVerticalScrollExtent();
        int extent = recyclerView.computeVerticalScrollRange();
        int d = recyclerView.computeVerticalScrollOffset();
        return (range + d >= extent);
    }


    //同意上麦

    private void agreeUserInvite(long anchorUuid) {
        if (requesting) return;
        // Also drops repeated taps within 1000 ms.
        if (CommonUtils.isMultipleClicks(1000L)) return;
        requesting = true;
        // The request is observed with the activity as owner, so the callback can still run after
        // this fragment's view is gone.
        mLiveViewModel.voiceAnchorAgreeInvite(anchorUuid, lid).observe(mHost, response -> {
            requesting = false;
            if (response.succeed()) {
                // On success it posts a heartbeat event, reloads page 0 so the accepted user's row
                // updates, and posts a join event carrying the channel token from the response.
                EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                fetchApplyUser(0);
                AgoraChannelToken data = response.getData();

                EventBus.getDefault().post(new AgoraVoiceJoinEvent(data, 1));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    /**
     * 获取申请上麦的人数
     */
    private void fetchApplyUser(int page) {
        // Unlike the scroll path, this method does not return when loading is true, so a refresh
        // or an accept can start a second request while one is pending.
        if (isDetached()) return;
        // Returns when the method is called before initVariables has set the ViewModel.
        if (mLiveViewModel == null) return;
        loading = true;
        mLiveViewModel.applyUser(anchorUuid, page * mLimit, mLimit).observe(getActivity(), response -> {
            // refreshView is null after unbind, so the callback returns before touching any view.
            if (refreshView == null) return;
            refreshView.setRefreshing(false);
            loading = false;
            ApplyUser data = response.getData();
            if (response.succeed() && data != null) {
                // mPage follows the last successfully loaded page.
                mPage = page;
                List<VoiceUserList> voiceUserList = data.getVoiceUserList();
                if (voiceUserList == null) {
                    voiceUserList = new ArrayList<>();
                }
                // With 15 rows another page may exist; with fewer rows, paging stops until page 0
                // is reloaded.
                hasMore = voiceUserList.size() >= mLimit;
                // Page 0 replaces the list and shows the empty layout when no rows came back.
                if (page == 0) {
                    mAdapter.setList(voiceUserList);
                    if (!voiceUserList.isEmpty()) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    } else {
                        rlyEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } else {
                    // On later pages an empty result keeps the list visible, since earlier pages
                    // are still shown.
                    if (!voiceUserList.isEmpty()) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        mAdapter.addData(voiceUserList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    }
                }
                // The total count from the server is passed to the callback on every successful
                // page.
                int num = data.getCount();
                if (onMsgNUmber != null) {
                    onMsgNUmber.setMsgNumber(num);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Goes through loadData, so it reloads from page 0.
     */
    public void refreshData() {
        loadData();
    }

    /**
     * Switches between the list and the empty layout; no request is made.
     */
    public void changeStatus(boolean hasData) {
        rlyEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }
}
