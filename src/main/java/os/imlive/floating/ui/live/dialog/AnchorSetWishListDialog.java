/*
 * Bottom-sheet dialog in which an anchor builds a list of gift wishes, turns the wish list on or
 * off and submits it. newInstance stores a WishListSetList in the arguments, and onCreate reads it
 * back and gets the LiveViewModel. onCreateDialog binds the views and then calls initView, which
 * fills the shared data list that the adapter shows. Each add or delete updates data and the two
 * id lists together, and setGenerateWishListSttus then switches between the list and the add
 * prompt. Submitting turns data into request params; on success it notifies AnchorWishListListener
 * and dismisses.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import kit.dialog.app.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.param.AddWishListParam;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.adapter.AnchorSetWishListAdapter;
import os.imlive.floating.ui.widget.SlideSwitch;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

public class AnchorSetWishListDialog extends BaseDialog {

    @BindView(R.id.lly_bottom_add)
    public LinearLayout llyBottomAdd;
    @BindView(R.id.lly_add)
    public LinearLayout llyAdd;
    @BindView(R.id.scv_view)
    public ScrollView scvView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_generate_wish_list)
    public AppCompatTextView tvGenerateWishList;
    @BindView(R.id.switch_wish_list)
    public SlideSwitch switchWishList;

    /**
     * Set in onCreateDialog and released in onDestroyView.
     */
    public Unbinder mUnbinder;

    /**
     * Initial wish list set read from the arguments in onCreate. It is null when no argument was
     * passed.
     */
    public WishListInfo.WishListSetList wishListList;
    public AnchorSetWishListAdapter mAdapter;
    /**
     * The same list object handed to the adapter through setNewInstance. Changing it in place and
     * then calling notifyDataSetChanged refreshes the list.
     */
    public List<WishListInfo.WishListItem> data;
    public LiveViewModel liveViewModel;
    /**
     * Distinct repay ids of the current items. It is created lazily and handed as is to
     * AddWishListDialog.
     */
    public ArrayList<Integer> selectRepayList;
    /**
     * Distinct gift ids of the current items, kept in step with selectRepayList.
     */
    public List<Long> selectGiftList;

    /**
     * Puts the set into the arguments under the "data" key as a Serializable, where onCreate looks
     * for it.
     */
    public static AnchorSetWishListDialog newInstance(WishListInfo.WishListSetList data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        AnchorSetWishListDialog fragment = new AnchorSetWishListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
            wishListList = (WishListInfo.WishListSetList) bundle.getSerializable("data");

        // onCreateDialog and initView both use context, so it must be set here before the dialog
        // is built.
        context = getActivity();

        // ViewModelProvider(this) scopes the LiveViewModel to this dialog fragment.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

    }

    public FragmentActivity context;
    /**
     * Upper bound on the number of items, taken from the initial set. It stays 0 without one, so
     * every add click takes the limit-toast branch.
     */
    public int maxNum;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_anchor_wish_list, null);
        // The views must be bound before initView runs, because initView touches them.
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // Full width; the height is the screen width divided by 0.9, so a 1080 px width gives
        // 1200; the dialog sits at the bottom.
        IntentFactory.setWindowLayout(IntentFactory.initDialog(dialog, rootView, true, true), WindowManager.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth() / 0.9), Gravity.BOTTOM, 0.0F);
        initView();
        return dialog;
    }

    private void initView() {
        mAdapter = new AnchorSetWishListAdapter();
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Only clicks on the iv_delete child reach the listener below.
        mAdapter.addChildClickViewIds(R.id.iv_delete);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                // The adapter's data is the data list itself, so the item is looked up before it
                // is removed.
                WishListInfo.WishListItem childAtPosition = mAdapter.getData().get(position);
                if (viewId == R.id.iv_delete) {
                    // Removes by object, then drops the item's repay and gift ids from the id
                    // lists.
                    data.remove(childAtPosition);
                    removeRepayIAndGiftd(childAtPosition);

                }
                // Every child click refreshes the list and recomputes the empty state.
                mAdapter.notifyDataSetChanged();
                setGenerateWishListSttus();
            }

        });
        rvList.setAdapter(mAdapter);
        // data must exist and be attached to the adapter before setListData appends to it.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);

        // With a set, load its items, its limit and the switch state. Without one, the empty list
        // yields the add prompt and a disabled generate button.
        if (wishListList != null) {
            setListData(wishListList.getWishListVoList());
            maxNum = wishListList.getMax();
            switchWishList.setState(wishListList.isEnable());
        } else {
            setListData(data);
        }

        // Sliding the switch sends the matching open or close request.
        switchWishList.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void close() {
                openWishList(false);
            }

            @Override
            public void open() {
                openWishList(true);
            }
        });
    }

    /**
     * 开关心愿单
     */
    private void openWishList(boolean isOpen) {
        // Observed with this dialog as lifecycle owner. On failure the switch is put back to its
        // previous state, and the server message is toasted either way.
        liveViewModel.openWishList(isOpen).observe(this, response -> {
            if (!response.succeed()) {
                switchWishList.setState(!isOpen);
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }


    /**
     * 设置心愿单数据
     */
    private void setListData(List<WishListInfo.WishListItem> item) {
        // A null list leaves data unchanged but still refreshes the adapter and the layout state.
        if (item != null) {
            data.addAll(item);
        }
        mAdapter.notifyDataSetChanged();
        // Walks all of data, not only the new items; ids already recorded are skipped by
        // addRepayAndGiftId.
        for (WishListInfo.WishListItem data : data) {
            addRepayAndGiftId(data);
        }
        setGenerateWishListSttus();

    }

    /**
     * 增加信息的时候设置布局的状态
     */
    private void setItemData(WishListInfo.WishListItem item) {
        // Does not touch the id lists; the add callback in showAddWishListDialog records the ids
        // right after.
        if (item != null) {
            data.add(item);
        }
        mAdapter.notifyDataSetChanged();
        setGenerateWishListSttus();
    }

    /**
     * 设置数据状态
     */
    private void setGenerateWishListSttus() {
        // A non-empty list shows the scroll view, hides the add prompt and enables generating; an
        // empty list does the reverse.
        if (data.size() > 0) {
            scvView.setVisibility(View.VISIBLE);
            llyAdd.setVisibility(View.GONE);
            tvGenerateWishList.setEnabled(true);
        } else {
            scvView.setVisibility(View.GONE);
            llyAdd.setVisibility(View.VISIBLE);
            tvGenerateWishList.setEnabled(false);
        }
        // The background follows the enabled state just set.
        tvGenerateWishList.setBackgroundResource(tvGenerateWishList.isEnabled() ? R.drawable.bg_drak_pink_25 : R.drawable.bg_c5c5c6_25);
    }

    /**
     * 添加 回报和礼物id
     */
    private void addRepayAndGiftId(WishListInfo.WishListItem item) {
        // Each id is added only when not yet present, so the lists hold distinct values: two items
        // with gift 5 leave a single 5.
        if (item == null)
            return;
        if (selectRepayList == null) {
            selectRepayList = new ArrayList<>();
        }
        if (selectGiftList == null) {
            selectGiftList = new ArrayList<>();
        }
        int positonRepay = getRepayPosition(item.getRepayId());
        if (positonRepay == -1) {
            selectRepayList.add(item.getRepayId());
        }
        int positonGift = getGiftPosition(item.getGid());
        if (positonGift == -1) {
            selectGiftList.add(item.getGid());
        }

    }

    /**
     * Linear scan that returns the index of the first equal id, or -1 when none matches.
     */
    private int getRepayPosition(int repayId) {
        int positon = -1;
        for (int id : selectRepayList) {
            if (id == repayId) {
                positon = selectRepayList.indexOf(id);
                break;
            }
        }
        return positon;
    }

    /**
     * Same lookup for gift ids, compared as long values.
     */
    private int getGiftPosition(long giftId) {
        int positon = -1;
        for (long id : selectGiftList) {
            if (id == giftId) {
                positon = selectGiftList.indexOf(id);
                break;
            }
        }
        return positon;
    }

    /**
     * 删除 回报和礼物id
     */
    private void removeRepayIAndGiftd(WishListInfo.WishListItem item) {
        // Each list is null-checked because it may never have been created.
        if (item == null)
            return;
        if (selectRepayList != null) {
            int positonRepay = getRepayPosition(item.getRepayId());
            if (positonRepay != -1) {
                // Removes by index, which is the remove(int) overload of the Integer list.
                selectRepayList.remove(positonRepay);
            }
        }
        if (selectGiftList != null) {
            int positonGift = getGiftPosition(item.getGid());
            if (positonGift != -1) {
                // getGid() is a long, so it boxes and calls remove(Object), which removes by value
                // rather than by index.
                selectGiftList.remove(item.getGid());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if the dialog was never created.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Both add views share one branch; the generate button submits the list.
     */
    @OnClick({R.id.lly_add, R.id.tv_generate_wish_list, R.id.lly_bottom_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_bottom_add:
            case R.id.lly_add:
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Adding is allowed only while the count is below maxNum. With a max of 3 and 3
                // items, the "最多只可添加3个心愿单" toast shows instead.
                if (maxNum > data.size()) {
                    showAddWishListDialog();
                } else {
                    FloatingApplication.getInstance().showToast(IntentFactory.newStringBuilder("最多只可添加").append(maxNum).append("个心愿单").toString());
                }
                break;
            case R.id.tv_generate_wish_list:
                // Records the create click through MobAgent before submitting.
                MobAgent.pushClickRoomWishListCreate(context);
                // 点击生成心愿单
                getGuardUsers();
                break;
            default:
                break;
        }
    }

    /**
     * 添加心愿单
     */
    private void showAddWishListDialog() {
        // The same list objects are passed to AddWishListDialog. Each item it returns is appended
        // to data, and its ids are then recorded.
        if (selectGiftList == null) {
            selectGiftList = new ArrayList<>();
        }
        if (selectRepayList == null) {
            selectRepayList = new ArrayList<>();
        }
        AddWishListDialog dialog = AddWishListDialog.newInstance(selectGiftList, selectRepayList);
        dialog.setAddWishListListener(new AddWishListDialog.AddWishListListener() {
            @Override
            public void addWishListItem(WishListInfo.WishListItem item) {

                setItemData(item);
                addRepayAndGiftId(item);
            }
        });
        // Uses the child fragment manager, so the add dialog is tied to this dialog.
        dialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void getGuardUsers() {
        // On success the listener is told and the dialog closes; on failure it stays open. The
        // server message is toasted in both cases.
        liveViewModel.addWishList(getParam()).observe(this, response -> {
            if (response.succeed()) {
                if (anchorWishListListener != null)
                    anchorWishListListener.openWishList();
                dismiss();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Builds one param per item in display order, from its amount, gift id as gift code, and repay
     * id.
     */
    private List<AddWishListParam.WishListItemParam> getParam() {
        ArrayList<AddWishListParam.WishListItemParam> param = new ArrayList<>();
        for (WishListInfo.WishListItem item : data) {
            AddWishListParam.WishListItemParam param2 = new AddWishListParam.WishListItemParam();
            param2.setAmount(item.getAmount());
            param2.setGiftCode(item.getGid());
            param2.setRepayId(item.getRepayId());
            param.add(param2);
        }
        return param;
    }


    /**
     * Optional callback; it is null-checked before use.
     */
    public AnchorWishListListener anchorWishListListener;

    public void setAnchorWishListListener(AnchorWishListListener anchorWishListListener) {
        this.anchorWishListListener = anchorWishListListener;
    }

    public interface AnchorWishListListener {
        void openWishList();
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        // Returns 0 when no user is signed in.
        return user != null ? user.getUid() : 0L;
    }
}
