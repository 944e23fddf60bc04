/*
 * Shows a bottom dialog that lists the guards of one anchor, together with the viewer's own guard
 * status and buttons to buy or renew. newInstance puts the anchor uid and an isAnchor flag into
 * the arguments. onCreate reads them back and creates the LiveViewModel, and onCreateDialog binds
 * the views, sets up the list and then starts two requests keyed by the anchor uid. The guard-list
 * response fills the header artwork, the count and the RecyclerView, while the user-message
 * response decides whether the open or the renew panel shows, and is kept for the buttons' H5
 * page. Tapping a row's head passes that user's uid to the GuardListListener and closes the
 * dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import shared.kit.app.common.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.GuardUserMessage;
import os.imlive.floating.data.model.LiveGuardList;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.ui.live.adapter.GuardListAdapter;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

import shared.media.image.loader.ImageLoadHelper;

public class GuardListDialog extends BaseDialog {

    /**
     * Created in onCreate; both requests go through it, so it must exist before onCreateDialog
     * runs.
     */
    public LiveViewModel liveViewModel;

    @BindView(R.id.guard_rv)
    public RecyclerView guardRv;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;

    @BindView(R.id.lly_immediately_open)
    public LinearLayout llyImmediatelyOpen;
    @BindView(R.id.lly_renew)
    public LinearLayout llyRenew;

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_anchor_head)
    public CircleImageView ivAnchorHead;
    @BindView(R.id.iv_user_head)
    public CircleImageView ivUserHead;
    @BindView(R.id.iv_guard)
    public AppCompatImageView ivGuard;

    @BindView(R.id.tv_guard_day)
    public TextView tvGuardDay;
    @BindView(R.id.tv_surplus_guard_day)
    public TextView tvSurplusGuardDay;

    @BindView(R.id.iv_headwear)
    public AppCompatImageView ivHeadWear;
    @BindView(R.id.civ_head_photo)
    public CircleImageView civHeadPhoto;

    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.tv_guard_num)
    public TextView tvGuardNum;
    @BindView(R.id.lly_bottom)
    public LinearLayout llyBottom;

    /**
     * Both flags come from the arguments in onCreate and stay false and 0 when there are none;
     * isAnchor hides the bottom purchase area, and mAnchorUid keys both requests.
     */
    public boolean isAnchor;
    public long mAnchorUid;
    /**
     * Assigned in onCreate and used to build the Dialog and for routing and analytics, so it is
     * null until onCreate has run.
     */
    public FragmentActivity context;
    public Unbinder mUnbinder;
    public GuardListAdapter mAdapter;
    /**
     * Backing list for the adapter. It is created on the first successful list response and
     * cleared and refilled on later ones, so the click handler's row position indexes the same
     * list the adapter shows.
     */
    public List<LiveGuardList.LiveGuardInfo> data;
    /**
     * Latest non-null user message. While it is null, the buy and renew buttons only log an event
     * and close the dialog.
     */
    public GuardUserMessage guardUserMessage;
    /**
     * Help page URL from the list response; the hint icon does nothing while it is empty or null.
     */
    public String hintUrl;

    /**
     * Optional; when it is unset, head taps neither open anything nor dismiss the dialog.
     */
    public GuardListListener guardListListener;

    public void setGuardListListener(GuardListListener guardListListener) {
        this.guardListListener = guardListListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones written in newInstance.
            mAnchorUid = bundle.getLong("anchorUid");
            isAnchor = bundle.getBoolean("isAnchor");
        }
        this.context = this.getActivity();
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View mView = View.inflate(this.getActivity(), R.layout.dialog_guard_list, null);
        // Binding must come before initView and the requests, because both touch the bound views;
        // mUnbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, mView);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        Window window = IntentFactory.attachDialogView(dialog, mView, true, true);
        // Divides the screen width by 0.65 and passes the result as the size argument after
        // MATCH_PARENT; for example, a 1080 px wide screen gives (int) 1661.5 = 1661 px.
        int screenWidth = (int) (DensityUtil.getScreenWidth() / 0.65);
        IntentFactory.applyWindowSize(window, LayoutParams.MATCH_PARENT, screenWidth, Gravity.BOTTOM, 0);
        initView();
        // The two requests are independent and each writes only its own views, so their responses
        // may arrive in either order.
        getGuardUsers();
        getGuardUserMessage();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when the dialog view was never created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initView() {
        mAdapter = new GuardListAdapter();
        guardRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 点击事件
        mAdapter.addChildClickViewIds(R.id.rly_head);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                // The position indexes this.data, the same list instance handed to setNewData, so
                // rows and entries line up.
                LiveGuardList.LiveGuardInfo info = data.get(position);
                if (viewId == R.id.rly_head) {
                    if (guardListListener != null) {
                        // The listener is expected to show the user's profile; the dialog closes
                        // only when a listener was set.
                        guardListListener.openingUserInfo(info.getUserUid());
                        dismiss();
                    }
                }
            }
        });

        guardRv.setAdapter(mAdapter);

        // When isAnchor is true, the bottom buy and renew area stays hidden for the whole life of
        // the dialog.
        if (isAnchor) {
            llyBottom.setVisibility(View.GONE);
        } else {
            llyBottom.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.tv_immediately_open, R.id.tv_renew, R.id.iv_hint})
    public void onViewClicked(View view) {
        int id = view.getId();

        // Buy and renew log different analytics events but open the same H5 URL, and both dismiss
        // even when no message has arrived yet.
        if (id == R.id.tv_immediately_open) { // 立即开通
            MobAgent.pushClickRoomGuardPurchase(context);
            if (guardUserMessage != null) {
                PageRouter.jump(context, guardUserMessage.getH5Url());
            }
            dismiss();
        } else if (id == R.id.tv_renew) { // 续费
            MobAgent.pushClickRoomGuardRenew(context);
            if (guardUserMessage != null) {
                PageRouter.jump(context, guardUserMessage.getH5Url());
            }
            dismiss();
        } else if (id == R.id.iv_hint) {
            if (!TextUtils.isEmpty(hintUrl)) {
                PageRouter.jump(context, hintUrl);
            }
        }

    }

    // 守护信息
    public static GuardListDialog newInstance(long anchorUid,boolean isAnchor) {
        // Keys must match the ones read in onCreate.
        Bundle args = new Bundle();
        args.putLong("anchorUid", anchorUid);
        args.putBoolean("isAnchor", isAnchor);
        GuardListDialog dialog = new GuardListDialog();
        dialog.setArguments(args);
        return dialog;
    }


    private void getGuardUsers() {
        //获取守护信息
        LiveData<BaseResponse<LiveGuardList>> guardUsers = liveViewModel.getGuardUsers(mAnchorUid);
        // The observer is bound to this fragment's lifecycle; failed responses are ignored, so the
        // views keep whatever they showed before.
        guardUsers.observe(this, response -> {
            if (response.succeed()) {
                LiveGuardList data = response.getData();
                setGuardDate(data);
            }
        });
    }

    private void setGuardDate(LiveGuardList data) {
        // A null payload shows the empty image and hides the list, but leaves the header artwork,
        // hint and count as they were.
        if (data == null) {
            ivEmpty.setVisibility(View.VISIBLE);
            guardRv.setVisibility(View.GONE);
        } else {
            // The same list instance is reused on refresh, so the adapter keeps pointing at it.
            if (this.data == null) {
                this.data = new ArrayList<>();
            } else {
                this.data.clear();
            }
            hintUrl = data.getH5Url();

            if (data.getList() != null) {
                this.data.addAll(data.getList());
            }

            // An empty star artwork URL falls back to the bundled frame; the photo below falls
            // back in the same way.
            if (TextUtils.isEmpty(data.getGuardStarUrl())) {
                ivHeadWear.setImageResource(R.drawable.guard_frame);
            } else {
                ImageLoadHelper.loadImage(FloatingApplication.getInstance(), data.getGuardStarUrl(), ivHeadWear);
            }

            if (TextUtils.isEmpty(data.getGuardStarUserUrl())) {
                civHeadPhoto.setImageResource(R.drawable.icon_big_defalut_guard_logo);
            } else {
                ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), data.getGuardStarUserUrl(), civHeadPhoto);
            }

            tvHint.setText(data.getRemark());
            // The count comes from getSize, not from the list length, so it can differ from the
            // rows shown; for example, a getSize of 12 gives "守护（12）".
            tvGuardNum.setText("守护（" + data.getSize() + "）");

            // With zero rows the adapter is not updated and the empty image is shown instead.
            if (this.data.size() > 0) {
                mAdapter.setNewData(this.data);
                ivEmpty.setVisibility(View.GONE);
                guardRv.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
                guardRv.setVisibility(View.GONE);
            }
        }

    }

    private void getGuardUserMessage() {
        //获取守护用户信息
        LiveData<BaseResponse<GuardUserMessage>> userMessage = liveViewModel.getGuardUserMessage(mAnchorUid);
        userMessage.observe(this, response -> {
            if (response.succeed()) {
                GuardUserMessage data = response.getData();
                setUserAnchorMessage(data);
            }
        });
    }

    /**
     * A positive guardType shows the renew panel; zero, a negative value or a null message shows
     * the open panel.
     */
    private void setUserAnchorMessage(GuardUserMessage data) {
        if (data != null) {
            // The stored message is replaced only by a non-null one, so an earlier value survives
            // a null response.
            guardUserMessage = data;
            if (data.getGuardType() > 0) { // 守护为续费状态
                setRenewData(data);
            } else { // 开通守护
                llyImmediatelyOpen.setVisibility(View.VISIBLE);
                llyRenew.setVisibility(View.GONE);
            }
        } else { // 开通守护
            llyImmediatelyOpen.setVisibility(View.VISIBLE);
            llyRenew.setVisibility(View.GONE);
        }
    }

    private void setRenewData(GuardUserMessage data) {
        // 主播头像
        if (!TextUtils.isEmpty(data.getAnchorHeadUrl())) {
            ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), data.getAnchorHeadUrl(), ivAnchorHead);
        } else {
            ivAnchorHead.setImageResource(R.mipmap.default_head_photo);
        }

        // 用户头像
        if (!TextUtils.isEmpty(data.getUserHeadUrl())) {
            ImageLoadHelper.loadAvatar(FloatingApplication.getInstance(), data.getUserHeadUrl(), ivUserHead);
        } else {
            ivUserHead.setImageResource(R.mipmap.default_head_photo);
        }

        String userName = "";
        if (!TextUtils.isEmpty(data.getUserName())) {
            // Names longer than 8 characters are cut; for example, "ABCDEFGHIJ" becomes
            // "ABCDEFGH...", and an empty name leaves the view blank.
            if (data.getUserName().length() > 8) {
                userName = data.getUserName().substring(0, 8) + "...";
            } else {
                userName = data.getUserName();
            }
        }
        //用户 名称
        tvName.setText(userName);

        // The medal is drawn into a 47 × 14 dp box, converted to pixels first.
        int ivWidth = DensityUtil.dp2px(47);
        int ivHeight = DensityUtil.dp2px(14);

        //用户守护类型
        ImageLoadHelper.loadMedalImage(FloatingApplication.getInstance(), data.getGuardMedal(),
                ivWidth, ivHeight, ivGuard, true);

        // 守护天数
        tvGuardDay.setText(data.getGuardTime() + "");

        // 剩余 守护天数
        if (data.getRemainTime() > 0) {
            // A positive remaining time shows the days left, for example 3 gives "（3天后到期）"; zero
            // or less shows the expires-today text.
            tvSurplusGuardDay.setText("（" + data.getRemainTime() + "天后到期）");
        } else {
            tvSurplusGuardDay.setText("（今天到期）");
        }

        // The panels are swapped only after every renew view has been filled.
        llyImmediatelyOpen.setVisibility(View.GONE);
        llyRenew.setVisibility(View.VISIBLE);
    }


    /**
     * 获取登录用户id
     */
    public long getMyUid() {
        // Returns 0 when no user is signed in.
        User mLoginUser = UserManager.getInstance().getUser();
        long mLoginUid = 0L;
        if (mLoginUser != null) {
            mLoginUid = mLoginUser.getUid();
        }
        return mLoginUid;
    }


    /**
     * openingUserInfo receives the user uid of the tapped row.
     */
    public interface GuardListListener {
        void openingUserInfo(long uid);// 打开 资料卡
    }

}
