/*
 * The ChatRecommendAnchor is read from the arguments in onCreate, which the fragment runs before
 * onCreateDialog builds the view from it. Without data the head and name stay as the layout has
 * them and the button does nothing. The window is full width and content height, with a fade
 * animation.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.floating.loader.ImageLoader;

/**
 * An anchor recommended over IM (the ChatRecommendAnchor under "data"): head and name, and a
 * button that hands the recommendation's link to the listener.
 */
public class RecommendAnchorDialog extends BaseDialog {

    public ChatRecommendAnchor data;
    /**
     * Held only in this field through the setter, not in the arguments. While it is null the
     * button does nothing.
     */
    public OnRecommendAnchorListener mOnRecommendAnchorListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when there are no arguments or no entry under data.
            data = (ChatRecommendAnchor) bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_recommend_anchor, null);
        ImageView headIv = view.findViewById(R.id.iv_head);
        TextView nameTv = view.findViewById(R.id.tv_name);
        if (data != null) {
            ImageLoader.loadCircle(getContext(), data.getHead(), headIv, R.drawable.comm_head_round);
            nameTv.setText(data.getName());
        }
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismissAllowingStateLoss());
        // The button does not dismiss the dialog; only close_img does that here.
        view.findViewById(R.id.go_see_tv).setOnClickListener(v -> {
            if (mOnRecommendAnchorListener != null && data != null) {
                mOnRecommendAnchorListener.onRecommendAnchor(data.getUrl());
            }
        });
        Dialog dialog = new Dialog(getActivity(), R.style.TranDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.animation_fade);
        }
        return dialog;
    }

    public void setOnRecommendAnchorListener(OnRecommendAnchorListener listener) {
        mOnRecommendAnchorListener = listener;
    }

    public interface OnRecommendAnchorListener {
        void onRecommendAnchor(String url);
    }
}
