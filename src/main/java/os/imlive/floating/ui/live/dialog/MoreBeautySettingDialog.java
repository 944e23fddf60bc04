/*
 * Bottom sheet that lists beauty options in a two-column grid. onCreate obtains a BeautyViewModel
 * scoped to the host activity, creates the adapter with it and starts observing the beauty list.
 * onCreateDialog then binds the views, attaches the adapter and asks the view model to fetch the
 * list, whose result reaches the adapter through that observer. The close view dismisses the
 * dialog, and onDestroyView releases the view binding.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import lib.dialog.window.helper.IntentFactory;

import os.imlive.floating.R;
import os.imlive.floating.ui.live.adapter.BeautyAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.BeautyViewModel;

public class MoreBeautySettingDialog extends BaseDialog {

    public FragmentActivity mHost;

    @BindView(R.id.beauty_setting_more_rv_beauty)
    public RecyclerView mBeautyRv;

    public BeautyAdapter mBeautyAdapter;
    public BeautyViewModel mBeautyViewModel;

    public Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_beauty_setting_more, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialogNoDim);
        Window window = IntentFactory.createWindow(dialog, rootView, true, true);
        // -1 is MATCH_PARENT width; the height is fixed at 287 dp converted to pixels.
        window.setLayout(-1, DensityUtil.dp2px(287));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        initViews();
        // The fetch starts only after the adapter has been attached to the RecyclerView.
        loadDatas();
        return dialog;

    }

    private void initVariables() {
        mHost = getActivity();
        // Scoped to the activity, so any component asking the same activity's provider gets this
        // same view model instance and its data.
        mBeautyViewModel = new ViewModelProvider(mHost).get(BeautyViewModel.class);
        mBeautyAdapter = new BeautyAdapter(mBeautyViewModel);
        // The observer is tied to this dialog's lifecycle, not the activity's. It stops updating
        // the adapter once the dialog is destroyed.
        mBeautyViewModel.getBeautiesLiveData().observe(this, beauties -> {
            mBeautyAdapter.setList(beauties);
            mBeautyAdapter.notifyDataSetChanged();
        });
    }

    private void initViews() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        final int spaceHeight = DensityUtil.dp2px(20);
        mBeautyRv.setLayoutManager(manager);
        mBeautyRv.setAdapter(mBeautyAdapter);
    }

    private void loadDatas() {
        mBeautyViewModel.fetchBeauties();
    }

    @OnClick({R.id.beauty_setting_more_tv_close})
    public void onClose(View v) {
        // dismissAllowingStateLoss still dismisses when the host has already saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
