/*
 * Bottom dialog in which a wish-list entry is built from three picks: a gift, a quantity and a
 * repay mode, each made in its own child dialog. Each pick callback stores its value in gId,
 * giftNum or repayId, copies it into one shared WishListItem that the first callback creates,
 * updates the row text and calls setSureStatus. The save button is enabled only once all three
 * values are positive. Saving hands the item to AddWishListListener and then dismisses. onCreate
 * must run before onCreateDialog, which needs the arguments and the activity that onCreate stores.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import shared.outline.support.helper.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.data.model.GiftAmountInfo;
import os.imlive.floating.data.model.RepayInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.WishListInfo;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;

public class AddWishListDialog extends BaseDialog {

    public AddWishListListener addWishListListener;
    @BindView(R.id.tv_select_gift)
    public AppCompatTextView tvSelectGift;
    @BindView(R.id.tv_select_number)
    public AppCompatTextView tvSelectNumber;
    @BindView(R.id.tv_select_repay_mode)
    public AppCompatTextView tvSelectRepayMode;
    @BindView(R.id.tv_save)
    public AppCompatTextView tvSave;
    /**
     * Zero means not chosen yet; setSureStatus needs gId, giftNum and repayId all above zero.
     */
    public long gId;
    public int giftNum;
    public int repayId;
    /**
     * Comes back from the number picker and is passed into it again the next time it opens.
     */
    public int inputType;
    public FragmentActivity context;
    public List<Long> selectGiftList;
    public ArrayList<Integer> selectRepayList;
    public LiveViewModel liveViewModel;
    /**
     * Null until a picker returns. Every callback creates it if it is missing, so the picks can
     * come in any order.
     */
    public WishListInfo.WishListItem item;
    public Unbinder mUnbinder;

    public static AddWishListDialog newInstance(List<Long> selectGiftList, ArrayList<Integer> selectRepayList) {
        Bundle args = new Bundle();
        // The list must be Serializable at run time, or this cast throws ClassCastException.
        args.putSerializable("selectGiftList", (Serializable) selectGiftList);
        args.putIntegerArrayList("selectRepayList", selectRepayList);
        AddWishListDialog fragment = new AddWishListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectGiftList = (List<Long>) bundle.getSerializable("selectGiftList");
            selectRepayList = bundle.getIntegerArrayList("selectRepayList");
        }

        context = getActivity();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_add_wish_list, null);
        // Binding fills the view fields, so it must come before initView and before any pick
        // callback writes to those fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // The height passed is the screen width divided by 0.9, so a 1080-pixel-wide screen gives
        // about 1200.
        IntentFactory.applyLayout(IntentFactory.setupContent(dialog, rootView, true, true), -1, (int) (DensityUtil.getScreenWidth() / 0.9), Gravity.BOTTOM, 0);
        initView();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder stays null if onCreateDialog never ran.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.rly_select_gift, R.id.rly_select_number, R.id.rly_select_repay_mode, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.rly_select_gift:
                showSelectGiftDialog();
                break;
            case R.id.rly_select_number:
                showSelectGiftNumberDialog();
                break;
            case R.id.rly_select_repay_mode:
                showSelectRepayModeDialog();
                break;
            // The listener receives item as it is, and the dialog closes either way; a null
            // listener only skips the hand-off.
            case R.id.tv_save:
                if (addWishListListener != null) {
                    addWishListListener.addWishListItem(item);
                }
                dismiss();
                break;
        }
    }

    public void setAddWishListListener(AddWishListListener addWishListListener) {
        this.addWishListListener = addWishListListener;
    }

    private void initView() {

    }

    private void setSureStatus() {
        // Example: gId 5 and giftNum 3 with repayId still 0 keep save disabled and grey.
        if (gId > 0 && repayId > 0 && giftNum > 0) {
            tvSave.setEnabled(true);
            tvSave.setTextColor(getResources().getColor(R.color.text_pink));
        } else {
            tvSave.setEnabled(false);
            tvSave.setTextColor(getResources().getColor(R.color.color_C5C5C6));
        }
    }

    private void showSelectGiftDialog() {
        // A null list from missing arguments is replaced by an empty one before it goes to the
        // picker.
        if (selectGiftList == null) {
            selectGiftList = new ArrayList<>();
        }
        SelectGiftDialog selectGiftDialog = SelectGiftDialog.newInstance(selectGiftList, gId);
        selectGiftDialog.setSelectGiftListener(new SelectGiftDialog.SelectGiftListener() {
            @Override
            public void selectGiftUid(Gift gift) {
                // A null gift changes nothing.
                if (gift != null) {
                    gId = gift.getGid();
                    if (item == null) {
                        item = new WishListInfo.WishListItem();
                    }
                    item.setGid(gift.getGid());
                    item.setGiftName(gift.getName());
                    item.setGiftUrl(gift.getIconUrl());
                    tvSelectGift.setText(gift.getName());
                    setSureStatus();
                }
            }
        });
        selectGiftDialog.show(this.getChildFragmentManager(), "liveTaskDialog");
    }

    private void showSelectGiftNumberDialog() {
        // The current count and input type are handed to the picker as its starting values.
        SelectGiftNumberDialog selectGiftNumberDialog = SelectGiftNumberDialog.newInstance(giftNum, inputType);
        selectGiftNumberDialog.setSelectGiftNumberListener(new SelectGiftNumberDialog.SelectGiftNumberListener() {
            @Override
            public void selectNUmber(GiftAmountInfo giftAmountInfo, int number, int type) {
                // The count is stored even when it is 0, which leaves save disabled.
                giftNum = number;
                inputType = type;

                if (item == null) {
                    item = new WishListInfo.WishListItem();
                }
                item.setAmount(number);

                // The row shows the preset's amount when a preset came back, and otherwise the
                // typed number; item always takes number.
                if (giftAmountInfo != null) {
                    tvSelectNumber.setText(giftAmountInfo.getAmount() + "");
                } else {
                    tvSelectNumber.setText(number + "");
                }

                setSureStatus();
            }
        });
        // All three pickers are shown under the same tag on the child fragment manager.
        selectGiftNumberDialog.show(this.getChildFragmentManager(), "liveTaskDialog");
    }

    private void showSelectRepayModeDialog() {
        if (selectRepayList == null) {
            selectRepayList = new ArrayList<>();
        }
        SelectRepayModeDialog selectRepayModeDialog = SelectRepayModeDialog.newInstance(selectRepayList, repayId);
        selectRepayModeDialog.setSelectRepayModeListener(new SelectRepayModeDialog.SelectRepayModeListener() {
            @Override
            public void selectRepay(RepayInfo repayInfo) {
                if (repayInfo != null) {
                    if (item == null) {
                        item = new WishListInfo.WishListItem();
                    }
                    repayId = repayInfo.getId();
                    item.setRepayId(repayInfo.getId());
                    item.setRepayName(repayInfo.getRepayName());
                    tvSelectRepayMode.setText(repayInfo.getRepayName());
                    setSureStatus();
                }
            }
        });
        selectRepayModeDialog.show(this.getChildFragmentManager(), "liveTaskDialog");
    }

    /**
     * Returns 0 when UserManager holds no user.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getUid() : 0;
    }


    /**
     * Implemented by the caller to receive the finished item when save is tapped.
     */
    public interface AddWishListListener {
        void addWishListItem(WishListInfo.WishListItem wishListItem);
    }


}
