/*
 * Asks the viewer to start guarding an anchor, showing the anchor's avatar with two choices. Leave
 * dismisses; guard now requests a guard page URL from LiveViewModel and opens it. The ViewModel
 * comes from the hosting activity's ViewModelProvider, so it is the same instance other code in
 * that activity gets for LiveViewModel. showOpeningGuardDialog sets the avatar and must be called
 * to attach the inflated view to the window and display it.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Anchor;
import os.imlive.floating.data.model.CommonInfo;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.vm.LiveViewModel;

import sdk.app.base.image.ImageLoadHelper;

public class OpeningGuardDialog extends Dialog {

    @BindView(R.id.iv_head)
    public CircleImageView ivHead;

    public FragmentActivity context;

    public LiveViewModel mLiveViewModel;
    public View view;

    public OpeningGuardDialog(FragmentActivity context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_opening_guard, null);
        // Binding against the inflated view rather than the window lets ivHead be set before the
        // view becomes the content view.
        ButterKnife.bind(this, view);

        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        this.setCanceledOnTouchOutside(true);
    }

    public void guardInfo() {
        // Observing with the activity as owner ties the observer to the activity's lifecycle, not
        // the dialog's. On a succeeded response the returned URL is opened and the dialog closes;
        // a failed one leaves it open.
        mLiveViewModel.guardUrl().observe(context, response -> {
            if (response.succeed()) {
                CommonInfo commonInfo = response.getData();
                PageRouter.jump(context, commonInfo.getUrl());
                dismiss();
            }
        });
    }

    @OnClick({R.id.tv_leave_with_a_heart, R.id.tv_immediately_guard_ta})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leave_with_a_heart:
                dismiss();
                break;
            case R.id.tv_immediately_guard_ta:
                guardInfo();
                break;
        }
    }

    public void showOpeningGuardDialog(Anchor anchor) {
        // Falls back to the default head image when the anchor, its user base or its avatar URL is
        // missing or empty.
        if (anchor != null && anchor.getUserBase() != null && !TextUtils.isEmpty(anchor.getUserBase().getAvatar())) {
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), anchor.getUserBase().getAvatar(), ivHead);
        }else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);
            this.getWindow().setLayout(DensityUtil.dp2px2(275), -2);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            this.show();
        }
    }
}
