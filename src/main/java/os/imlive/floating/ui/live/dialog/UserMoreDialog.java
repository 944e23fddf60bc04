/*
 * Shows a bottom sheet with three four-column grids of LiveResourceInfo entries: a fixed
 * "carconfig" entry, the children of an entry passed in the arguments under "data", and a fixed
 * "mike" entry. onCreate builds the three lists; onCreateDialog binds the views, attaches one
 * adapter per grid and wires the clicks. Clicking a type 1 entry in the first two grids opens its
 * url through PageRouter and closes the sheet. Any other entry is matched by url string and
 * forwarded to the OnUserMoreClickListener, and some of those also close the sheet.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.adapter.LiveResourceChildAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

public class UserMoreDialog extends BaseDialog {

  @BindView(R.id.rv_list)
  public RecyclerView rvList;
  @BindView(R.id.rv_more_list)
  public RecyclerView rvMoreList;
  @BindView(R.id.rv_interactive_play_list)
  public RecyclerView rvInteractivePlayList;

  public LiveResourceChildAdapter mAdapter;
  public LiveResourceChildAdapter mMoreAdapter;
  public LiveResourceChildAdapter mInteractivePlayAdapter;

  public List<LiveResourceInfo> mMoreData;
  public List<LiveResourceInfo> mData;
  public List<LiveResourceInfo> mInteractivePlayData;

  public Unbinder mUnbinder;
  /**
   * Optional; with no listener set, clicks on non-route entries only redraw the grid.
   */
  public OnUserMoreClickListener moreOnClickListener;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to an empty list when there are no arguments or no "data" entry, so the middle
    // grid starts empty instead of failing.
    Bundle bundle = getArguments();
    if (bundle != null) {
      LiveResourceInfo more = (LiveResourceInfo) bundle.getSerializable("data");
      if (more != null) {
        mMoreData = more.getChildren();
      } else {
        mMoreData = new ArrayList<>();
      }
    } else {
      mMoreData = new ArrayList<>();

    }
    mData = new ArrayList<>();
    mInteractivePlayData = new ArrayList<>();

    // The first and third grids each hold one locally built entry with id 0; their click handlers
    // act on the url strings "carconfig" and "mike".
    LiveResourceInfo info = new LiveResourceInfo();
    info.setId(0L);
    info.setUrl("carconfig");
    mData.add(info);

    LiveResourceInfo info3 = new LiveResourceInfo();
    info3.setId(0L);
    info3.setUrl("mike");
    mInteractivePlayData.add(info3);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View contentView = View.inflate(getActivity(), R.layout.dialog_user_more, null);
    // Views are bound here rather than in onCreateView because this sheet supplies its own Dialog;
    // the adapters below need the bound RecyclerViews.
    mUnbinder = ButterKnife.bind(this, contentView);
    Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
    dialog.setContentView(contentView);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    // Full width, height fitted to content, anchored to the bottom with no background dim.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);
    window.setDimAmount(0f);

    mAdapter = new LiveResourceChildAdapter(getActivity());
    mMoreAdapter = new LiveResourceChildAdapter(getActivity());
    rvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    rvMoreList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    rvList.setAdapter(mAdapter);
    rvMoreList.setAdapter(mMoreAdapter);
    mAdapter.setList(mData);
    mMoreAdapter.setList(mMoreData);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the clicked entry from mData, the same list handed to the adapter, so position
        // lines up with it.
        LiveResourceInfo info = mData.get(position);
        if (info.getType() == 1) {
          PageRouter.jump(getActivity(), info.getUrl());
          dismiss();
        } else {
          switch (info.getUrl()) {
            case "carconfig":
              if (moreOnClickListener != null) {
                // Passes the opposite of the current mount status: a status of 0 sends 1, and any
                // non-zero status sends 0. The sheet stays open for this entry.
                moreOnClickListener.mountClick(info.getMountStatus() != 0 ? 0 : 1);
              }
              break;
            case "mike":
              //打开麦位
              if (moreOnClickListener != null) {
                // Closes the sheet only when a listener took the click.
                moreOnClickListener.lianMaiClick();
                dismiss();
              }
              break;
            default:
              break;
          }
        }
        // Redraws the whole grid after every click, whichever branch ran.
        mAdapter.notifyDataSetChanged();
      }
    });
    mMoreAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveResourceInfo info = mMoreData.get(position);
        if (info.getType() == 1) {
          PageRouter.jump(getActivity(), info.getUrl());
          dismiss();
        } else {
          switch (info.getUrl()) {
            case "live_share":
              if (moreOnClickListener != null) {
                // Share and task clicks leave the sheet open.
                moreOnClickListener.onShareClick();
              }
              break;
            case "task":
              if (moreOnClickListener != null) {
                moreOnClickListener.onTaskClick();
              }
              break;
            default:
              break;
          }
        }
        mMoreAdapter.notifyDataSetChanged();
      }
    });

    initInteractivePlayView();
    return dialog;

  }

  /**
   * 互动玩法
   */
  private void initInteractivePlayView() {
    // Handles "mike" the same way as the first grid but has no type 1 route check, so every entry
    // here is matched by url.
    mInteractivePlayAdapter = new LiveResourceChildAdapter(getActivity());
    rvInteractivePlayList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    rvInteractivePlayList.setAdapter(mInteractivePlayAdapter);
    mInteractivePlayAdapter.setList(mInteractivePlayData);
    mInteractivePlayAdapter.setOnItemClickListener((adapter, view, position) -> {
      LiveResourceInfo info = mInteractivePlayData.get(position);
      switch (info.getUrl()) {
        case "mike":
          //打开麦位
          if (moreOnClickListener != null) {
            moreOnClickListener.lianMaiClick();
            dismiss();
          }
          break;
        default:
          break;
      }
      mInteractivePlayAdapter.notifyDataSetChanged();
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  /**
   * Redraws only the first grid; the other two adapters are not refreshed.
   */
  public void onRefresh() {
    if (mAdapter != null) {
      mAdapter.notifyDataSetChanged();
    }
  }

  public void setOnUserMoreClickListener(OnUserMoreClickListener onUserMoreClickListener) {
    this.moreOnClickListener = onUserMoreClickListener;
  }

  /**
   * mountClick receives the requested new mount status, computed as the inverse of the entry's
   * current one; lianMaiClick, onShareClick and onTaskClick take no arguments.
   */
  public interface OnUserMoreClickListener {

    void mountClick(int mout);

    void onActivityClick(String keyword);

    /**
     * 分享
     */
    void onShareClick();

    /**
     * 连麦
     */
    void lianMaiClick();

    /**
     * 任务点击
     */
    void onTaskClick();

  }

}
