/*
 * onCreate takes the SignListInfo from the arguments. onCreateDialog wires the buttons, fills a
 * four-column grid from the day list and shows the anchor row only when the info carries a name.
 * The sign button only reports to the listener, so the dialog stays open. Touching outside does
 * not close it.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.SignListInfo;
import os.imlive.floating.loader.ImageLoader;

/**
 * Daily sign-in, built from the SignListInfo under the "data" argument: the days of the sign-in
 * run with their rewards (lit once signed) and the recommended anchor. Signing in hands the
 * anchor's lid (0 without one) to the listener, which sends it with /sign/do.
 */
public class SignInDialog extends BaseDialog {

    /**
     * Stays null when there are no arguments or no data entry. The grid then stays empty and the
     * anchor row keeps its layout visibility.
     */
    public SignListInfo data;
    public OnSignInListener mOnSignInListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = (SignListInfo) bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_sign_in, null);
        ImageView headIv = view.findViewById(R.id.iv_head);
        TextView nameTv = view.findViewById(R.id.tv_name);
        TextView contentTv = view.findViewById(R.id.tv_content);
        RecyclerView signRv = view.findViewById(R.id.rv_sign);
        view.findViewById(R.id.close_img).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.sign_tv).setOnClickListener(v -> {
            if (mOnSignInListener != null) {
                mOnSignInListener.onSignIn(data == null ? 0 : data.getLid());
            }
        });

        BaseQuickAdapter<SignListInfo.SignItemInfo, BaseViewHolder> adapter =
                new BaseQuickAdapter<SignListInfo.SignItemInfo, BaseViewHolder>(R.layout.item_sign_in_day) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, SignListInfo.SignItemInfo item) {
                        holder.setText(R.id.tv_day_name, item.getName());
                        holder.setText(R.id.tv_count, item.getCount());
                        holder.setText(R.id.tv_description, item.getDescription());
                        // 0 is not lit yet; 1 and 2 are signed days.
                        holder.setGone(R.id.tv_finish, item.getFinishFlag() == 0);
                        ImageView iconIv = holder.getView(R.id.iv_icon);
                        // The icon loads only when the item has a non-empty URL.
                        if (!TextUtils.isEmpty(item.getIcon())) {
                            ImageLoader.load(getContext(), item.getIcon(), iconIv);
                        }
                    }
                };
        // Four columns, so a seven-day run lays out as a row of four and a row of three.
        signRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        signRv.setAdapter(adapter);

        if (data != null) {
            // A null day list leaves the grid empty rather than passing null to setList.
            if (data.getUserSignTaskList() != null) {
                adapter.setList(data.getUserSignTaskList());
            }
            // An empty or null name hides the whole anchor row, and the head, name and content
            // views are then not filled.
            boolean hasAnchor = !TextUtils.isEmpty(data.getName());
            view.findViewById(R.id.ll_anchor).setVisibility(hasAnchor ? View.VISIBLE : View.GONE);
            if (hasAnchor) {
                ImageLoader.loadCircle(getContext(), data.getAvatar(), headIv, R.drawable.comm_head_round);
                nameTv.setText(data.getName());
                contentTv.setText(data.getContent());
            }
        }

        Dialog dialog = new Dialog(getActivity(), R.style.TranDialogStyle);
        dialog.setContentView(view);
        // Outside touches are ignored; close_img or the back key closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.animation_fade);
        }
        return dialog;
    }

    public void setOnSignInListener(OnSignInListener listener) {
        mOnSignInListener = listener;
    }

    public interface OnSignInListener {
        void onSignIn(int index);
    }
}
