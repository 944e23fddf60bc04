/*
 * Shows the recharge options in a grid and tracks which one is selected. The owner replaces the
 * data with setChargeItemInfoList and can preset the highlight with setSelectIndex; both redraw
 * the whole grid. Each bind fills the amount, bonus and price texts and sets the row's selected
 * state. It also installs a click listener that reads the row's position at click time, moves the
 * selection there and reports the item to the listener.
 */
package os.imlive.floating.ui.me.wallet.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.model.ChargeItemInfo;

/**
 * Grid of recharge options: diamonds bought, the bonus on top and the price. One option is
 * selected at a time; tapping an option selects it and reports it to the listener.
 */
public class ChargeListAdapter extends RecyclerView.Adapter<ChargeListAdapter.ChargeViewHolder> {

    /**
     * Called after the highlight has moved, with the tapped position and the item now at that
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ChargeItemInfo item);
    }

    /**
     * Never null: both the constructor and the setter put an empty list in place of null.
     */
    public List<ChargeItemInfo> chargeItemInfoList;
    /**
     * Used to inflate rows and to format the bonus and price strings.
     */
    public FragmentActivity context;
    public Typeface typeface;
    public OnItemClickListener onItemClickListener;
    /**
     * -1 means nothing is selected.
     */
    public int selectIndex = -1;

    public ChargeListAdapter(List<ChargeItemInfo> chargeItemInfoList, FragmentActivity context,
                             Typeface typeface, OnItemClickListener onItemClickListener) {
        this.chargeItemInfoList = chargeItemInfoList != null ? chargeItemInfoList : new ArrayList<>();
        this.context = context;
        this.typeface = typeface;
        this.onItemClickListener = onItemClickListener;
    }

    public void setChargeItemInfoList(List<ChargeItemInfo> chargeItemInfoList) {
        this.chargeItemInfoList = chargeItemInfoList != null ? chargeItemInfoList : new ArrayList<>();
        // Every row may have changed, so the whole grid is redrawn.
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full redraw updates both the old and the new highlighted row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the grid itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_charge_list, parent, false);
        return new ChargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeViewHolder holder, int position) {
        ChargeItemInfo item = chargeItemInfoList.get(position);
        // With a null typeface the amount keeps the layout's font.
        if (typeface != null) {
            holder.amountTv.setTypeface(typeface);
        }
        holder.amountTv.setText(String.valueOf(item.getAmount()));
        // A bonus of 0 hides the line, and GONE also frees its space; a bonus of 50 shows it
        // through charge_award.
        if (item.getAwardAmount() > 0) {
            holder.awardTv.setVisibility(View.VISIBLE);
            holder.awardTv.setText(context.getString(R.string.charge_award, item.getAwardAmount()));
        } else {
            holder.awardTv.setVisibility(View.GONE);
        }
        // A null price unit is formatted as an empty string.
        holder.priceTv.setText(context.getString(R.string.charge_price, item.getPrice(),
                item.getPriceUnit() != null ? item.getPriceUnit() : ""));
        // Rows are recycled, so the selected state is set on every bind to clear an old highlight
        // as well as to set a new one.
        holder.itemView.setSelected(position == selectIndex);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time rather than at bind time, because rows can move after binding;
            // NO_POSITION during a pending update makes the tap do nothing.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection moves before the listener is called, so the listener sees the new
            // highlight already set.
            setSelectIndex(index);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index, chargeItemInfoList.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return chargeItemInfoList.size();
    }

    public static class ChargeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder and reused on every bind.
         */
        public AppCompatTextView amountTv;
        public AppCompatTextView awardTv;
        public AppCompatTextView priceTv;

        public ChargeViewHolder(@NonNull View itemView) {
            super(itemView);
            amountTv = itemView.findViewById(R.id.charge_amount_tv);
            awardTv = itemView.findViewById(R.id.charge_award_tv);
            priceTv = itemView.findViewById(R.id.charge_price_tv);
        }
    }
}
