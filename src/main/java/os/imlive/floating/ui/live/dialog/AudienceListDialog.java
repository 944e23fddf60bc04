/*
 * A bottom dialog with three tabs, each an AudienceOnlineFragment in a pager, filled from one
 * AudiencesInfo response with audience, VIP and admin lists. newInstance packs the anchor id, lid
 * and starting tab into arguments, and onCreate reads them back and registers with EventBus.
 * onCreateView binds the views and calls initView, which builds the fragments, selects the
 * starting tab and fetches the lists. Tab clicks go through selectTab, which restyles the headers
 * and moves the pager. An AudienceInfoDialogDismissEvent on the bus closes the dialog, and
 * onDestroy unregisters.
 */
package os.imlive.floating.ui.live.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.AudiencesInfo;
import os.imlive.floating.data.model.LiveAudienceUser;
import os.imlive.floating.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.floating.ui.live.adapter.OnUserClickListener;
import os.imlive.floating.ui.live.fragment.AudienceOnlineFragment;
import os.imlive.floating.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.floating.ui.widget.NoScrollViewPager;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;

public class AudienceListDialog extends BaseDialog {

    @BindView(R.id.tv_enter_bottom)
    public TextView tvEnterBottom;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;
    @BindView(R.id.ll_parent)
    public LinearLayoutCompat llParent;//父布局
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;//关闭
    @BindView(R.id.lly_open)
    public LinearLayout llyOpen;//开启
    @BindView(R.id.vpr_pager)
    public NoScrollViewPager vprPager;
    @BindView(R.id.tv_recently_active)
    public AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tv_shang_mai_application)
    public AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tv_lian_mai_administration)
    public AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tv_recently_active_num)
    public AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tv_shang_mai_application_num)
    public AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tv_lian_mai_administration_num)
    public AppCompatTextView tvLianMaiAdministrationNum;
    public List<Fragment> mFragmentList;

    /**
     * Selection flags written only by selectTab; onViewClick reads them to skip clicks on the tab
     * that is already selected.
     */
    public boolean isRight, isEnter, isLeft;
    public static final int TAB_LEFT = 0, TAB_ENTER = 1, TAB_RIGHT = 2;
    public View view;
    public long anchorId, lid;
    public FragmentActivity context;
    public int status;
    public LiveViewModel mLiveViewModel;
    public OnUserClickListener mOnUserClickListener = null;
    // 分页limit
    public int mLimit = 100;
    public PropsTabAdapter mAdapter;
    public int mPosition = 0;
    public AudienceOnlineFragment mRecentlyActiveFragment, mShangMaiApplicationFragment, mLianMaiAdministrationFragment;

    /**
     * The argument keys here must match the ones onCreate reads. The anchor id is stored under
     * "anchorUuid".
     */
    public static AudienceListDialog newInstance(long anchorId, long lid, int status) {
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorId);
        args.putLong("lid", lid);
        args.putInt("status", status);
        AudienceListDialog fragment = new AudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置显示的宽高
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is derived from the screen width, not the height. For example, a width of 1080 px
        // gives (int)(1080 / 0.65) = 1661 px.
        attributes.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        attributes.gravity = Gravity.BOTTOM;
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        attributes.dimAmount = 0f;
        attributes.windowAnimations = R.style.BottomDialog;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; both are needed for the
        // dismiss event subscriber to be called and later released.
        EventBus.getDefault().register(this);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorId = arguments.getLong("anchorUuid");
            lid = arguments.getLong("lid");
            status = arguments.getInt("status");
        }
        this.context = getActivity();
        // Scoped to this dialog rather than the activity, so this LiveViewModel is separate from
        // the one AudienceDialog gets.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_audience_list_view, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    /**
     * Fragments are created only while their fields are null, so a rebuilt view reuses the
     * existing instances. The click listener is passed on only at creation, so
     * setOnUserClickListener must be called before the first initView for the fragments to receive
     * it. mFragmentList is rebuilt on every call.
     */
    private void initView() {
        mFragmentList = new ArrayList<>();
        if (mRecentlyActiveFragment == null) {
            // The last argument, 0, 1 or 2, matches this fragment's index in mFragmentList and the
            // TAB_ constants.
            mRecentlyActiveFragment = AudienceOnlineFragment.newInstance(lid, anchorId, 0);
            mRecentlyActiveFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = AudienceOnlineFragment.newInstance(lid, anchorId, 1);
            mShangMaiApplicationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = AudienceOnlineFragment.newInstance(lid, anchorId, 2);
            mLianMaiAdministrationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // The limit equals the page count, 3, so every fragment stays alive and can receive
        // refreshData even while off screen.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);

        vprPager.setNoScroll(true);
        vprPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mPosition follows the pager's current page, including moves made by selectTab
                // through setCurrentItem.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //根据状态显示tab的选中
        if (status == 0) {
            selectTab(true, false, false, status);
        } else if (status == 1) {
            selectTab(false, true, false, status);
        } else if (status == 2) {
            selectTab(false, false, true, status);
        }
        //请求后获取列表数据
        fetchAudienceInfo(0);
    }

    private void fetchAudienceInfo(int page) {
        // The offset is page * mLimit, for example page 1 gives offset 100 with limit 100. The
        // LiveData is observed on this dialog's lifecycle.
        mLiveViewModel.fetchAudiencesInfo(anchorId, lid, page * mLimit, mLimit)//加数据
                .observe(this, response -> handleResponse(page, response));
    }

    private void handleResponse(int page, BaseResponse<AudiencesInfo> response) {
        // Each of the three lists is handled the same way. Its size goes into the matching count
        // label, so 12 users shows "(12)", and the list goes into the matching fragment. A null
        // list shows "(0)" and passes an empty list, which clears older entries from that
        // fragment.
        if (response.succeed()) {
            AudiencesInfo liveAudienceUser = response.getData();
            List<LiveAudienceUser> audienceList = liveAudienceUser.getAudienceList();
            List<LiveAudienceUser> vipList = liveAudienceUser.getVipList();
            List<LiveAudienceUser> adminList = liveAudienceUser.getAdminList();
            if (audienceList != null) {
                tvRecentlyActiveNum.setText("(" + audienceList.size() + ")");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(audienceList);
                }
            } else {
                tvRecentlyActiveNum.setText("(0)");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }

            if (vipList != null) {
                tvShangMaiApplicationNum.setText("(" + vipList.size() + ")");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(vipList);
                }
            } else {
                tvShangMaiApplicationNum.setText("(0)");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }

            if (adminList != null) {
                tvLianMaiAdministrationNum.setText("(" + adminList.size() + ")");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(adminList);
                }
            } else {
                tvLianMaiAdministrationNum.setText("(0)");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * A click on the tab that is already selected is ignored, so its styling and pager position
     * are not applied again.
     */
    @OnClick({R.id.rly_left, R.id.rly_enter, R.id.rly_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //最左侧tab的点击事件
            case R.id.rly_left:
                if (!isLeft) {
                    selectTab(true, false, false, TAB_LEFT);
                }
                break;
            //中间tab的点击事件
            case R.id.rly_enter:
                if (!isEnter) {
                    selectTab(false, true, false, TAB_ENTER);
                }
                break;
            //最右侧tab的点击事件
            case R.id.rly_right:
                if (!isRight) {
                    selectTab(false, false, true, TAB_RIGHT);
                }
                break;
        }
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        mOnUserClickListener = onUserClickListener;
    }

    public void setAudienceCount(long audienceCount) {
    }

    /**
     * //状态栏的切换状态
     */
    private void switchStatus(boolean isOpen) {
        if (isOpen) {
            llyOpen.setVisibility(View.VISIBLE);
            rlyClose.setVisibility(View.GONE);
        } else {
            llyOpen.setVisibility(View.GONE);
            rlyClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 类似viewpager的效果
     *
     * @param isLeft
     * @param isEnter
     * @param isRight
     */
    private void selectTab(boolean isLeft, boolean isEnter, boolean isRight, int position) {
        this.isLeft = isLeft;
        this.isEnter = isEnter;
        this.isRight = isRight;
        if (isLeft) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_online));
        } else if (isEnter) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_vip));
        } else if (isRight) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_manage));
        }

        tvRecentlyActive.setTextColor(isLeft ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActive.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvRecentlyActiveNum.setTextColor(isLeft ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActiveNum.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));


        tvShangMaiApplication.setTextColor(isEnter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplication.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvShangMaiApplicationNum.setTextColor(isEnter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplicationNum.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLianMaiAdministration.setTextColor(isRight ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministration.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLianMaiAdministrationNum.setTextColor(isRight ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministrationNum.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLeftBottom.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(isRight ? View.VISIBLE : View.GONE);
        // The pager moves only for a position below the fragment count, 3; any other position
        // changes only the styling.
        if (mFragmentList.size() > position) {
            vprPager.setCurrentItem(position);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so dismiss runs on the UI thread even if
     * the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public interface OnMsgNUmber {
        void setMsgNumber(int msgCount);
    }

    /**
     * Each flag empties one fragment with an empty list: clearAudience the first tab, clearRecent
     * the second, clearVip the third. The count labels are left unchanged.
     */
    public void updateFragment(boolean clearAudience, boolean clearRecent, boolean clearVip) {
        if (mRecentlyActiveFragment != null && clearAudience) {
            mRecentlyActiveFragment.refreshData(new ArrayList<>());
        }
        if (mShangMaiApplicationFragment != null && clearRecent) {
            mShangMaiApplicationFragment.refreshData(new ArrayList<>());
        }
        if (mLianMaiAdministrationFragment != null && clearVip) {
            mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
        }
    }
}
