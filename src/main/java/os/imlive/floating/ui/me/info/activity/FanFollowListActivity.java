/*
 * Lists the follows or the fans of one user a page at a time, and lets each row open that user's
 * profile or toggle following them. Extras read in initVariables choose the user, the list kind
 * and the self-or-other wording. fetchContactData requests a page, and handleContactResponse with
 * handleContactSucceedResponse either replaces the adapter's list for page 0 or appends later
 * pages. The loading flag lets only one request run at a time, and mPage plus hasMore drive the
 * scroll listener that fetches the next page. Follow and unfollow change the row's Relation in
 * place and redraw.
 */
package os.imlive.floating.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.LiveUser;
import os.imlive.floating.data.model.Relation;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.ContactInfoAdapter;
import os.imlive.floating.ui.widget.EmptyView;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.RelationViewModel;

/**
 * 我的关注，包括向外或者向内看时都是同一个页面
 */
public class FanFollowListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @BindView(R.id.contact_rv)
    public RecyclerView contactRv;

    @BindView(R.id.contact_refresh)
    public SwipeRefreshLayout contactRefresh;

    /**
     * Page size sent with each request; page n starts at item n * 30.
     */
    public int mLimit = 30;
    /**
     * The last page that loaded; only a successful response moves it.
     */
    public int mPage;
    public boolean loading;
    /**
     * true 当前展示的是自己的粉丝关注，false 当前展示的是他人的
     */
    public boolean isSelf;

    public long uid;
    /**
     * 0 当前是关注列表，1 当前是粉丝列表
     */
    public int position;
    public ContactInfoAdapter contactInfoAdapter;
    public RelationViewModel relationViewModel;
    public boolean hasMore;
    /**
     * Shown through the adapter only when page 0 comes back empty.
     */
    public EmptyView mEmptyView;


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        position = getIntent().getIntExtra("position", 0);
        uid = getIntent().getLongExtra("uid", 0);
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        contactInfoAdapter = new ContactInfoAdapter();
        contactInfoAdapter.addChildClickViewIds(R.id.content_ll, R.id.follow_state_img);
        // The lambda's position is the row index and shadows the field of the same name.
        contactInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveUser liveUser = contactInfoAdapter.getItem(position);
            UserBase user = liveUser.getUser();
            Relation relation = liveUser.getRelation();
            long uid = user.getUid();
            switch (view.getId()) {
                case R.id.content_ll:
                    startActivity(new Intent(FanFollowListActivity.this, UserInfoActivity.class).putExtra("uid", user.getUid()));
                    break;
                case R.id.follow_state_img:
                    // Rows without relation data ignore the follow button.
                    if (relation == null) {
                        break;
                    }
                    // The button toggles: a followed user is unfollowed, and any other user is
                    // followed.
                    if (relation.follow()) {
                        unFollow(relation, uid);
                    } else {
                        follow(relation, uid);
                    }
                    break;
            }
        });
    }

    //关注取消关注回调
    private void unFollow(Relation relation, long uid) {
        // On success the row's Relation is flipped in place and the whole list redrawn, so the
        // icon updates without a reload. The server message is toasted either way.
        relationViewModel.follow(false, uid).observe(this,res -> {
            if (res.succeed()){
                relation.setFollow(false);
                contactInfoAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(res.getMsg());
        });
    }

    private void follow(Relation relation, long uid) {
        relationViewModel.follow(true, uid).observe(this, res ->{
            if (res.succeed()){
                relation.setFollow(true);
                contactInfoAdapter.notifyDataSetChanged();
            }
            FloatingApplication.getInstance().showToast(res.getMsg());
        });
    }


    @Override
    public void initViews() {
        // Four title strings cover follows or fans, each worded for the user's own list or for
        // someone else's.
        if (isSelf) {
            titleTv.setText(position == 0 ? R.string.my_follow : R.string.my_fans);
        } else {
            titleTv.setText(position == 0 ? R.string.him_follow : R.string.him_fans);
        }

        MyItemDecoration decoration = new MyItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.decoration_76));

        contactRv.setLayoutManager(new LinearLayoutManager(this));
        contactRv.addItemDecoration(decoration);
        contactRv.setAdapter(contactInfoAdapter);

        // Refresh reloads page 0, but if a request is already running, fetchContactData drops the
        // call.
        contactRefresh.setOnRefreshListener(() -> {
            fetchContactData(0);
        });

        //添加空数据视图
        mEmptyView = new EmptyView(this);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        if (isSelf) {
            mEmptyView.setTips(position == 0 ? R.string.my_follow_empty : R.string.my_fans_empty);
        } else {
            mEmptyView.setTips(position == 0 ? R.string.him_follow_empty : R.string.him_fans_empty);
        }

        // The 140 dp top margin is converted to pixels for the screen density.
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setRefreshVisible(false);

        contactRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(contactRv) && !loading && hasMore) {
                        // Asks for the page after the last one that loaded, and only when the list
                        // is idle at the bottom with more expected.
                        fetchContactData(mPage + 1);
                    }
                }
            }
        });
    }

    /**
     * 设置 EmptyView的LayoutParams
     */
    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        emptyView.setLayoutParams(params);
    }

    @Override
    public void loadData() {
        fetchContactData(0);
    }


    private void fetchContactData(final int page) {
        // A call made while another request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        if (position == 0) {
            // Sends the user id, the starting item and the page size; page 2 starts at item 60.
            relationViewModel.fetchFollows(uid, page * mLimit, mLimit).observe(this, rsp -> {
                handleContactResponse(page, rsp);
            });
        } else {
            relationViewModel.fetchFans(uid, page * mLimit, mLimit).observe(this, rsp -> {
                handleContactResponse(page, rsp);
            });
        }
    }

    private void handleContactResponse(int page, BaseResponse<List<LiveUser>> rsp) {
        // Every response, success or failure, stops the spinner and clears loading. Only a page
        // that loaded is recorded, so the next scroll asks for a failed one again.
        contactRefresh.setRefreshing(false);
        loading = false;
        if (rsp.succeed()) {
            mPage = page;
            handleContactSucceedResponse(page == 0, rsp);
        } else {
            FloatingApplication.getInstance().showToast(rsp.getMsg());
        }
    }

    private void handleContactSucceedResponse(boolean reset, BaseResponse<List<LiveUser>> rsp) {
        List<LiveUser> dataList = rsp.getData();
        // A null list is handled as empty, which ends paging and, on page 0, shows the empty view.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // More pages are assumed when over 15 rows arrive: a full 30 keeps paging, and 15 or fewer
        // stops it.
        hasMore = dataList.size() > 15;

        // Page 0 replaces the whole list, so a refresh drops rows loaded earlier.
        if (reset) {
            contactInfoAdapter.setList(dataList);
            if (dataList.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                contactInfoAdapter.setEmptyView(mEmptyView);
            }
        } else if (!dataList.isEmpty()) {
            // Later pages are appended only when non-empty; an empty one leaves the list
            // unchanged.
            contactInfoAdapter.addData(dataList);
            contactInfoAdapter.notifyDataSetChanged();
        }
    }

    public boolean isBottom(RecyclerView view) {
        if (view == null) {
            return false;
        }
        int scrollHeight = view.computeVerticalScrollExtent();
        int scrollPosition = view.computeVerticalScrollOffset();
        int scrollRange = view.computeVerticalScrollRange();
        // True once the visible extent reaches the end of the scroll range, or when the content
        // fits without scrolling.
        return (scrollHeight + scrollPosition) >= scrollRange;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_follow_fans_list;
    }
}
