/*
 * Shows a list of invite-reward records, one row per InviteRewardRecordInfo, with the invited
 * user's avatar, name, gender, labels, the glamour gained and the coins recharged.
 * setInviteRewardRecordInfoList swaps the backing list and redraws every row. onCreateViewHolder
 * inflates list_item_invite_share and binds its views through ButterKnife, and onBindViewHolder
 * fills them from the record at that position. Tapping a row whose user is live closes the current
 * LivePlayActivity and enters that user's room.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.InviteRewardRecordInfo;
import os.imlive.floating.data.model.LabelInfo;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.live.EnterLiveUtils;
import os.imlive.floating.ui.live.activity.LivePlayActivity;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.floating.util.NumberFormater;

public class InviteRewardAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a LivePlayActivity, because the row click handler casts it to one.
     */
    public Context mContext;

    public List<InviteRewardRecordInfo>inviteRewardRecordInfoList=new ArrayList<>();

    public Typeface typeface;

    /**
     * Unit strings are read once in the constructor and appended after the formatted numbers in
     * every row.
     */
    public String ten_thousand;

    public String glamour;

    public String coin;

    public InviteRewardAdapter(Context mContext) {
        this.mContext = mContext;
        // The font is loaded from assets once per adapter and shared by every bound row, instead
        // of being reloaded on each bind.
        typeface= Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.otf");
         ten_thousand = mContext.getString(R.string.ten_thousand);

        glamour = mContext.getString(R.string.glamour);

        coin = mContext.getString(R.string.diamond_unit);

    }

    @Override
    public int getItemCount() {
        return inviteRewardRecordInfoList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InviteRewardRecordInfo info=inviteRewardRecordInfoList.get(position);
        UserBase userBase=info.getUser();
        InviteRewardHolder inviteRewardHolder=(InviteRewardHolder)holder;

        inviteRewardHolder.glamourTv.setTypeface(typeface);

        // Glamour reads as a plus sign, then the count passed through NumberFormater.countFormat
        // with the ten-thousand unit, then the glamour suffix.
        inviteRewardHolder.glamourTv.setText(new StringBuilder("+")
                .append(NumberFormater.countFormat(info.getGlamour(),ten_thousand)).append(glamour).toString());

        inviteRewardHolder.rechargeTv.setText(new StringBuilder("充值了")
                .append(NumberFormater.countFormat(info.getCoin(),ten_thousand)).append(coin).toString());

        inviteRewardHolder.contentLl.setOnClickListener(view -> {
            // The room is entered only when the record carries a live and
            // EnterLiveUtils.judgeState accepts the user's uid. The current live is finished and
            // the activity closed before enterLivePlay starts the new room.
            if (info.getLive() != null && EnterLiveUtils.judgeState(info.getUser().getUid())) {
                ((LivePlayActivity)mContext).finishLive();
                ((LivePlayActivity)mContext).finish();
                EnterLiveUtils.enterLivePlay(mContext, info);
            }
        });

        // The live badge follows getLive() on every bind, so a recycled row never keeps the badge
        // of a previous record.
        if (info.getLive()!=null){
            inviteRewardHolder.livingImg.setVisibility(View.VISIBLE);
        }else {
            inviteRewardHolder.livingImg.setVisibility(View.GONE);
        }

        // The divider separates rows, so only the last position hides it. With three records,
        // positions 0 and 1 show it and position 2 does not.
        if(position<inviteRewardRecordInfoList.size()-1){
            inviteRewardHolder.lineView.setVisibility(View.VISIBLE);
        }else {
            inviteRewardHolder.lineView.setVisibility(View.GONE);
        }
        // When the record has no user, the avatar, name, gender and label views keep whatever the
        // reused holder last displayed.
        if (userBase!=null){
            ImageLoader.loadCircle(FloatingApplication.getInstance(),
                    userBase.getAvatar(),
                    inviteRewardHolder.headImg,
                    R.drawable.comm_head_round);

            inviteRewardHolder.nameTv.setText(userBase.getName());


            Gender gender = Gender.female;
            // Only the exact string "female", the enum constant's name, selects the lady icon;
            // every other gender value shows the man icon.
            boolean flag = userBase.getGender().equals(gender.name());
            inviteRewardHolder.genderImg.setImageResource(flag ? R.mipmap.lady_icon : R.mipmap.man_icon);
            List<LabelInfo> labelInfoList = userBase.getListLabel();
            if (labelInfoList != null && labelInfoList.size() > 0) {
                BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(mContext);
                adapter.addData(userBase.getListLabel());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                inviteRewardHolder.rvTableList.setLayoutManager(linearLayoutManager);
                inviteRewardHolder.rvTableList.setAdapter(adapter);
            } else {
                // Clearing the adapter stops a reused row from showing the labels of the record it
                // displayed before.
                inviteRewardHolder.rvTableList.setAdapter(null);
            }



        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_invite_share, parent, false);
        return new InviteRewardHolder(view);
    }

    public void setInviteRewardRecordInfoList(List<InviteRewardRecordInfo> inviteRewardRecordInfoList) {
        // The list is kept by reference. notifyDataSetChanged rebinds all rows, which also moves
        // the divider to the new last row.
        this.inviteRewardRecordInfoList = inviteRewardRecordInfoList;
        notifyDataSetChanged();
    }

   public static class InviteRewardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        public AppCompatImageView headImg;
        @BindView(R.id.living_img)
        public AppCompatImageView livingImg;
        @BindView(R.id.name_tv)
        public AppCompatTextView nameTv;
        @BindView(R.id.gender_img)
        public AppCompatImageView genderImg;
        @BindView(R.id.recharge_tv)
        public AppCompatTextView rechargeTv;
        @BindView(R.id.glamour_tv)
        public AppCompatTextView glamourTv;
        @BindView(R.id.line_view)
        public View lineView;
        @BindView(R.id.content_ll)
        public LinearLayout contentLl;
        @BindView(R.id.rv_table_list)
        public RecyclerView rvTableList;
        public InviteRewardHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
