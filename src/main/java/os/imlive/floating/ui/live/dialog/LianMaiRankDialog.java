/*
 * A bottom-sheet dialog that shows the queue of users waiting to join a voice link with an anchor,
 * with the viewer's own rank, the total count and a privilege badge. Lifecycle order matters:
 * onCreate reads the anchor and room ids from the arguments, onCreateView binds views and wires
 * the list, and onActivityCreated sizes the window and loads page 0. Pages come from LiveViewModel
 * in steps of mLimit, by pull-to-refresh or by scrolling to the bottom. The loading flag keeps
 * only one request in flight. Tapping a head avatar hands the row to the registered listener, and
 * the cancel button withdraws the viewer's own request after a confirmation.
 */
package os.imlive.floating.ui.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.VoiceUserList;
import os.imlive.floating.data.model.VoiceWaitUser;
import os.imlive.floating.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.floating.ui.live.adapter.LianMaiRankAdapter;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Built through newInstance so that the ids survive in the fragment arguments; a bare constructor
 * leaves both ids at 0.
 */
public class LianMaiRankDialog extends BaseDialog {

    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    /**
     * Both are filled from the arguments in onCreate; anchorUuid drives the queue query, while lid
     * is only sent with the cancel request.
     */
    public long anchorUuid;
    public long lid;

