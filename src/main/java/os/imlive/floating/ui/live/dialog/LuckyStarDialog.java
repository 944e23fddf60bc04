/*
 * Shows a full-screen, undimmed dialog announcing a lucky-star reward with an amount and up to
 * four gift rows. onCreate reads a LiveSuperLuckyStar from the "data" argument. onCreateDialog
 * inflates the layout, binds the views through ButterKnife, builds the window and fills it from
 * that object, and onDestroyView releases the binding. Clicks on the confirm button or on the
 * whole view dismiss the dialog and show a toast, and a separate LoadingDialog can be shown and
 * hidden through showDialogWith and cancelDialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import lib.dialog.window.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.widget.LoadingDialog;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.MobAgent;

public class LuckyStarDialog extends BaseDialog {

    /**
     * Bound by ButterKnife in onCreateDialog and set back to null in onDestroyView, so these view
     * fields are only usable while the dialog's view exists.
     */
    @BindView(R.id.tv_number)
    public AppCompatTextView tvNumber;
    @BindView(R.id.iv_one_img)
    public AppCompatImageView ivOneImg;
    @BindView(R.id.iv_two_img)
    public AppCompatImageView ivTwoImg;
    @BindView(R.id.iv_three_img)
    public AppCompatImageView ivThreeImg;
    @BindView(R.id.iv_four_img)
    public AppCompatImageView ivFourImg;
    @BindView(R.id.tv_one_name)
    public AppCompatTextView tvOneName;
    @BindView(R.id.tv_one_time)
    public AppCompatTextView tvOneTme;
    @BindView(R.id.tv_two_name)
    public AppCompatTextView tvTwoName;
    @BindView(R.id.tv_two_time)
    public AppCompatTextView tvTwoTme;
    @BindView(R.id.tv_three_name)
    public AppCompatTextView tvThreeName;
    @BindView(R.id.tv_three_time)
    public AppCompatTextView tvThreeTme;
    @BindView(R.id.tv_four_name)
    public AppCompatTextView tvFourName;
    @BindView(R.id.tv_four_time)
    public AppCompatTextView tvFourTme;
    @BindView(R.id.lly_gifts)
    public LinearLayout llyGifts;
    @BindView(R.id.lly_one)
    public LinearLayout llyOne;
    @BindView(R.id.lly_two)
    public LinearLayout llyTwo;
    @BindView(R.id.lly_three)
    public LinearLayout llyThree;
    @BindView(R.id.lly_four)
    public LinearLayout llyFour;
    /**
     * Set in onCreate before onCreateDialog runs, which uses it as the Context for the Dialog and
     * for image loading.
     */
    public FragmentActivity context;
    public Unbinder mUnbinder;
    public LoadingDialog mDialog;
    public Window mWindow;
    /**
     * Stays null when no arguments were given; initViewData then leaves every view as the layout
     * defines it.
     */
    public LiveSuperLuckyStar superLuckyStar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle arg = getArguments();
        if (arg != null) {
            // The argument must be a LiveSuperLuckyStar stored as a Serializable under "data"; an
            // object of another type fails here with ClassCastException.
            superLuckyStar = (LiveSuperLuckyStar) arg.getSerializable("data");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_lucky_star_view, null);
        // Binding has to happen before initView, which writes to the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.Dialog);
        mWindow = IntentFactory.createWindow(dialog, view, true, true);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen, and with a
        // zero dim amount the content behind it is not darkened.
        mWindow.setLayout(-1, -1);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setDimAmount(0f);
        initView();
        return dialog;
    }

    private void initView() {
        initViewData();
    }

    /**
     * Fills up to four fixed slots from the gift list. Row one is filled whenever the list is
     * non-empty, and rows two to four are shown only if the list has more than one, two or three
     * entries, otherwise they are set to GONE. With three gifts, rows one to three are filled and
     * row four is hidden, and gifts after the fourth are ignored. A null or empty list hides the
     * whole gift area.
     */
    private void initViewData() {
        if (null != superLuckyStar) {
            tvNumber.setText(superLuckyStar.getAmount());

            List<LiveSuperLuckyStar.Gifts> gifts = superLuckyStar.getGifts();
            if (null != gifts && gifts.size() > 0) {
                LiveSuperLuckyStar.Gifts model = gifts.get(0);
                ImageLoader.loadRect(context, model.getImgUrl(), ivOneImg);
                tvOneName.setText(model.getGiftName());
                tvOneTme.setText(model.getNums());

                if (gifts.size() > 1) {
                    model = gifts.get(1);
                    ImageLoader.loadRect(context, model.getImgUrl(), ivTwoImg);
                    tvTwoName.setText(model.getGiftName());
                    tvTwoTme.setText(model.getNums());

                    llyTwo.setVisibility(View.VISIBLE);
                } else {
                    llyTwo.setVisibility(View.GONE);
                }

                if (gifts.size() > 2) {
                    model = gifts.get(2);
                    ImageLoader.loadRect(context, model.getImgUrl(), ivThreeImg);
                    tvThreeName.setText(model.getGiftName());
                    tvThreeTme.setText(model.getNums());

                    llyThree.setVisibility(View.VISIBLE);
                } else {
                    llyThree.setVisibility(View.GONE);
                }

                if (gifts.size() > 3) {
                    model = gifts.get(3);
                    ImageLoader.loadRect(context, model.getImgUrl(), ivFourImg);
                    tvFourName.setText(model.getGiftName());
                    tvFourTme.setText(model.getNums());

                    llyFour.setVisibility(View.VISIBLE);
                } else {
                    llyFour.setVisibility(View.GONE);
                }

                llyGifts.setVisibility(View.VISIBLE);
            } else {
                llyGifts.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }

    /**
     * btn_sure has no break, so after logging the click it falls through into the lly_all_view
     * case; both paths dismiss the dialog and show the same long toast.
     */
    @OnClick({R.id.lly_all_view, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                MobAgent.pushClickRoomLuckyStarRecaive(getActivity());
            case R.id.lly_all_view:
                this.dismiss();
                FloatingApplication.getInstance().showLongToast("已自动佩戴幸运星头饰和勋章");
                break;
        }
    }

    /**
     * True only when the loading dialog exists, is attached and the host activity is not
     * finishing; otherwise cancelDialog does nothing.
     */
    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    public void cancelDialog() {
        // dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
        // state.
        if (checkNormally())
            mDialog.dismissAllowingStateLoss();
    }

    /**
     * Creates the loading dialog lazily on first use and reuses it afterwards; if it is already
     * added the call does nothing, so the message of a dialog already on screen is not changed.
     */
    public void showDialogWith(String msg) {
        if (mDialog == null) {
            this.mDialog = new LoadingDialog();
            this.mDialog.setCancelable(true);
            this.mDialog.enableCancelable(true);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            // Shown on the activity's fragment manager, not on this dialog's child manager.
            mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }
}
