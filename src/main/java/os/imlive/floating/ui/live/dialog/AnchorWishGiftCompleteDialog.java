/*
 * Shows a popup announcing a completed wish gift, filled from a LiveWishGiftComplete payload:
 * sender avatar, gift image, gift name, "*count", repay text and user name. The constructor
 * inflates and fills the view, but only judgeShow attaches it to the window and shows it, full
 * width with a fade animation. Touching outside does not close it; only its button does.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import support.shared.outline.helper.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.vm.LiveViewModel;

public class AnchorWishGiftCompleteDialog extends Dialog {
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_gift_name)
    public AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_number)
    public AppCompatTextView tvGiftNumber;
    @BindView(R.id.tv_repay_mode)
    public AppCompatTextView tvRepayMode;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    public LiveWishGiftComplete complete;
    public FragmentActivity activity;
    public ViewGroup mViewGroup;
    public LiveViewModel mLiveViewModel;

    public AnchorWishGiftCompleteDialog( FragmentActivity activity, LiveWishGiftComplete complete) {
        super(activity, R.style.MyDialogStyle);
        this.activity = activity;
        this.complete = complete;
        // Inflated with no parent, so judgeShow must attach it to the window later.
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_anchor_wish_complete, null);
        ButterKnife.bind(this, mViewGroup);
         mLiveViewModel = new ViewModelProvider(this.activity).get(LiveViewModel.class);
        // This button only closes the dialog.
        mViewGroup.findViewById(R.id.tv_open_blind_box).setOnClickListener(view -> dismiss());
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // When complete is null, every view keeps its layout defaults.
        if (complete != null) {

            if (TextUtils.isEmpty(complete.getHead())) {
                // An empty avatar URL sets the default photo as the background instead of the
                // image.
                ivHead.setBackgroundResource(R.mipmap.default_head_photo);
            } else {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), complete.getHead(), ivHead);
            }
            if (TextUtils.isEmpty(complete.getGiftImg())) {
                // An empty gift image also falls back to the default head photo.
                ivImg.setBackgroundResource(R.mipmap.default_head_photo);
            } else {
                ImageLoader.load(FloatingApplication.getInstance(), complete.getGiftImg(), ivImg);
            }
            tvGiftName.setText(complete.getGiftName());
            // A count of 3 displays as "*3".
            tvGiftNumber.setText(IntentFactory.newStringBuilder("*").append(complete.getNum()).toString());
            tvRepayMode.setText(complete.getRepay());
            tvUserName.setText(complete.getUserName());
        }
    }
    /**
     * Shows nothing when there is no window. The content is set before the layout size, and the
     * decor padding is zeroed so the view can span the full width.
     */
    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            show();
        }
    }

}
