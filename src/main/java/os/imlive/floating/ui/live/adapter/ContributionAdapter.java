/*
 * Feeds a RecyclerView that shows a contribution ranking, with a caller-supplied header view in
 * the first row, one row per PKContribution in the middle, and a caller-supplied footer view in
 * the last row. getItemCount and getItemViewType both treat the list as shifted by one for the
 * header and followed by the footer. onCreateViewHolder turns those types into holders, and
 * onBindViewHolder fills only the middle rows. It fills in rank number, avatar, name and count,
 * and tapping a row opens that user's profile. setGiftRankListOther swaps the whole list and
 * redraws everything.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.me.info.activity.UserInfoActivity;
import os.imlive.floating.util.NumberFormater;

public class ContributionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these values and onCreateViewHolder compares against them, so the
     * two methods must keep using the same three numbers.
     */
    public int viewTypeHead = 1;
    public int viewTypeFoot = 2;
    public int viewTypeList = 0;
    public LayoutInflater mInflater;
    public View mHeaderView;
    public View footView;
    public Context mContext;
    public Typeface mTypeface;
    public List<PKContribution> giftRankListOther = new ArrayList<>();
    public Resources resources;
    public User self;
    public int rankType;

    public ContributionAdapter(Context context, View headImg, View footView, Typeface tfRank, int rankType) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mHeaderView = headImg;
        this.footView = footView;
        this.mTypeface = tfRank;
        resources = mContext.getResources();
        self = UserManager.getInstance().getUser();
        this.rankType = rankType;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and footer, so an empty list still shows two rows,
        // with the footer at position 1.
        return giftRankListOther.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return viewTypeHead;
        }
        // For a list of 3 entries the rows are 0 header, 1 to 3 entries, and 4 footer.
        if (position == giftRankListOther.size() + 1) {
            return viewTypeFoot;
        }
        return viewTypeList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry fixed views supplied by the caller and are left
        // untouched here.
        if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            // The first list row gets the rounded dialog background, and every other row is reset
            // to plain white so a recycled row does not keep it.
            if (position == 1) {
                rankViewHolder.contentLl.setBackgroundResource(R.drawable.bg_bottom_dialog);
            } else {
                rankViewHolder.contentLl.setBackgroundColor(resources.getColor(R.color.white));
            }

            // The last list row, at position equal to the list size, hides its divider, and every
            // other row shows it again.
            if(position == giftRankListOther.size()){
                rankViewHolder.lineView.setVisibility(View.GONE);
            }else {
                rankViewHolder.lineView.setVisibility(View.VISIBLE);
            }

            rankViewHolder.itemRankTvRank.setTypeface(mTypeface);
            // Position 0 is the header, so list rows are offset by one
            PKContribution rank = giftRankListOther.get(position - 1);
            if (rank != null) {
                // The arithmetic runs before the string concatenation, so position 1 maps to index
                // 0 and shows "4", and position 2 shows "5". The list therefore starts numbering
                // at rank 4.
                rankViewHolder.itemRankTvRank.setText(position - 1 + 4 + "");
                UserBase user = rank.getUser();
                rankViewHolder.tvFire.setText(NumberFormater.format(rank.getCount()));

                if (user != null) {
                    rankViewHolder.itemRankTvUsername.setText(user.getName());
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(),
                            rankViewHolder.itemRankIvAvatar, R.drawable.comm_head_round);

                    rankViewHolder.contentLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, UserInfoActivity.class);
                            intent.putExtra("uid", user.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Clearing the name, avatar and click listener stops a recycled row from still
                    // showing, or opening the profile of, the user it held before.
                    rankViewHolder.itemRankTvUsername.setText("");
                    rankViewHolder.itemRankIvAvatar.setImageResource(R.drawable.comm_head_round);
                    rankViewHolder.contentLl.setOnClickListener(null);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer reuses the plain HeadViewHolder class, wrapping the footer view instead of
        // the header view.
        if (viewType == viewTypeHead) {
            return new HeadViewHolder(mHeaderView);
        }
        if (viewType == viewTypeFoot) {
            return new HeadViewHolder(footView);
        }

        View view = mInflater.inflate(R.layout.item_rank_pk_contribution, parent,
                false);
        return new RankViewHolder(view);
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size. A
     * full notifyDataSetChanged follows because the header and footer positions shift with the
     * list length.
     */
    public void setGiftRankListOther(List<PKContribution> giftRank) {
        this.giftRankListOther = giftRank;
        notifyDataSetChanged();
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }


    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rank_tv_rank)
        public AppCompatTextView itemRankTvRank;
        @BindView(R.id.item_rank_iv_avatar)
        public AppCompatImageView itemRankIvAvatar;
        @BindView(R.id.item_rank_tv_username)
        public AppCompatTextView itemRankTvUsername;
        @BindView(R.id.tv_fire)
        public AppCompatTextView tvFire;
        @BindView(R.id.iv_fire)
        public AppCompatImageView ivFire;
        @BindView(R.id.line_view)
        public LinearLayout lineView;
        @BindView(R.id.content_ll)
        public LinearLayoutCompat contentLl;

        public RankViewHolder(View itemView) {
            super(itemView);
            // This creates the generated ContributionAdapter$RankViewHolder_ViewBinding, which
            // fills the annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
