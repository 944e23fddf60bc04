/*
 * Shows a dialog announcing a blind box from an anchor and lets the user open it. The constructor
 * inflates the layout, binds the views, gets the activity-scoped LiveViewModel and fills the views
 * from the LiveBlindBox; nothing is visible until judgeShow attaches the layout to the window.
 * Tapping the open button logs a click and asks the view model to open the box. A result with a
 * URL is saved to app preferences with the anchor and user ids before routing to that URL; any
 * other successful result goes to UserOpenBlindBoxDialog. Each response this dialog receives ends
 * by dismissing it.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.user.data.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveBlindBox;
import os.imlive.floating.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.AppConfigSharedPreferences;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.CommonUtils;
import os.imlive.floating.util.GsonTools;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.LiveViewModel;

public class UserObtainBlindBoxDialog extends Dialog {

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_anchor_name)
    public TextView tvAnchorName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_img)
    public ImageView ivImg;

    /**
     * Root of the inflated layout. It is created once in the constructor, holds the views the
     * bound fields point to, and becomes the window content in judgeShow.
     */
    public ViewGroup mViewGroup;
    public FragmentActivity activity;
    /**
     * May be null, in which case initView leaves the layout defaults and openBlindBox sends no
     * request.
     */
    public LiveBlindBox liveBlindBox;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that other code in
     * that activity gets.
     */
    public LiveViewModel mLiveViewModel;

    public UserObtainBlindBoxDialog(FragmentActivity context, LiveBlindBox liveBlindBox) {
        super(context, R.style.MyDialogStyle);
        this.liveBlindBox = liveBlindBox;
        this.activity = context;
        // Inflated with no parent, so its size comes from the setLayout call in judgeShow.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_user_gfit_success, null);
        // Must run before initView, since the annotated view fields stay null until they are
        // bound.
        ButterKnife.bind(this, mViewGroup);
        mLiveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        mViewGroup.findViewById(R.id.tv_open_blind_box).setOnClickListener(v -> {
            MobAgent.pushClickBlindBoxOpen(activity);
            openBlindBox();
        });
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * Fills the header image, prize image, anchor name and text from liveBlindBox.
     */
    private void initView() {
        if (liveBlindBox != null) {
            // An empty anchor URL falls back to the default head photo, set as the background.
            if (TextUtils.isEmpty(liveBlindBox.getAnchorUrl())) {
                ivHead.setBackgroundResource(R.mipmap.default_head_photo);
            } else {
                ImageLoader.loadCircle(FloatingApplication.getInstance(),liveBlindBox.getAnchorUrl(),ivHead);
            }

            // Without a prize URL the image keeps its layout content on a transparent background.
            if (TextUtils.isEmpty(liveBlindBox.getUrl())) {
                ivImg.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            } else {
                ImageLoader.load(FloatingApplication.getInstance(),liveBlindBox.getUrl(),ivImg);
            }

            tvAnchorName.setText(liveBlindBox.getAnthorName());
            tvContent.setText(liveBlindBox.getText());
        }
    }

    /**
     * 开箱
     */
    private void openBlindBox() {
        // Sends nothing when CommonUtils.isMultipleClicks returns true.
        if (CommonUtils.isMultipleClicks()) {
            return;
        }

        if (liveBlindBox != null) {
            // Captured here so the same id is sent with the request and later stored in
            // preferences.
            long anchorId = liveBlindBox.getAnchorId();
            // The activity is the lifecycle owner, so the callback follows the activity's
            // lifecycle rather than the dialog's, and it runs again for each value the returned
            // LiveData emits.
            mLiveViewModel.openBlindBox(liveBlindBox.getJoinId(), anchorId).observe(activity, response -> {
                if (response.succeed()) {
                    LiveBlindBoxResult blindBoxResult = response.getData();
                    // Only a result with a non-empty URL takes the routing path; a null result or
                    // an empty URL falls to UserOpenBlindBoxDialog, which tolerates a null result.
                    if (blindBoxResult != null && !TextUtils.isEmpty(blindBoxResult.getUrl())) {
                        // The flag, anchor id and JSON result are all written before the jump, so
                        // the page opened at that URL can read them.
                        AppConfigSharedPreferences.setAppInfoBoolean(activity, AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, true);
                        AppConfigSharedPreferences.setAppInfoLong(activity, AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, anchorId);
                        AppConfigSharedPreferences.setAppInfoString(activity, AppConfigSharedPreferences.BLIND_BOX_RESULT, GsonTools.toJson(blindBoxResult));
                        User user = UserManager.getInstance().getUser();
                        // When UserManager holds no user, a fallback user is taken and stored back
                        // into UserManager so its uid can be saved.
                        if (user == null) {
                            user = IntentFactory.getFallbackUser();//兜底存下 userId
                        }
                        if (user != null) {
                            UserManager.getInstance().setUser(user);
                            AppConfigSharedPreferences.setAppInfoLong(activity, AppConfigSharedPreferences.BLIND_BOX_USER_ID, user.getUid());
                        }
                        PageRouter.jump(activity, blindBoxResult.getUrl());
                    } else {
                        UserOpenBlindBoxDialog openBlindBoxDialog = new UserOpenBlindBoxDialog(activity, blindBoxResult);
                        openBlindBoxDialog.judgeShow();
                    }
                    // Dismissed after either branch, so this dialog never stays open after a
                    // successful open.
                    dismiss();
                } else {
                    // A failed request shows the server message and closes the dialog.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    dismiss();
                }
            });

        }
    }

    /**
     * Must be called after construction to display the dialog; when the window is null nothing is
     * shown.
     */
    public void judgeShow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            // Full screen width, height wrapping the content.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.animation_fade;
            // Zero decor padding lets the content reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }

}
