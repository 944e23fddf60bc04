/*
 * Shows a bottom dialog for choosing a gift quantity, either from a fetched list of preset amounts
 * or by typing a number in a child SetGiftNumberDialog, and reports the choice to a
 * SelectGiftNumberListener. The fields selectNumber, type and giftAmountInfo hold the current
 * choice. They are shared by initView, the list tap handler, the fetch callback and the input
 * callbacks: type 0 means a list amount is chosen, type 1 a typed one. As in the gift dialog,
 * onCreate reads the arguments and gets the ViewModel, and onCreateDialog binds the layout before
 * initView runs. The sure button sends all three fields and dismisses.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import common.dialog.window.support.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.GiftAmountInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.adapter.SelectGiftNumberAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;

public class SelectGiftNumberDialog extends BaseDialog {
    public SelectGiftNumberAdapter mAdapter;
    public List<GiftAmountInfo> data;
    public Unbinder mUnbinder;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;
    @BindView(R.id.tv_number)
    public AppCompatTextView tvNumber;
    public FragmentActivity context;
    public LiveViewModel liveViewModel;
    /**
     * Chosen list entry; stays null in input mode and until a list entry is tapped or set as the
     * default.
     */
    public GiftAmountInfo giftAmountInfo;
    public int selectNumber;
    public int type;//0列表，1输入框
    public SelectGiftNumberListener selectGiftNumberListener;
    /**
     * number holds the text as it is typed in the child dialog; inputNumber is the last text
     * confirmed with sure and seeds the child dialog when it is reopened.
     */
    public String number;
    public String inputNumber;


    public static SelectGiftNumberDialog newInstance(int selectNumber,int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("selectNumber", selectNumber);
        bundle.putInt("type", type);
        SelectGiftNumberDialog selectGiftNumberDialog = new SelectGiftNumberDialog();
        selectGiftNumberDialog.setArguments(bundle);
        return selectGiftNumberDialog;
    }

    private void getGiftAmount() {
        liveViewModel.getGiftAmount().observe(this, response -> {
            if (response.succeed()) {
                setGiftAmountDate(response.getData());
            }
        });
    }

    private void initView() {
        mAdapter = new SelectGiftNumberAdapter(context);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // In input mode the number is shown in tvNumber and the adapter gets no selection; in list
        // mode the adapter marks the matching amount. For example, newInstance(5, 1) shows 5,
        // while newInstance(5, 0) marks the entry with amount 5.
        if(type == 1){
            tvNumber.setText(selectNumber+"");
        }else{
            mAdapter.setSelectNumber(selectNumber);
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                List<GiftAmountInfo> giftList = mAdapter.getData();
                GiftAmountInfo gift = giftList.get(position);
                // A tap acts when it picks a different amount or when leaving input mode. With 10
                // typed (type 1), tapping the preset 10 still passes through type != 0: type
                // becomes 0 and the text clears.
                if (selectNumber != gift.getAmount() || type != 0)  {
                    type = 0;
                    tvNumber.setText("");
                    selectNumber = gift.getAmount();
                    giftAmountInfo = gift;
                    mAdapter.setSelectNumber(selectNumber);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rvList.setAdapter(mAdapter);
        // The list does not take part in nested scrolling with its parents.
        rvList.setNestedScrollingEnabled(false);
        // The adapter holds this same list, which setGiftAmountDate fills in place.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);
        getGiftAmount();
    }

    private void setGiftAmountDate(List<GiftAmountInfo> listData) {
        data.clear();
        if (listData != null) {
            data.addAll(listData);
        }
        // With no positive preset number, the first amount becomes the default in list mode. A
        // positive preset is kept without looking up its GiftAmountInfo, so giftAmountInfo stays
        // null until a tap.
        if (selectNumber <= 0 && data.size() > 0) {
            type =0;
            tvNumber.setText("");
            selectNumber = data.get(0).getAmount();
            giftAmountInfo = data.get(0);
            mAdapter.setSelectNumber(selectNumber);
        }
        mAdapter.notifyDataSetChanged();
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
            // Missing keys read as 0, meaning no preset number and list mode.
            selectNumber = bundle.getInt("selectNumber");
            type = bundle.getInt("type");
        }
        context = getActivity();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(getActivity(), R.layout.dialog_select_gift_number, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // Same window setup as the gift dialog: full width at the bottom, with a height of screen
        // width divided by 0.9.
        IntentFactory.setWindowLayout(IntentFactory.bindDialogView(dialog, view, true,true),
                WindowManager.LayoutParams.MATCH_PARENT,
                (int)(DensityUtil.getScreenWidth()/0.9), Gravity.BOTTOM, 0f);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.lly_bottom_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.lly_bottom_add:
                showSetGiftNumberDialog();
                break;
            case R.id.tv_sure:
                if(selectGiftNumberListener != null){
                    // giftAmountInfo is null when type is 1 or no entry was chosen; selectNumber
                    // is 0 if nothing was loaded and no number was given.
                    selectGiftNumberListener.selectNUmber(giftAmountInfo,selectNumber,type);
                }
                dismiss();

                break;
            default:
                break;
        }
    }

    private void showSetGiftNumberDialog() {
        // The child dialog opens with the last confirmed text and is shown through the child
        // fragment manager, so it belongs to this dialog.
        SetGiftNumberDialog newDialog = SetGiftNumberDialog.newInstance(inputNumber);
        newDialog.setInputDialogListener(new SetGiftNumberDialog.InputDialogListener() {
            @Override
            public void updateContent(String content) {
                // Only records the text; nothing changes until clickSure.
                number = content;

            }

            @Override
            public void clickSure() {
                // If nothing was typed since this dialog opened, number is still null, which
                // TextUtils.isEmpty treats as empty.
                inputNumber = number;
                if (TextUtils.isEmpty(inputNumber)) {
                    // An empty input switches back from the input box to the list
                    if (type == 1) {
                        // selectNumber goes to 0, so list mode has no amount until an entry is
                        // tapped; in list mode an empty confirm leaves the current choice as is.
                        selectNumber = 0;
                        type = 0;
                    }
                }else{
                    // parseInt throws NumberFormatException for text that is not an int in range,
                    // such as 3000000000; nothing here catches it.
                    selectNumber = Integer.parseInt(inputNumber);
                    type = 1;
                    // A typed amount has no GiftAmountInfo, and the adapter's selected number is
                    // set to 0 before the list is redrawn.
                    giftAmountInfo = null;
                   mAdapter.setSelectNumber(0);
                    mAdapter.notifyDataSetChanged();
                }
                // Shows the confirmed text, or clears the field when the input was empty.
                tvNumber.setText(TextUtils.isEmpty(inputNumber) ? "" : inputNumber);
            }

            @Override
            public void openKeyBord(int height) {
            }

            @Override
            public void hideKeyBord() {

            }
        });
        newDialog.show(getChildFragmentManager(),"liveMsgDialog");
    }


    /**
     * Called once per sure tap with the current entry, number and mode.
     */
    public interface SelectGiftNumberListener {
        void selectNUmber(GiftAmountInfo giftAmountInfo,int selectNumber,int type);
    }

    public void setSelectGiftNumberListener(SelectGiftNumberListener selectGiftNumberListener) {
        this.selectGiftNumberListener = selectGiftNumberListener;
    }
}
