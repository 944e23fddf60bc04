/*
 * Shows a paged list of recently active users for one anchor and one lid, and lets the host send
 * any of them a voice invitation. newInstance puts anchorUuid and lid into the arguments and
 * attaches the count callback. initVariables reads those arguments back and fetches the
 * activity-scoped LiveViewModel, which initViews and every request then use, so it must run first.
 * fetchVoiceWaitUser loads pages of 15 from voiceRecentActiveUser: page 0 replaces the list and
 * later pages append to it. The loading flag keeps one fetch in flight at a time, and a successful
 * invite posts EventBus events and reloads from page 0.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.VoiceRecentActiveList;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.floating.data.model.event.AnchorInviteVocieEvent;
import os.imlive.floating.data.model.event.AnchorVoiceListEvent;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.adapter.RecentlyActiveAdapter;
import os.imlive.floating.ui.live.dialog.LianMaiListDialog;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 最近活跃
 */
public class RecentlyActiveFragment extends BaseFragment {
    /**
     * Argument keys. newInstance writes these and initVariables reads them, so both sides must use
     * the same constants.
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.fresh_view)
    public SwipeRefreshLayout refreshView;


    public int status;
    /**
     * Set while a voiceInvite request is waiting for its response; voiceInvite returns at once
     * while it is true.
     */
    public boolean requesting;
    public RecentlyActiveAdapter mAdapter;

    /**
     * Page size, also used to compute the offset: page 2 asks for offset 30 and count 15.
     */
    public final int mLimit = 15;
    public LiveViewModel mLiveViewModel = null;
    public FragmentActivity mHost = null;
    /**
     * Index of the last page that loaded successfully; the scroll listener asks for mPage + 1.
     */
    public int mPage;
    /**
     * True when the last page came back full (at least mLimit rows), meaning another page may
     * exist.
     */
    public boolean hasMore;
    public CommDialog dialog;
    /**
     * Receives the total count from every successful response; it may be null.
     */
    public LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    /**
     * Guards fetchVoiceWaitUser so that a second call made while a request is pending is dropped.
     */
    public boolean loading;

    /**
     * Both stay 0 when the fragment has no arguments.
     */
    public long lid;
    public long anchorUuid;


    /**
     * The callback is kept only in a field, not in the Bundle, so a fragment rebuilt from its
     * arguments alone has no callback; the null check before setMsgNumber covers that case.
     */
    public static RecentlyActiveFragment newInstance(long anchorUuid, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        RecentlyActiveFragment fragment = new RecentlyActiveFragment();
        fragment.setArguments(args);
        fragment.setOnMsgNUmber(onMsgNUmber);
        return fragment;
    }


