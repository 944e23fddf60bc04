/*
 * A bottom-anchored dialog that lists a live room's audience page by page, and passes the tapped
 * user's uid to a listener. judgeShow stores the live id and uid, styles the window, shows it and
 * loads page 0. Pull-to-refresh also reloads page 0. fetchAudienceData asks LiveViewModel for one
 * slice, and handleResponse replaces the list for page 0 or appends the slice for later pages. The
 * loading flag stops a second request from starting while one is pending.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.LiveAudienceUser;
import os.imlive.floating.ui.live.adapter.AudienceAdapter;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.vm.LiveViewModel;

/**
 * Describe:观众列表
 */
public class AudienceDialog extends Dialog {

    public View view;
    public FragmentActivity mHost;
    @BindView(R.id.online_audience_count)
    public TextView onlineAudienceCount; //在线人数

    @BindView(R.id.audience_rv_audience)
    public RecyclerView audienceRvAudience; //观众列表rv
    @BindView(R.id.audience_sl_refresh)
    public SwipeRefreshLayout audienceSlRefresh;
    public AudienceAdapter mAdapter;
    public OnUserClickListener onUserClickListener;
    public int mLimit = 30; //分页数量
    public boolean loading; //是否加载中
    public int mPage; //页
    public long mLiveId;
    public long mBlackLiveUid; // 身份
    public LiveViewModel mLiveViewModel;
    public boolean hasMore; //是否还有更多数据

    public AudienceDialog(@NonNull FragmentActivity context, OnUserClickListener onUserClickListener) {
        super(context, R.style.TranDialogStyle);

        // The view is inflated without a parent here and becomes the window content only in
        // judgeShow. It must be bound before the RecyclerView and refresh layout are set up below.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_audience, null);
        mHost = context;
        ButterKnife.bind(this, view);
        this.onUserClickListener = onUserClickListener;
        mAdapter = new AudienceAdapter();
        mAdapter.addChildClickViewIds(R.id.content_ll);
        // The dialog is dismissed before the listener runs, so the listener can open another
        // screen without this sheet staying on top.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            LiveAudienceUser user = mAdapter.getItem(position);
            if (user != null) {
                dismiss();
                this.onUserClickListener.onUserClick(user.getUid());
            }

        });
        // The ViewModel is scoped to the host activity, so this dialog shares that activity's
        // LiveViewModel instance.
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(mHost));
        MyItemDecoration itemDecoration = new MyItemDecoration(mHost, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67));
        audienceRvAudience.addItemDecoration(itemDecoration);
        audienceRvAudience.setAdapter(mAdapter);
        // A refresh always asks for page 0, which replaces the whole list rather than appending to
        // it.
        audienceSlRefresh.setOnRefreshListener(() -> fetchAudienceData(0));
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * The request offset is page * mLimit; for example, page 2 with mLimit 30 asks for offset 60,
     * count 30. The result is observed on the host activity's lifecycle.
     */
    private void fetchAudienceData(int page) {
        if (loading) {
            return;
        }
        loading = true;
        mLiveViewModel.fetchAudiences(mBlackLiveUid, mLiveId, page * mLimit, mLimit)//加数据
                .observe(mHost, response -> handleResponse(page, response));
    }

    private void handleResponse(int page, BaseResponse<List<LiveAudienceUser>> response) {
        // The spinner and the loading flag are reset before the success check, so a failed request
        // still lets the next fetch run; the page advances only on success.
        audienceSlRefresh.setRefreshing(false);
        loading = false;

        if (response.succeed()) {
            mPage = page;
            List<LiveAudienceUser> data = response.getData();
            if (data == null) {
                data = new ArrayList<>();
            }
            // With mLimit 30, a page of 16 or more users sets hasMore; a page of 10 clears it.
            hasMore = data.size() > 15;
            // Page 0 replaces the adapter contents. A later page that comes back empty leaves the
            // list as it is.
            if (page == 0) {
                mAdapter.setList(data);
            } else {
                if (!data.isEmpty()) {
                    mAdapter.addData(data);
                    mAdapter.notifyDataSetChanged();

                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Returns true once the visible extent plus the scroll offset reaches the content range. For
     * example, extent 800 plus offset 1200 is at least range 2000.
     */
    private boolean isBottom(RecyclerView rv) {
        if (rv == null) {
            return false;
        }
        int rvHeight = rv.computeVerticalScrollExtent();  //可滚动控件的可见高度
        int rvScrollY = rv.computeVerticalScrollOffset(); //可滚动控件向下滚动的距离
        int rvBottomH = rv.computeVerticalScrollRange();  //可滚动控件内容的总高度
        return rvScrollY + rvHeight >= rvBottomH;
    }

    /**
     * If the dialog has no window, nothing is shown and no data is fetched. The content view and
     * layout params are applied again on every call.
     */
    public void judgeShow(long onLine, long liveId, long uid) {
        //修改弹出框样式
        mLiveId = liveId;
        mBlackLiveUid = uid;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view); //自定义布局从底部弹出
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //自适应高度
            lp.gravity = Gravity.BOTTOM; //显示在底部
            lp.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0); //设置边框为零，防止占用四角的空间
            window.setAttributes(lp);
            show();
            // Shows the bare number, while setAudienceCount appends the "people" string resource.
            onlineAudienceCount.setText(onLine + "");
            fetchAudienceData(0);
        }
    }

    public void setAudienceCount(long audienceCount) {
        onlineAudienceCount.setText(audienceCount + mHost.getString(R.string.people)); //在线人数
    }
}
