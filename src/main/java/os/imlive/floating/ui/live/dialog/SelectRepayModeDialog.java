/*
 * Shows a bottom dialog listing repay options fetched through LiveViewModel and returns the one
 * the user confirms. newInstance packs the id list and the preselected id into the arguments.
 * onCreate unpacks them and creates the view model, and it has to run before onCreateDialog, which
 * binds the layout and calls initView. initView wires the adapter and starts the request, and
 * setRepayDate fills the list and settles selectRepayModeId and selectRepay, which item clicks
 * also update. Tapping tv_sure hands selectRepay to the listener and closes; iv_back closes
 * without calling it.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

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

import app.common.helper.util.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.data.model.RepayInfo;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.live.adapter.SelectRepayModeAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;

public class SelectRepayModeDialog extends BaseDialog {
    public FragmentActivity context;
    public SelectRepayModeAdapter mAdapter;
    /**
     * Id of the current choice; 0 or less means none, and setRepayDate then picks the first loaded
     * item.
     */
    public int selectRepayModeId;
    /**
     * Item handed to the listener on confirm; it stays null until an item is clicked or
     * setRepayDate finds a match.
     */
    public RepayInfo selectRepay;
    public List<Integer> selectRepayModeList;
    public List<RepayInfo> data;
    public SelectRepayModeListener selectRepayModeListener;
    public Unbinder mUnbinder;
    public LiveViewModel liveViewModel;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_sure)
    public AppCompatTextView tvSure;


    private void initView() {
        mAdapter = new SelectRepayModeAdapter(context);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        mAdapter.setSelectRepayModeId(selectRepayModeId);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RepayInfo repay = mAdapter.getData().get(position);
                // Clicking the row that is already selected does nothing; otherwise the id, the
                // item and the adapter's mark change together, and every row is rebound so the old
                // mark clears.
                if (selectRepayModeId != repay.getId()) {
                    selectRepayModeId = repay.getId();
                    selectRepay = repay;
                    mAdapter.setSelectRepayModeId(selectRepayModeId);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rvList.setAdapter(mAdapter);
        // The adapter starts on this empty list; setRepayDate later refills the same list in place
        // instead of passing a new one.
        data = new ArrayList<>();
        mAdapter.setNewInstance(data);
        getGuardUsers();
    }

    private void getGuardUsers() {

        // The dialog fragment is the lifecycle owner, so results stop arriving once it is
        // destroyed; a failed response is ignored and the list stays empty.
        liveViewModel.getRepay(selectRepayModeList).observe(this, response -> {
            if (response.succeed()) {
                setRepayDate(response.getData());
            }
        });
    }

    private void setRepayDate(List<RepayInfo> repays) {
        data.clear();
        if (repays != null) {
            data.addAll(repays);
        }
        // If several items share the id, the last one wins.
        for (RepayInfo repay : data) {
            if (repay.getId() == selectRepayModeId) {
                selectRepay = repay;
            }
        }
        // With no preselection the first item is chosen: for ids [5, 8] and selectRepayModeId 0,
        // the id becomes 5. A positive id that matches nothing leaves selectRepay at its earlier
        // value.
        if (selectRepayModeId <= 0 && data.size() > 0) {
            selectRepayModeId = data.get(0).getId();
            selectRepay = data.get(0);
        }
        mAdapter.setSelectRepayModeId(selectRepayModeId);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Arguments survive recreation of the fragment, unlike constructor parameters; onCreate reads
     * them back under the same keys.
     */
    public static SelectRepayModeDialog newInstance(ArrayList<Integer> selectRepayModeList, int selectRepayModeId) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("selectRepayModeList", selectRepayModeList);
        args.putInt("selectRepayModeId", selectRepayModeId);
        SelectRepayModeDialog fragment = new SelectRepayModeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 when the key is absent, and setRepayDate treats 0 as no
            // preselection.
            selectRepayModeId = args.getInt("selectRepayModeId");
            selectRepayModeList = args.getIntegerArrayList("selectRepayModeList");
        }

        context = getActivity();
        // Created here because initView, run from onCreateDialog, observes it right away.
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_select_repay_mode, null);
        mUnbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // Screen width divided by 0.9, so a 1080 px screen gives 1200.
        int width = (int) (DensityUtil.getScreenWidth() / 0.9);
        IntentFactory.setupWindow(IntentFactory.setupDialog(dialog, view, true, true), -1, width, Gravity.BOTTOM, 0f);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the views bound in onCreateDialog; calling unbind twice on the same binder
        // throws.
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
                if (selectRepayModeListener != null) {
                    // selectRepay can be null here if nothing was matched or clicked.
                    selectRepayModeListener.selectRepay(selectRepay);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setSelectRepayModeListener(SelectRepayModeListener selectRepayModeListener) {
        this.selectRepayModeListener = selectRepayModeListener;
    }

    public interface SelectRepayModeListener {
        void selectRepay(RepayInfo repay);
    }
}
