/*
 * A bottom-anchored dialog that shows three list pages in a pager, selected through three tab
 * headers, with a slide switch whose on/off state is read from and written to LiveViewModel.
 * Arguments carry the anchor id, lid and the starting tab. onCreate reads them and registers with
 * EventBus. onCreateView binds the views and runs initView, which builds the pages, selects the
 * starting tab and requests the switch state. onActivityCreated sizes the window. EventBus events
 * either close the dialog or refresh chosen pages, and onDestroy unregisters.
 */
package os.imlive.floating.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.SwitchInfo;
import os.imlive.floating.data.model.VoiceListAmount;
import os.imlive.floating.data.model.event.AnchorVoiceListEvent;
import os.imlive.floating.data.model.event.LianMaiListRefreshEvent;
import os.imlive.floating.ui.live.fragment.LianMaiAdministrationFragment;
import os.imlive.floating.ui.live.fragment.RecentlyActiveFragment;
import os.imlive.floating.ui.live.fragment.ShangMaiApplicationFragment;
import os.imlive.floating.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.floating.ui.widget.NoScrollViewPager;
import os.imlive.floating.ui.widget.SlideSwitch;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LianMaiListDialog extends BaseDialog {

    /**
     * These values serve both as the "status" argument and as pager positions, matching the order
     * pages are added in initView: 0 is the recently-active page, 1 the application page, 2 the
     * administration page.
     */
    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;

    public static final int TAB_RIGHT = 2;

    /**
     * Filled by ButterKnife.bind in onCreateView through LianMaiListDialog_ViewBinding; these
     * fields are null before that and again after unbind.
     */
    @BindView(R.id.switch_lian_mai)
    public SlideSwitch switchLianMai;
    @BindView(R.id.vpr_pager)
    public NoScrollViewPager vprPager;
    @BindView(R.id.tv_lian_mai_status)
    public AppCompatTextView tvLianMaiStatus;
    @BindView(R.id.tv_lian_mai_administration)
    public AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tv_lian_mai_administration_num)
    public AppCompatTextView tvLianMaiAdministrationNum;
    @BindView(R.id.tv_shang_mai_application)
    public AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tv_shang_mai_application_num)
    public AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tv_recently_active)
    public AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tv_recently_active_num)
    public AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_enter_bottom)
    public TextView tvEnterBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.lly_open)
    public LinearLayout llyOpen;


    public View view;
    public LiveViewModel mLiveViewModel;
    public long anchorId;

    public long lid;
    public FragmentActivity context;
    /**
     * selectTab sets exactly one of these to true, and onViewClick reads them to ignore taps on
     * the tab already shown.
     */
    public boolean isLeft;
    public boolean isEnter;
    public boolean isRight;
    public List<Fragment> mFragmentList;
    public PropsTabAdapter mAdapter;
    /**
     * Starting tab index from the arguments; it stays 0 (TAB_LEFT) when there are no arguments.
     */
    public int status;
    /**
     * Page fragments are kept so events can refresh them and onDismiss can stop timers; initView
     * creates each one only if it is still null.
     */
    public ShangMaiApplicationFragment mShangMaiApplicationFragment;
    public RecentlyActiveFragment mRecentlyActiveFragment;
    public LianMaiAdministrationFragment mLianMaiAdministrationFragment;

    /**
     * Values go into the arguments Bundle so they survive the fragment being recreated; a status
     * outside the TAB_* values leaves every tab unselected in initView.
     */
    public static LianMaiListDialog newInstance(long anchorUuid, long lid, int status) {
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorUuid);
        args.putLong("lid", lid);
        args.putInt("status", status);
        LianMaiListDialog fragment = new LianMaiListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the server switch state, where status 1 means on. On success the panel is chosen by
     * switchStatusByAmount and the slider follows status == 1. On failure it shows the closed
     * panel, turns the slider off and toasts the server message.
     */
    private void getSwitch() {
        mLiveViewModel.getSwitch().observe(this, response -> {
            if (response.succeed()) {
                SwitchInfo data = response.getData();
                switchStatusByAmount(data.getStatus());
                switchLianMai.setState(data.getStatus() == 1);
            } else {
                switchStatus(false);
                switchLianMai.setState(false);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Shows the open panel whenever there are pending applications or connections, whatever the
     * switch says. With applyCount 2, connectCount 0 and status 2 it shows open. With 0 + 0 it
     * shows open only when status is 1, and a failed request also falls back to status == 1. The
     * observer is tied to the activity rather than to this dialog.
     */
    private void switchStatusByAmount(int status) {
        if (isDetached()) return;
        if (mLiveViewModel != null && llyOpen != null) {
            mLiveViewModel.voiceListAmount(anchorId, lid).observe(context, response -> {
                if (response.succeed()) {
                    VoiceListAmount data = response.getData();
                    if (data.getApplyCount() + data.getConnectCount() > 0) {
                        switchStatus(true);
                    } else {
                        switchStatus(status == 1);
                    }
                } else {
                    switchStatus(status == 1);
                }
            });
        }
    }

    /**
     * state 1 means on and 2 means off, as sent by the slide listener in initView. On failure the
     * panel and slider are set to the opposite of the request: asking for 1 and failing gives
     * switchStatus(false) and setState(false).
     */
    private void updateSwitch(int state) {
        mLiveViewModel.updateSwitch(state).observe(getActivity(), response -> {
            if (response.succeed()) {
                switchStatusByAmount(state);
                switchLianMai.setState(state == 1);
            } else {
                switchStatus(state != 1);
                switchLianMai.setState(state != 1);
            }
        });

    }

    private void initView() {
        mFragmentList = new ArrayList<>();
        if (mRecentlyActiveFragment == null) {
            // Each page reports its item count through this callback, and the count is shown next
            // to that page's header as "(n)".
            mRecentlyActiveFragment = RecentlyActiveFragment.newInstance(anchorId, lid, number -> {
                tvRecentlyActiveNum.setText("(" + number + ")");
            });
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = ShangMaiApplicationFragment.newInstance(anchorId, lid, number -> {
                tvShangMaiApplicationNum.setText("(" + number + ")");
            });
        }

        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = LianMaiAdministrationFragment.newInstance(anchorId, lid, number -> {
                tvLianMaiAdministrationNum.setText("(" + number + ")");
            });
        }
        // The order of these adds fixes each page's pager position, which must match TAB_LEFT,
        // TAB_ENTER and TAB_RIGHT.
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);
        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // The offscreen limit equals the page count, so all three pages stay alive and keep
        // updating their counts while hidden.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        vprPager.setNoScroll(true);
        if (status == TAB_LEFT) {
            selectTab(true, false, false, status);
        } else if (status == TAB_ENTER) {
            selectTab(false, true, false, status);
        } else if (status == TAB_RIGHT) {
            selectTab(false, false, true, status);
        }
        getSwitch();
        // getSwitch only registers an observer, and the slider is reset to off here; the
        // observer's result then sets it from the server state.
        switchLianMai.setState(false);
        switchLianMai.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                updateSwitch(1);
            }

            @Override
            public void close() {
                updateSwitch(2);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //去掉dialog的标题
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getLong("anchorUuid");
            lid = bundle.getLong("lid");
            status = bundle.getInt("status");
        }
        context = getActivity();
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置Dialog的窗口参数
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is derived from the screen width, not the height: a 1080 px wide screen gives
        // 1080 / 0.65 = 1661 px. The window sits at the bottom with no dimming behind it.
        attributes.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.0f;
        attributes.windowAnimations = R.style.BottomDialog;
        window.setAttributes(attributes);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_lianmai_list_view, null);
        // Binding has to happen before initView, because initView and selectTab use the bound
        // views right away.
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Stops the administration page's countdown timers when the dialog closes, so they do not
        // keep running behind it.
        super.onDismiss(dialog);
        if (mLianMaiAdministrationFragment != null) {
            mLianMaiAdministrationFragment.cancleAllCountdownTimer();
        }
    }

    @OnClick(value = {R.id.rly_left, R.id.rly_enter, R.id.rly_right})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.rly_left) {
            if (!isLeft) {
                selectTab(true, false, false, TAB_LEFT);
            }
        } else if (i == R.id.rly_enter) {
            if (!isEnter) {
                selectTab(false, true, false, TAB_ENTER);
            }
        } else if (i == R.id.rly_right) {
            if (!isRight) {
                selectTab(false, false, true, TAB_RIGHT);
            }
        }
    }

    /**
     * Highlights the chosen header's text color, shows only its underline view and moves the
     * pager. The size check skips the page change when position is beyond the pages that exist.
     */
    private void selectTab(boolean isLeft, boolean isEntry, boolean isRight, int position) {
        this.isLeft = isLeft;
        this.isEnter = isEntry;
        this.isRight = isRight;
        tvRecentlyActive.setTextColor(isLeft ? context.getResources().getColor(R.color.color_3E3E43)
                : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplication.setTextColor(isEntry ? context.getResources().getColor(R.color.color_3E3E43)
                : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministration.setTextColor(isRight ? context.getResources().getColor(R.color.color_3E3E43)
                : context.getResources().getColor(R.color.color_8B8B8E));

        tvLeftBottom.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(isEntry ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(isRight ? View.VISIBLE : View.GONE);

        if (mFragmentList.size() > position) {
            vprPager.setCurrentItem(position);
        }
    }

    /**
     * Any AnchorVoiceListEvent closes the dialog. MAIN_ORDERED queues delivery on the main thread
     * even when the event is posted from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent event) {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLianMaiListRefreshEvent(LianMaiListRefreshEvent event) {
        updateFragment(event.isLeft(), event.isEntry(), event.isRight());
    }

    /**
     * Refreshes only the pages whose flag is true. The null checks cover events that arrive before
     * initView has created the pages.
     */
    public void updateFragment(boolean isLeft, boolean isEntry, boolean isRight) {
        if (mRecentlyActiveFragment != null && isLeft) {
            mRecentlyActiveFragment.refreshData();
        }
        if (mShangMaiApplicationFragment != null && isEntry) {
            mShangMaiApplicationFragment.refreshData();
        }
        if (mLianMaiAdministrationFragment != null && isRight) {
            mLianMaiAdministrationFragment.refreshData();
        }

    }

    /**
     * Shows either the open layout or the closed layout, never both, and sets the status text to
     * match.
     */
    private void switchStatus(boolean isOpen) {
        if (isOpen) {
            llyOpen.setVisibility(View.VISIBLE);
            rlyClose.setVisibility(View.GONE);
            tvLianMaiStatus.setText(context.getResources().getString(R.string.open_lian_mai));
        } else {
            llyOpen.setVisibility(View.GONE);
            rlyClose.setVisibility(View.VISIBLE);
            tvLianMaiStatus.setText(context.getResources().getString(R.string.close_lian_mai));
        }
    }

    /**
     * A single-method callback for passing a count back to the dialog.
     */
    public interface OnMsgNUmber {
        void setMsgNumber(int number);
    }
}
