/*
 * Shows a live room's audience users for one of three tabs, chosen by position, and passes taps on
 * a user to an OnUserClickListener. newInstance stores lid, blackLid and position, and
 * initVariables reads them back. initViews builds the adapter and picks the divider and empty-view
 * icon for the tab. It shows the VIP button only on tab 1 and displays any list that arrived
 * earlier. The user list is supplied from outside through refreshData, which may be called before
 * or after the views exist. loadData fetches nothing.
 */
package os.imlive.floating.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveAudienceUser;
import os.imlive.floating.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.adapter.AudienceAdapter;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.me.info.activity.VipActivity;
import os.imlive.floating.ui.widget.EmptyView;
import os.imlive.floating.ui.widget.MyItemDecoration;
import os.imlive.floating.util.MobAgent;

public class AudienceOnlineFragment extends BaseFragment {
  public static final String LID = "lid";
  public static final String BLACK_LID = "blackLid";

  @BindView(R.id.audience_rv_audience)
  public RecyclerView audienceRvAudience;
  @BindView(R.id.iv_vip)
  public AppCompatImageView ivVip;

  public FragmentActivity mHost;
  public long mLiveId;


  public EmptyView mEmptyView;
  public long mBlackLiveUid;
  public View view;
  public OnUserClickListener onUserClickListener;
  public AudienceAdapter mAdapter;
  public List<LiveAudienceUser> mData;
  /**
   * Expected to be 0, 1 or 2. Any other value gets no tab-specific divider drawable and no
   * empty-view icon.
   */
  public int position = 0;

  public static AudienceOnlineFragment newInstance(long lid, long blackLid, int position) {
    Bundle args = new Bundle();
    args.putLong(LID, lid);
    args.putLong(BLACK_LID, blackLid);
    args.putInt("position", position);
    AudienceOnlineFragment fragment = new AudienceOnlineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setEmptyView(int position, View view) {
    mEmptyView = new EmptyView(mHost);
    mEmptyView.setRefreshVisible(false);
    mEmptyView.setTips(R.string.no_user);
    mEmptyView.setTipsColor(mHost.getResources().getColor(R.color.color_FFBCBCBD));
    // Tab 0 uses the normal empty icon, and tabs 1 and 2 use the white one. Any other position
    // keeps EmptyView's own default icon.
    switch (position) {
      case 0:
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        break;
      case 1:
      case 2:
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon_white);
        break;
    }
    mEmptyView.setBgColor(mHost.getResources().getColor(R.color.transparent));
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set on the empty view.
    mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
  }

  @Override
  public int getLayoutID() {
    return R.layout.fragment_audience_online;
  }


  @Override
  public void initVariables(@Nullable Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (null != bundle) {
      mBlackLiveUid = bundle.getLong(BLACK_LID);
      mLiveId = bundle.getLong(LID);
      position = bundle.getInt("position");
    }
    mHost = getActivity();
  }

  @Override
  public void initViews(View view) {

    mAdapter = new AudienceAdapter(position);
    mAdapter.addChildClickViewIds(R.id.content_ll);
    // The lambda's position parameter hides the field of the same name. Here it is the adapter
    // row, not the tab.
    mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
      LiveAudienceUser item = mAdapter.getItem(position);
      if (null != item && null != onUserClickListener) {
        // The dismiss event is posted before the listener runs, so an open audience info dialog is
        // closed before the user's own click is handled.
        EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
        onUserClickListener.onUserClick(item.getUid());
      }
    });
    audienceRvAudience.setLayoutManager(new LinearLayoutManager(mHost));
    MyItemDecoration itemDecoration = new MyItemDecoration(mHost, DividerItemDecoration.VERTICAL);
    // Picks the divider drawable by tab, so each tab's list gets its own separator look.
    switch (position) {
      case 0:
        itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05));
        break;
      case 1:
        itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_vip));
        break;
      case 2:
        itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_manage));
        break;
    }
    audienceRvAudience.addItemDecoration(itemDecoration);
    audienceRvAudience.setAdapter(mAdapter);
    audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }
    });
    // Only the tab at position 1 shows the VIP button. Tapping it logs the click and then opens
    // VipActivity.
    if (position == 1) {
      ivVip.setVisibility(View.VISIBLE);
      ivVip.setOnClickListener(v -> {
        MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
        startActivity(new Intent(getActivity(), VipActivity.class));
      });
    } else {
      ivVip.setVisibility(View.GONE);
    }
    setEmptyView(position, view);
    // Shows a list that refreshData stored before the adapter existed.
    if (null != mData) {
      refreshData(mData);
    }
  }

  @Override
  public void loadData() {

  }


  public void refreshData(List<LiveAudienceUser> data) {
    // A list handed in before initViews has created the adapter is kept, and initViews shows it.
    mData = data;
    if (null == mAdapter) {
      return;
    }
    // setList replaces the adapter's contents with the new list.
    mAdapter.setList(data);
    // The empty view is attached only when the new list has no users.
    if (data.isEmpty()) {
      mAdapter.setEmptyView(mEmptyView);
    }
  }

  /**
   * The listener can be set at any time. Taps made before it is set are ignored.
   */
  public void setOnUserClickListener(OnUserClickListener listener) {
    this.onUserClickListener = listener;
  }

}
