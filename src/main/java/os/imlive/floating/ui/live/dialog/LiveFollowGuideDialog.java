/*
 * Shows a bottom dialog with a user's round avatar and name and a follow button that hands the tap
 * to a FollowListener. newInstance stores head and name in the arguments, and onCreate reads them
 * back. onCreateDialog inflates and binds the layout, then fills in the name and loads the avatar.
 * The dialog neither follows nor dismisses itself; what a tap does depends on the listener passed
 * to setFollowListener.
 */
package os.imlive.floating.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import outline.dialog.window.support.IntentFactory;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.widget.dialog.BaseDialog;

public class LiveFollowGuideDialog extends BaseDialog {

    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.head_img)
    public AppCompatImageView headImg;

    public FragmentActivity mHost;
    public Unbinder mUnbinder;
    public String head;
    public String name;
    public FollowListener followListener;

    public static LiveFollowGuideDialog newInstance(String head, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("head", head);
        bundle.putString("name", name);
        LiveFollowGuideDialog dialog = new LiveFollowGuideDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public LiveFollowGuideDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty string rather than null.
            head = bundle.getString("head", "");
            name = bundle.getString("name", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the activity captured in onCreate as the context for both the view and the dialog.
        View dialogView = View.inflate(mHost, R.layout.dialog_live_follow_guide, null);
        mUnbinder = ButterKnife.bind(this, dialogView);
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        IntentFactory.setupWindow(
                IntentFactory.setupContent(dialog, dialogView, true, true),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM, 0);
        // name stays null only when no arguments were set, and then the text is left empty.
        nameTv.setText(name == null ? "" : name);
        // The image is loaded with the application context, and comm_head_round is passed
        // alongside the url.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), head, headImg, R.drawable.comm_head_round);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Releases the views bound in onCreateDialog.
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.follow_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.follow_tv) {
            // Without a listener the tap does nothing.
            if (followListener!=null){
                followListener.follow();
            }
        }
    }

    public interface FollowListener{
        void follow();
    }

    public void setFollowListener(FollowListener followListener){
        this.followListener = followListener;
    }
}
