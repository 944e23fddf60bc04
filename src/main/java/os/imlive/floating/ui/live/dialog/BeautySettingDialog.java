/*
 * Shows a bottom sheet for adjusting beauty settings and colour filters, backed by two view models
 * scoped to the host activity. Filter lists arrive through LiveData. Each update refreshes the
 * adapter, the selected filter and a strength seek bar that maps the filter's 0–1 value to 0–100.
 * Tapping a filter or dragging the bar writes the selection back to FilterViewModel. Holding the
 * preview image sets filter strength to zero and turns beauty off, and releasing it restores both.
 * Two buttons open a reset confirmation and a secondary settings dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.effect.FilterItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.faceunity.ui.seekbar.DiscreteSeekBar;

import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.ui.live.adapter.BeautyAdapter;
import os.imlive.floating.ui.live.adapter.FilterAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.BeautyViewModel;
import os.imlive.floating.vm.FilterViewModel;

import util.window.IntentFactory;

public class BeautySettingDialog extends BaseDialog {
    /**
     * The bound views are assigned by ButterKnife.bind in onCreateDialog and nulled in
     * onDestroyView, so callbacks that can run outside that window must null-check them.
     */
    @BindView(R.id.beauty_setting_rv_beauty)
    public RecyclerView mBeautyRv;
    @BindView(R.id.beauty_setting_rv_filter)
    public RecyclerView mFilterRv;
    @BindView(R.id.beauty_setting_ll_filter)
    public FrameLayout mFilterLl;
    @BindView(R.id.beauty_setting_tv_filter)
    public AppCompatTextView mFilterTv;
    @BindView(R.id.beauty_setting_sb_filter)
    public DiscreteSeekBar mFilterSb;
    @BindView(R.id.beauty_setting_iv_preview)
    public AppCompatImageView mPreviewIv;

    /**
     * Both view models are obtained from this activity, so the same instances are returned on
     * every lookup within it.
     */
    public FragmentActivity mHost;

    public BeautyViewModel mBeautyViewModel;
    public FilterViewModel mFilterViewModel;

    public BeautyAdapter mBeautyAdapter;
    public FilterAdapter mFilterAdapter;
    public LinearLayoutManager mFilterLayoutManager;
    /**
     * This is the selected filter's real strength in 0–1. It is kept apart from
     * mSelectFilter.value because the preview touch overwrites value with 0 and restores it from
     * here.
     */
    public float mSelectFilterLevel;
    /**
     * This holds an item of the adapter's list, which is changed in place (selected flag, value)
     * rather than copied.
     */
    public FilterItem mSelectFilter;
    public Unbinder mUnbinder;
    public MoreBeautySettingDialog mMoreBeautySettingDialog;
    public CommDialog commDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_beauty_setting, null);
        // Binding must happen before initViews, which uses mBeautyRv, mFilterRv and mFilterSb.
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialogNoDim);
        Window window = IntentFactory.setupDialogWindow(dialog, view, true, true);
        // The window is full width with a fixed height of 377dp converted to pixels. It is pinned
        // to the bottom, with a dim amount of zero so the content behind is not darkened.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(377));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);

        // The adapters created here are used by initViews, and results requested by loadDatas come
        // back through the observers registered here, so this order matters.
        initVariables();
        initViews();
        loadDatas();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // After unbind the bound fields are null, which is why the filters observer checks
        // mFilterLl before touching it.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initVariables() {
        mHost = getActivity();
        initVariablesOfBeauty();
        initVariablesOfFilter();
    }

    private void initVariablesOfBeauty() {
        mBeautyViewModel = new ViewModelProvider(mHost).get(BeautyViewModel.class);
        mBeautyAdapter = new BeautyAdapter(mBeautyViewModel);
        // The observers use this fragment as lifecycle owner, so they stop receiving updates once
        // it is destroyed.
        mBeautyViewModel.getPopularBeautiesLiveData().observe(this, beauties -> {
            mBeautyAdapter.setList(beauties);
            mBeautyAdapter.notifyDataSetChanged();
        });
        // The beauty list is redrawn here only while MoreBeautySettingDialog is attached, so
        // changes made there show up in this list.
        mBeautyViewModel.getSelectBeautyLiveData().observe(this, beauty -> {
            if (mMoreBeautySettingDialog != null && mMoreBeautySettingDialog.isAdded()) {
                mBeautyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initVariablesOfFilter() {
        mFilterAdapter = new FilterAdapter(mHost);
        mFilterAdapter.setOnItemClickListener((adapter, view, position) -> onFilterChanged(position));
        mFilterLayoutManager = new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false);

        mFilterViewModel = new ViewModelProvider(getActivity()).get(FilterViewModel.class);
        mFilterViewModel.getFiltersLiveData().observe(this, filters -> {
            mFilterAdapter.setList(filters);
            mFilterAdapter.notifyDataSetChanged();

            // The selected filter and its index come from the view model, not from the new list.
            // This lets a selection made earlier survive a refetch.
            mSelectFilter = mFilterViewModel.getSelectFilter();

            int selectIndex = mFilterViewModel.getSelectIndex();
            // At index 0 the strength row is hidden with INVISIBLE, which keeps its space so the
            // lists below do not shift.
            if (selectIndex == 0) {
                if (mFilterLl != null) {
                    mFilterLl.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mFilterLl != null) {
                    mFilterLl.setVisibility(View.VISIBLE);
                    mFilterTv.setText(getString(mSelectFilter.nameRes));
                }
            }
            // Scrolling to the stored index keeps the selected filter on screen after the list is
            // replaced.
            mFilterLayoutManager.scrollToPosition(selectIndex);

            // This is also called from initViews, because either the views or the filter data may
            // be ready first.
            setFilterSeekBarProgress();
        });
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(mHost, 2);
        DensityUtil.dp2px(20);
        mBeautyRv.setLayoutManager(layoutManager);
        mBeautyRv.setAdapter(mBeautyAdapter);

        mFilterRv.setLayoutManager(mFilterLayoutManager);
        mFilterRv.setAdapter(mFilterAdapter);

        setFilterSeekBarProgress();

        mFilterSb.setOnProgressChangeListener(new DiscreteSeekBar.OnSimpleProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Programmatic changes, such as setProgress in setFilterSeekBarProgress, are
                // ignored so they do not write back to the view model.
                if (!fromUser) {
                    return;
                }
                // Progress is converted back to 0–1. For example, with min 0 and value 65 the
                // level is (65 - 0) / 100 = 0.65.
                mSelectFilterLevel = (value - seekBar.getMin()) * 1.0f / 100;
                mSelectFilter.value = mSelectFilterLevel;
                mFilterViewModel.setSelectFilter(mSelectFilter);
            }
        });
    }

    private void loadDatas() {
        mBeautyViewModel.fetchPopularBeauties();
        mFilterViewModel.fetchFilters();
    }

    private void setFilterSeekBarProgress() {
        // The method does nothing until a filter has been chosen and the seek bar is bound.
        if (mSelectFilter == null || mFilterSb == null) {
            return;
        }

        mSelectFilterLevel = mSelectFilter.value;
        mFilterSb.setMin(0);
        mFilterSb.setMax(100);
        // Strength is scaled to the 0–100 range. For example, a stored value of 0.7 gives progress
        // 70.
        mFilterSb.setProgress((int) (mSelectFilterLevel * 100));
    }

    private void onFilterChanged(int position) {
        List<FilterItem> filters = mFilterAdapter.getData();
        // Every item's flag is cleared first so that exactly one filter ends up marked selected.
        for (FilterItem filter : filters) {
            filter.selected = false;
        }
        // The click position indexes the same list the adapter shows, so it matches the tapped
        // item.
        mSelectFilter = filters.get(position);
        mSelectFilter.selected = true;

        if (position == 0) {
            mFilterLl.setVisibility(View.INVISIBLE);
        } else {
            mFilterLl.setVisibility(View.VISIBLE);
            mFilterTv.setText(getString(mSelectFilter.nameRes));
        }

        // The seek bar then shows the newly chosen filter's own stored strength, not the previous
        // filter's.
        setFilterSeekBarProgress();

        mFilterAdapter.notifyDataSetChanged();
        mFilterLayoutManager.scrollToPosition(position);

        // Both the filter and its index are stored, so the filters observer can restore the
        // selection and scroll position later.
        mFilterViewModel.setSelectFilter(mSelectFilter);
        mFilterViewModel.setSelectIndex(position);
    }

    @OnTouch(R.id.beauty_setting_iv_preview)
    public void onPreviewTouch(View v, MotionEvent event) {
        if (mSelectFilter == null) {
            return;
        }
        // On press, strength goes to zero and beauty is turned off so the unprocessed image is
        // shown. On release or cancel, both are restored from mSelectFilterLevel. The touch
        // listener consumes every event, so the release always arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mSelectFilter.value = 0f;
                mFilterViewModel.previewFilter(mSelectFilter);
                mBeautyViewModel.unBeauty(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelectFilter.value = mSelectFilterLevel;
                mFilterViewModel.previewFilter(mSelectFilter);
                mBeautyViewModel.unBeauty(false);
                break;
            default:
                break;
        }
    }

    private void resetFilter() {
        List<FilterItem> filters = mFilterAdapter.getData();
        filters.get(3).value = 0.7f;
        onFilterChanged(3);
    }

    private void resetBeauty() {
        mBeautyViewModel.resetBeauty();
    }

    @OnClick({R.id.beauty_tv_more_setting, R.id.beauty_tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beauty_tv_more_setting:
                showMoreBeautySettingDialog();
                break;
            case R.id.beauty_tv_reset:
                showResetConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void showMoreBeautySettingDialog() {
        // A single instance is reused, and the isAdded check stops rapid taps from showing it a
        // second time.
        if (mMoreBeautySettingDialog == null) {
            mMoreBeautySettingDialog = new MoreBeautySettingDialog();
        }
        if (mMoreBeautySettingDialog.isAdded()) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mMoreBeautySettingDialog.show(ft, "moreBeautySettingDialog") ;
    }

    private void showResetConfirmDialog() {
        // The confirmation dialog is created once and reused. Its confirm callback closes it
        // before resetting beauty through the view model.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            resetBeauty();
        }, R.string.reset_beauty_confirm, null, R.string.cancel, R.string.sure, R.string.remind);
    }
    
    /**
     * This listener is optional: when it is null, dismissal notifies no one.
     */
    public OnDismissListener onDismissListener;
    
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the base class has handled the dismissal.
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