    public void setOnMsgNUmber(LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        this.onMsgNUmber = onMsgNUmber;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_recently_active;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            anchorUuid = args.getLong(ANCHOR_UUID);
            lid = args.getLong(LID);
        }
        mHost = getActivity();
        // Using the activity as the owner means this fragment shares one LiveViewModel instance
        // with any other fragment that asks the same activity.
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
    }


    @Override
    public void initViews(View v) {
        mAdapter = new RecentlyActiveAdapter(mHost);
        rvList.setLayoutManager(new LinearLayoutManager(mHost));
        MyItemDecoration dividerItemDecoration = new MyItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.decoration_67));
        rvList.addItemDecoration(dividerItemDecoration);

        // Only child views registered here reach the listener below.
        mAdapter.addChildClickViewIds(R.id.civ_head_photo, R.id.tv_invitation_status);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            VoiceUserList voiceUserList = mAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.civ_head_photo) {
                EventBus.getDefault().post(new AnchorVoiceListEvent(voiceUserList));
            } else if (id == R.id.tv_invitation_status) {
                // The invite is sent only when the row's status is not 1, but the click is
                // recorded by MobAgent in either case.
                if (voiceUserList.getStatus() != 1) {
                    voiceInvite(voiceUserList.getUuid(), position);
                }
                MobAgent.pushClickAnchorConversationInvitation(getActivity());
            }
        });
        rvList.setAdapter(mAdapter);

        // Pull-to-refresh always reloads from page 0.
        refreshView.setOnRefreshListener(() -> fetchVoiceWaitUser(0));
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only when scrolling settles, so one fling leads to at most one next-page
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvList)) {
                        if (!loading && hasMore) fetchVoiceWaitUser(mPage + 1);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        fetchVoiceWaitUser(0);
    }

    /**
     * True when the visible height (computeVerticalScrollExtent) plus the scroll offset reaches
     * the total scroll range. For example, 800 + 1200 >= 2000. A list shorter than the view has
     * offset 0 and extent equal to range, so it also counts as the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int range = recyclerView.computeVerticalScrollExtent();
        int extent = recyclerView.computeVerticalScrollRange();
        int d = recyclerView.computeVerticalScrollOffset();
        return (range + d >= extent);
    }

    /**
     * Only F_GRADE_SHORTAGE opens a dialog; the other listed codes and any unknown code show the
     * server message as a toast.
     */
    private void handleErrorCode(BaseResponse response) {
        switch (response.getCode()) {
            case F_EXPIRE:
            case F_NOT_POWER:
            case F_INVITE_FREEZE:
            case F_PK_STATUS:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            case F_GRADE_SHORTAGE:
                showHintDialog(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }


    /**
     * The dialog is created on first use and reused afterwards; its single button only dismisses
     * it.
     */
    private void showHintDialog(String message) {
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }
        dialog.showOneButtonDialog(message, R.string.sure, R.string.level_not_enough, view -> dialog.dismiss());
    }

    /**
     * Two guards: the in-flight flag, and a 1000 ms repeated-click check.
     */
    private void voiceInvite(long uuid, int index) {
        if (requesting) return;
        if (CommonUtils.isMultipleClicks(1000L)) return;
        requesting = true;
        mLiveViewModel.voiceInvite(uuid, lid).observe(this, response -> {
            requesting = false;
            if (response.succeed()) {
                // On success it posts the join event with the response data, reloads page 0 so the
                // row's state updates, shows the message, and then posts the invite event.
                EventBus.getDefault().post(new AgoraVoiceJoinEvent(response.getData(), true));
                fetchVoiceWaitUser(0);
                FloatingApplication.getInstance().showToast(response.getMsg());
                EventBus.getDefault().post(new AnchorInviteVocieEvent());
            } else {
                handleErrorCode(response);
            }
        });
    }


    private void fetchVoiceWaitUser(int page) {
        // A call made while loading is dropped. A swipe refresh started during a scroll load still
        // has its spinner cleared when the pending response arrives.
        if (loading) return;
        if (isDetached()) return;
        loading = true;
        // The page number becomes an offset: page * 15 rows, taking 15.
        mLiveViewModel.voiceRecentActiveUser(anchorUuid, lid, page * mLimit, mLimit).observe(this, response -> {
            // refreshView is null once the views are unbound, so the callback returns before it
            // touches any view.
            if (refreshView == null) return;
            refreshView.setRefreshing(false);
            // mPage advances only when a page arrives, so the next scroll load, which asks for
            // mPage + 1, asks for a failed one again.
            loading = false;
            VoiceRecentActiveList data = response.getData();
            // Both success and non-null data are needed; anything else shows the message as a
            // toast and leaves the list unchanged.
            if (response.succeed() && data != null) {
                mPage = page;
                List<VoiceUserList> activeUserList = data.getActiveUserList();
                if (activeUserList == null) activeUserList = new ArrayList<>();
                // With 15 rows hasMore is true and the next idle-at-bottom scroll asks for page +
                // 1. With 9 rows it is false and paging stops until page 0 is reloaded.
                hasMore = activeUserList.size() >= mLimit;
                // Page 0 replaces the whole list and shows the empty layout when no rows came
                // back.
                if (page == 0) {
                    mAdapter.setList(activeUserList);
                    if (!activeUserList.isEmpty()) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    } else {
                        rlyEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } else {
                    // On later pages the list stays visible even when the page is empty, because
                    // earlier pages already hold rows.
                    if (!activeUserList.isEmpty()) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        mAdapter.addData(activeUserList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                    }
                }
                // The total count is forwarded for every page, not only for page 0.
                int num = data.getCount();
                if (onMsgNUmber != null) {
                    onMsgNUmber.setMsgNumber(num);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    public void refreshData() {
        fetchVoiceWaitUser(0);
    }

    /**
     * Toggles between the list and the empty layout without loading anything.
     */
    public void changeStatus(boolean hasData) {
        rlyEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvList.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }
}
