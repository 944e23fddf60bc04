/*
 * Bottom dialog listing one anchor's givers. newInstance stores the anchor uid and type in the
 * arguments, and onCreate reads them back and gets the gift view model. onCreateDialog inflates
 * the layout, builds the dialog and requests the first 20 rows. The reply goes to onRanks, which
 * fills the adapter, toggles the empty text and writes the user's own place. No further pages are
 * requested.
 */
package os.imlive.floating.ui.rank.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.GiftRank;
import os.imlive.floating.data.model.GiftRankInfo;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.widget.dialog.BaseDialog;
import os.imlive.floating.util.NumberFormater;
import os.imlive.floating.vm.GiftViewModel;

/**
 * The room's close rank: who gave the anchor the most (type 0 everyone, type 1 VIPs only), with
 * the user's own place below the list.
 */
public class LiveRankDialog extends BaseDialog {

    public static final String ANCHOR_UID = "anchorUid";
    public static final String TYPE = "type";
    /**
     * Rows asked for in the single request.
     */
    public static final int PAGE_SIZE = 20;

    public long mAnchorUid;
    public int mType;
    public GiftViewModel mGiftViewModel;
    public RankAdapter mAdapter;
    public TextView tvEmpty;
    public TextView tvSelf;

    public static LiveRankDialog newInstance(long anchorUid, int type) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UID, anchorUid);
        args.putInt(TYPE, type);
        LiveRankDialog dialog = new LiveRankDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGiftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        // Without arguments, uid and type stay 0, and type 0 is the everyone list.
        if (getArguments() != null) {
            mAnchorUid = getArguments().getLong(ANCHOR_UID);
            mType = getArguments().getInt(TYPE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_rank, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Only type 1 gets the VIP label; every other type gets the luck label.
        tvTitle.setText(getString(R.string.live_rank_title, getString(R.string.close_rank),
                getString(mType == 1 ? R.string.gift_tab_vip : R.string.gift_tab_luck)));
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvSelf = view.findViewById(R.id.tv_self);
        RecyclerView rv = view.findViewById(R.id.rv_rank);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RankAdapter();
        rv.setAdapter(mAdapter);
        // The dialog is built here with its own style, and super.onCreateDialog is not called.
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // getWindow can return null, hence the check before pinning the window full width to the
        // bottom.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // The wrapper sends its "page" argument as the limit and "pageSize" as the offset.
        mGiftViewModel.fetchCloseRanks(mAnchorUid, null, 0, PAGE_SIZE, mType).observe(this, this::onRanks);
        // The request is made once, when the dialog is created, and its reply is tied to this
        // fragment's lifecycle.
        return dialog;
    }

    private void onRanks(BaseResponse<GiftRankInfo> response) {
        // tvEmpty is set in onCreateDialog; a reply before that is dropped.
        if (tvEmpty == null) {
            return;
        }
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            return;
        }
        GiftRankInfo info = response.getData();
        // A missing body or list counts as empty, so the empty text shows.
        List<GiftRank> ranks = info == null || info.getGiftRankList() == null ? new ArrayList<>() : info.getGiftRankList();
        mAdapter.setList(ranks);
        tvEmpty.setVisibility(ranks.isEmpty() ? View.VISIBLE : View.GONE);
        Integer selfIndex = info == null ? null : info.getSelfIndex();
        GiftRank self = info == null ? null : info.getSelfInfo();
        long selfCount = self == null ? 0 : self.getCount();
        // Example: selfIndex 3 with count 1500 fills live_rank_self with 3 and the formatted 1500;
        // null, 0 or a negative index gives live_rank_self_none. A positive index without selfInfo
        // shows a count of 0.
        tvSelf.setText(selfIndex == null || selfIndex <= 0
                ? getString(R.string.live_rank_self_none)
                : getString(R.string.live_rank_self, selfIndex, NumberFormater.format(selfCount)));
    }

    public static class RankAdapter extends BaseQuickAdapter<GiftRank, BaseViewHolder> {

        public RankAdapter() {
            super(R.layout.item_live_rank);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, GiftRank item) {
            // Place is the row's position plus one, so the first row reads 1.
            holder.setText(R.id.tv_rank_index, String.valueOf(getItemPosition(item) + 1));
            holder.setText(R.id.tv_rank_count, NumberFormater.format(item.getCount()));
            if (item.getUser() != null) {
                holder.setText(R.id.tv_rank_name, item.getUser().getName());
                ImageLoader.loadCircle(FloatingApplication.getInstance(), item.getUser().getAvatar(),
                        (ImageView) holder.getView(R.id.iv_rank_avatar), R.drawable.comm_head_round);
            } else {
                // Without a user only the name is cleared; the avatar view is left as it was.
                holder.setText(R.id.tv_rank_name, "");
            }
        }
    }
}
