/*
 * Shows a bottom dialog with a four-column grid of gifts, fetched by id through LiveViewModel, and
 * reports the gift the user confirms to a SelectGiftListener. newInstance stores the preselected
 * gift uid and the id list as fragment arguments, and onCreate reads them back and gets the
 * ViewModel. onCreateDialog then inflates and binds the layout before initView wires the adapter
 * and starts the request. The response fills the list the adapter already holds and settles the
 * selection. Taps move the selection, and the sure button hands selectGift to the listener and
 * closes the dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import common.dialog.window.support.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.adapter.SelectGiftAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;

public class SelectGiftDialog extends BaseDialog {
    public SelectGiftAdapter mAdapter;
    /**
     * Same list instance handed to the adapter in initView, so setData edits it in place and then
     * only has to notify.
     */
    public List<Gift> data;
    public Unbinder mUnbinder;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;
    public FragmentActivity context;

    public LiveViewModel liveViewModel;
    public Gift selectGift;
    public SelectGiftListener selectGiftListener;
    /**
     * Gid of the highlighted gift; 0 or below means none was given, which setData turns into the
     * first gift once data arrives.
     */
    public long selectGiftUid;
    public List<Long> selectGiftList;

    /**
     * Both keys are read back in onCreate; the cast means the list passed in must be a
     * Serializable implementation such as ArrayList, or a ClassCastException is thrown here.
     */
    public static SelectGiftDialog newInstance(List<Long> selectGiftList, long selectGiftUid) {
        Bundle bundle = new Bundle();
        bundle.putLong("selectGift", selectGiftUid);
        bundle.putSerializable("selectGiftList", (Serializable) selectGiftList);
        SelectGiftDialog selectGiftDialog = new SelectGiftDialog();
        selectGiftDialog.setArguments(bundle);
        return selectGiftDialog;
    }

    private void getWishGift() {
        // The observer is tied to this dialog's lifecycle; a failed response is dropped and the
        // grid stays empty.
        liveViewModel.getWishGift(selectGiftList).observe(this, response -> {
            if (response.succeed()) {
                setData(response.getData());
            }
        });
    }

    private void initView() {
        // Cell size is the screen width minus 32dp, split over four columns; for example, if 32dp
        // converts to 96px on a 1080px-wide screen, each cell is (1080 - 96) / 4 = 246px.
        int height = (DensityUtil.getScreenWidth()- DensityUtil.dp2px2(32))/4;
        mAdapter = new SelectGiftAdapter(context,height);
        rvList.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter.setSelectGiftUid(selectGiftUid);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                // Only a tap on a different gift changes anything; the whole list is redrawn so
                // the previously highlighted cell is refreshed too.
                List<Gift> giftList = mAdapter.getData();
                Gift gift = giftList.get(position);
                if (selectGiftUid != gift.getGid()) {
                    selectGift = gift;
                    selectGiftUid = gift.getGid();
                    mAdapter.setSelectGiftUid(selectGiftUid);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rvList.setAdapter(mAdapter);
        // The adapter gets the empty list before the request starts, so the response callback
        // always finds data and mAdapter in place.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);
        getWishGift();
    }

    private void setData(List<Gift> listData) {
        // Replaces the contents; a null response leaves the grid empty.
        data.clear();
        if (listData != null) {
            data.addAll(listData);
        }

        // A uid of 0 or below means nothing was preselected, so the first gift becomes the
        // default. A positive preselected uid is kept as is, and selectGift is set to the gift
        // with that uid, or null if the list has no such gift.
        if (selectGiftUid <= 0 && data.size() > 0) {
            selectGiftUid = data.get(0).getGid();
            selectGift = data.get(0);
        }
        mAdapter.setSelectGiftUid(selectGiftUid);
        mAdapter.notifyDataSetChanged();
        selectGift = getSelectGift(selectGiftUid);
    }

    /**
     * Linear scan that returns the first gift whose gid matches, so duplicate gids resolve to the
     * earliest one; null if none matches.
     */
    private Gift getSelectGift(long selectGiftUid) {
        if (data == null) {
            return null;
        }
        for (Gift giftInfo : data) {
            if (selectGiftUid == giftInfo.getGid()) {
                return giftInfo;
            }
        }
        return null;
    }

    /**
     * Returns 0 when UserManager holds no user.
     */
    public long getMyUid() {
        User selfUser = UserManager.getInstance().getUser();
        if (selfUser != null){
            return selfUser.getUid();
        }
        return 0L;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            selectGiftUid = bundle.getLong("selectGift");
            // Missing keys fall back: getLong gives 0, which setData treats as no preselection,
            // and getSerializable gives null.
            selectGiftList = (List<Long>) bundle.getSerializable("selectGiftList");
        }
        context = getActivity();
        // The ViewModel is scoped to this dialog fragment rather than to the hosting activity.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.dialog_select_gift, null);
        // Binding must happen before initView, which uses rvList; mUnbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // Full width, bottom gravity, and a height of screen width divided by 0.9; a 1080px-wide
        // screen gives 1200px.
        IntentFactory.setWindowLayout(IntentFactory.bindDialogView(dialog, view, true,true),
                WindowManager.LayoutParams.MATCH_PARENT,
                (int)(DensityUtil.getScreenWidth()/0.9), Gravity.BOTTOM, 0f);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before anything was bound; the binding itself
        // throws if unbind runs twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_sure:
                if(selectGiftListener != null){
                    // selectGift can be null here, when the list came back empty or the
                    // preselected uid was not in it.
                    selectGiftListener.selectGiftUid(selectGift);
                }
                dismiss();

                break;
            default:
                break;
        }
    }


    /**
     * Receives the confirmed gift, possibly null, once per sure tap.
     */
    public interface SelectGiftListener {
        void selectGiftUid(Gift giftInfo);
    }

    public void setSelectGiftListener(SelectGiftListener selectGiftListener) {
        this.selectGiftListener = selectGiftListener;
    }
}
