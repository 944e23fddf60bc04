/*
 * Puts a leave button over a live room and decides what leaving does. With an anchor in the
 * arguments, leaving exits that live room. Without one, inside LivePushActivity, it asks for
 * live-off confirmation. The fragment keeps the latest LiveEntryData from the activity-scoped
 * LiveViewModel, so getLiveId can find a live id even when no anchor was given.
 */
package os.imlive.floating.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.Live;
import os.imlive.floating.data.model.LiveEntryData;
import os.imlive.floating.ui.base.BaseFragment;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.live.activity.LivePushActivity;
import os.imlive.floating.vm.LiveViewModel;

/**
 * <b> 精简界面Fragment </b><br>
 * <p>
 * 可重复利用，只需传入不同的主播信息即可，封装相关按钮事件<br>
 *
 */
public class LiveClearFragment extends BaseFragment {

    public LiveViewModel mLiveViewModel;

    public FragmentActivity mHost;

    @BindView(R.id.live_clear_iv_leave)
    public AppCompatImageView mLeaveIv;

    public Unbinder mUnbinder;

    /**
     * A null anchor selects the LivePushActivity branch in onClick and makes getLiveId read
     * mLiveEntryData.
     */
    public Anchor mAnchor;

    /**
     * Kept up to date by two LiveData sources; whichever emits last wins.
     */
    public LiveEntryData mLiveEntryData;


    public static LiveClearFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveClearFragment fragment = new LiveClearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_clear;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mHost = getActivity();

        Bundle args = getArguments();
        // Depends on the Bundle set by newInstance; a fragment created without arguments throws
        // here.
        mAnchor = args.getParcelable("anchor");

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);

        // Each live-on payload replaces the stored entry data with the one it carries.
        mLiveViewModel.getLiveOnLiveData().observe(this, liveOnData -> {
            mLiveEntryData = liveOnData.getEntryData();
        });

        mLiveViewModel.getLiveEntryLiveData().observe(this, liveEntryData -> {
            mLiveEntryData = liveEntryData;
        });
    }

    @Override
    public void initViews(View view) {
        // The binder is kept so onDestroyView can release the views and the click listener.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.live_clear_iv_leave)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.live_clear_iv_leave) {
            if (mAnchor == null) {
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).showLiveOffConfirmDialog(true, true);
                }
            } else {
                // With an anchor, the push-activity check is skipped and the fragment leaves that
                // anchor's room.
                leaveLive();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * @param visible true可见，false不可见
     */
    public void setLeaveIvVisible(boolean visible) {
        // The button may be unbound before initViews or after onDestroyView, so the call is
        // ignored then.
        if (mLeaveIv != null) {
            mLeaveIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    private void leaveLive() {
        // A LivePlayActivity handles the exit itself. Any other host gets exitLive with the
        // resolved id and is finished directly.
        if (getActivity()!=null && getActivity() instanceof LivePlayActivity){
            ((LivePlayActivity)getActivity()).exitLiveOperation();
        }else {
            mLiveViewModel.exitLive(getLiveId());
            getActivity().finish();
        }
    }

    /**
     * Takes the live from the anchor if there is one, otherwise from the stored entry data. If
     * neither yields a live, the id is 0; for example, no anchor and no entry data yet returns 0L.
     */
    private long getLiveId() {
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }
        return live == null ? 0L : live.getLiveId();
    }

}