    @BindView(R.id.cancel_lian_mai)
    public TextView cancelLianMai;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.lian_mai_rank_rv)
    public RecyclerView lianMaiRankRv;

    @BindView(R.id.iv_privilege)
    public ImageView ivPrivilege;

    @BindView(R.id.rank_current)
    public TextView rankCurrent;

    @BindView(R.id.rank_total)
    public TextView rankTotal;

    @BindView(R.id.fresh_view)
    public SwipeRefreshLayout refreshView;

    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;

    @BindView(R.id.ll_rank_num)
    public LinearLayout llRankNum;

    @BindView(R.id.rl_privilege_rank_vip)
    public RelativeLayout rlPrivilegeRankVip;

    @BindView(R.id.rl_privilege_rank_guard)
    public RelativeLayout rlPrivilegeRankGuard;

    @BindView(R.id.tv_rank_vip)
    public TextView tvRankVip;

    @BindView(R.id.tv_rank_guard)
    public TextView tvRankGuard;
    public CommDialog dialog;

    public LianMaiRankAdapter mAdapter;
    public Unbinder mUnbinder;
    public FragmentActivity context;
    public LiveViewModel mLiveViewModel;

    /**
     * Index of the last page that loaded successfully; load-more asks for mPage + 1.
     */
    public int mPage;
    /**
     * Page size and offset step: page 2 asks for offset 2 * 15 = 30, limit 15.
     */
    public final int mLimit = 15;
    /**
     * True while a queue request is outstanding; fetchVoiceWaitUser ignores calls while it is set.
     */
    public boolean loading;
    /**
     * Set from the size of the last page; it gates load-more on scroll.
     */
    public boolean hasMore;

    public static LianMaiRankDialog newInstance(long anchorUuid, long lid) {

        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);

        LianMaiRankDialog fragment = new LianMaiRankDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_lian_mai_rank, null);
        // Binding must come before initView, which uses the bound RecyclerView and
        // SwipeRefreshLayout; the Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        setCancelable(true);
        // Stored before initView because the ViewModel lookup there needs the activity.
        context = getActivity();

        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window only exists once the dialog is created, so sizing is done here rather than in
        // onCreateView.
        Window mWindow = getDialog().getWindow();
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        // 宽度充满全屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置显示位置
        wl.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        wl.gravity = Gravity.BOTTOM;
        // No dimming, so the screen behind stays at full brightness.
        wl.dimAmount = 0f;
        wl.windowAnimations = R.style.BottomDialog;
        mWindow.setAttributes(wl);
        // First load happens only after the window is set up; page 0 replaces the list.
        fetchVoiceWaitUser(0);
    }

    private void initView() {
        // Scoped to the host activity, so this dialog shares the same LiveViewModel instance with
        // other users of that activity.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        mAdapter = new LianMaiRankAdapter();
        mAdapter.addChildClickViewIds(R.id.iv_head);
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration myItemDecoration = new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.decoration_67));
        lianMaiRankRv.addItemDecoration(myItemDecoration);
        mAdapter.addChildClickViewIds(R.id.iv_head);
        // The dialog closes only when a listener is registered; with no listener the tap does
        // nothing at all.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_head) {
                if (onLianMaiRankClickListener != null) {
                    onLianMaiRankClickListener.onRankClick(mAdapter.getItem(position), position);
                    dismiss();
                }
            }
        });
        lianMaiRankRv.setAdapter(mAdapter);
        // Pull-to-refresh always restarts from page 0, which replaces the list contents.
        refreshView.setOnRefreshListener(() -> fetchVoiceWaitUser(0));
        lianMaiRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires once scrolling stops at the bottom, with no request in flight
                // and the last page full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(lianMaiRankRv) && !loading && hasMore) {
                    fetchVoiceWaitUser(mPage + 1);
                }
            }
        });
    }

    /**
     * Requests one page and, on success, updates the rank header, the privilege views and the
     * list; page 0 replaces the rows and later pages append.
     */
    private void fetchVoiceWaitUser(int page) {
        // Drops overlapping calls, so a refresh during a load-more (or the reverse) is ignored,
        // not queued.
        if (loading) {
            return;
        }
        loading = true;
        // Offset is in rows, not pages: page 1 becomes offset 15, limit 15.
        mLiveViewModel.voiceUserWaitUser(anchorUuid, page * mLimit, mLimit).observe(this, response -> {
            refreshView.setRefreshing(false);
            // Cleared before the result check so a failed request does not block later loads.
            loading = false;
            VoiceWaitUser data = response.getData();
            if (!response.succeed() || data == null) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            // Only advanced on success, so after a failure the next scroll retries the same page.
            mPage = page;
            rankCurrent.setText(String.valueOf(data.getCurRank()));
            rankTotal.setText(String.valueOf(data.getCount()));

            // Privilege 1 shows the VIP rank row, 2 the guard rank row and 3 the privilege image;
            // any other value leaves the three views as they were.
            if (data.getPrivilege() == 1) {
                ivPrivilege.setVisibility(View.GONE);
                rlPrivilegeRankVip.setVisibility(View.VISIBLE);
                rlPrivilegeRankGuard.setVisibility(View.GONE);
                // With a current rank of 5 this reads 第5名.
                tvRankVip.setText("第" + data.getCurRank() + "名");
            } else if (data.getPrivilege() == 2) {
                ivPrivilege.setVisibility(View.GONE);
                rlPrivilegeRankVip.setVisibility(View.GONE);
                rlPrivilegeRankGuard.setVisibility(View.VISIBLE);
                tvRankGuard.setText("第" + data.getCurRank() + "名");
            } else if (data.getPrivilege() == 3) {
                ivPrivilege.setVisibility(View.VISIBLE);
                rlPrivilegeRankVip.setVisibility(View.GONE);
                rlPrivilegeRankGuard.setVisibility(View.GONE);
            }
            List<VoiceUserList> list = data.getVoiceUserList();
            if (list == null) {
                list = new ArrayList<>();
            }
            // A full page of 15 means more may follow; 14 or fewer, including an empty or null
            // list, stops load-more.
            hasMore = list.size() >= mLimit;
            if (page == 0) {
                mAdapter.setList(list);
            } else {
                // An empty later page leaves the rows untouched; hasMore has already been set to
                // false above.
                if (list.isEmpty()) {
                    return;
                }
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.cancel_lian_mai, R.id.iv_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_lian_mai:
                cancelLianMai();
                break;
            case R.id.iv_privilege:
                startActivity(new Intent(getActivity(), VipActivity.class));
                MobAgent.pushClickConversationQueueVip(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then withdraws the viewer's link request for this anchor and room;
     * the confirmation dialog is created once and reused on later taps.
     */
    private void cancelLianMai() {
        if (dialog == null) {
            dialog = new CommDialog(getActivity(), R.drawable.bg_fa3b3b_ff535d_20);
        }
        dialog.showDialogCommClose(v -> {
                    // Observed with the activity as owner, since this dialog is dismissed on
                    // either outcome and the result must still arrive.
                    mLiveViewModel.voiceCancelApplyCall(anchorUuid, lid).observe(context, response -> {
                        if (response.succeed()) {
                            // On success the event lets other subscribers refresh the voice
                            // entrance state.
                            EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                        // Closes the rank dialog whether the cancel succeeded or failed.
                        dismiss();
                    });
                    // The confirmation closes at once, before the cancel response arrives.
                    dialog.dismiss();
                },
                R.string.lian_mai_cancel_content,
                v -> dialog.dismiss(),
                R.string.match_pk_calcle,
                R.string.btn_user_cancel_lian_mai,
                R.string.lian_mai_cancel);
    }

    /**
     * Receives the tapped row and its adapter position; the dialog dismisses itself right after
     * the call.
     */
    public interface OnLianMaiRankClickListener {
        void onRankClick(VoiceUserList userList, int position);
    }

    public OnLianMaiRankClickListener onLianMaiRankClickListener;

    public void setOnLianMaiRankClickListener(OnLianMaiRankClickListener onLianMaiRankClickListener) {
        this.onLianMaiRankClickListener = onLianMaiRankClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the ids are ready for the first fetch; without arguments
        // both stay 0.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }
    }

    /**
     * Reports true when the visible extent plus the scroll offset reaches the full range: extent
     * 800 + offset 1200 against range 2000 counts as the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        int offset = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        return offset >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check covers a view that was destroyed before binding ran; unbind clears the bound
        // fields and click listeners.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
