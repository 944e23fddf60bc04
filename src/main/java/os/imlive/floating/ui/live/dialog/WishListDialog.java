/*
 * Shows a bottom dialog that lists a live room's wish list items and lets the user pick one to
 * send as a gift. newInstance stores tid and isAnchor as arguments, and onCreate reads them and
 * creates a LiveViewModel. onCreateDialog then inflates and binds the layout, sizes the window and
 * calls initView, which sets up the adapter and requests the list. A tap on an item's help button
 * asks the view model to check that gift. On success the gift id and type go to the
 * WishListListener and the dialog closes.
 */
package os.imlive.floating.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import helper.dialog.window.setup.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.ResponseCode;
import os.imlive.floating.data.model.CheckGiftInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.adapter.WishListAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

public class WishListDialog extends BaseDialog {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * The adapter is given this same list instance, and setWishListDate clears and refills it in
     * place, so the adapter sees each update.
     */
    public List<WishListInfo.WishListItem> data;
    public WishListAdapter mAdapter;
    public boolean isAnchor;
    public FragmentActivity context;
    public long tid;
    public Unbinder mUnbinder;
    public LiveViewModel liveViewModel;
    public WishListListener wishListListener;

    public static WishListDialog newInstance(long tid, boolean isAnchor) {
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putLong("tid", tid);
        WishListDialog fragment = new WishListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            isAnchor = arguments.getBoolean("isAnchor");
            tid = arguments.getLong("tid");
        }
        // onCreateDialog builds the Dialog with this context, so it relies on onCreate having run
        // first, as the fragment lifecycle ensures.
        context = getActivity();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams")
        View view = View.inflate(getActivity(), R.layout.dialog_wish_list, null);
        mUnbinder = ButterKnife.bind(this, view);
        // The height is derived from the screen width, not the screen height. For example, a width
        // of 1080 px gives 1080 / 0.65 ≈ 1661.5, which is truncated to 1661 px.
        int screenHeight = (int) (DensityUtil.getScreenWidth() / 0.65);
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // -1 makes the window as wide as its parent, and Gravity.BOTTOM anchors it to the bottom
        // of the screen.
        IntentFactory.setWindowLayout(IntentFactory.setUpContent(dialog, view, true, true), -1, screenHeight, Gravity.BOTTOM, 0f);
        // initView uses rvList, so it must run after ButterKnife.bind has filled that field.
        initView();
        return dialog;
    }

    private void initView() {
        mAdapter = new WishListAdapter(isAnchor);
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter.addChildClickViewIds(R.id.tv_help_ta_done);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                WishListInfo.WishListItem wishListItem = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_help_ta_done) {
                    // The click is logged before the repeat-click check, so quick repeated taps
                    // are all counted even though only one of them goes on to checkGift.
                    MobAgent.pushClickRoomWishListGive(context);
                    if (CommonUtils.isMultipleClicks()) {
                        return;
                    }
                    checkGift(wishListItem.getGid());
                }
            }
        });
        rvList.setAdapter(mAdapter);
        data = new ArrayList<>();
        // The cast succeeds because data was created as an ArrayList on the line above.
        mAdapter.setNewInstance((ArrayList<WishListInfo.WishListItem>) data);
        getWishList();
    }

    private void getWishList() {
        // The second argument is 0 for an anchor and 1 otherwise. A failed response is ignored,
        // and the list keeps whatever it showed before.
        liveViewModel.getWishList(tid, isAnchor ? 0 : 1).observe(this, response -> {
            if (response.succeed()) {
                setWishListDate(response.getData());
            }
        });
    }

    private void checkGift(long gid) {
        liveViewModel.checkGift(gid, tid).observe(this, response -> {
            if (response.succeed()) {
                CheckGiftInfo data = response.getData();
                // If no listener has been set or the response has no data, nothing is sent and the
                // dialog stays open.
                if (null == wishListListener || null == data) {
                    return;
                }
                wishListListener.sendGift(data.getGid(), data.getType());
                dismiss();
            } else {
                // On F_REFRESH the list is reloaded and then the server message is shown. Any
                // other failure only shows the message.
                if (response.getCode() == ResponseCode.F_REFRESH) {
                    getWishList();
                    FloatingApplication.getInstance().showToast(response.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 设置愿望清单数据
     * @param wishListList WishListList
     */
    private void setWishListDate(WishListInfo.WishListList wishListList) {
        // A null result or a null inner list leaves the list cleared, so the dialog shows no
        // items.
        data.clear();
        if (null != wishListList && null != wishListList.getList()) {
            data.addAll(wishListList.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 when UserManager has no current user.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        long myUid = 0;
        if (user != null) {
            myUid = user.getUid();
        }
        return myUid;
    }

    public void setWishListListener(WishListListener wishListListener) {
        this.wishListListener = wishListListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is only set in onCreateDialog, so it can still be null here if that method
        // never ran.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Implemented by the code that opens the dialog. It receives the checked gift id and type to
     * send.
     */
    public interface WishListListener{
        void sendGift(long gid, int type);
    }
}
