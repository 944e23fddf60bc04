package os.imlive.floating.ui.me.income.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.ExchangeItemInfo;
import os.imlive.floating.util.NumberFormater;

/**
 * One row per exchange option: the glamour it costs, the diamonds it gives and an exchange
 * button (R.id.exchange_btn, registered by the caller as a child click).
 */
public class ExchangeAdapter extends BaseQuickAdapter<ExchangeItemInfo, BaseViewHolder> {

    public Context mContext;

    public ExchangeAdapter(Context context) {
        super(R.layout.item_exchange);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ExchangeItemInfo item) {
        String tenThousand = mContext.getString(R.string.ten_thousand);
        holder.setText(R.id.exchange_glamour_tv,
                NumberFormater.countFormat(item.getGlamour(), tenThousand) + mContext.getString(R.string.glamour));
        holder.setText(R.id.exchange_diamond_tv,
                NumberFormater.countFormat(item.getGold(), tenThousand) + mContext.getString(R.string.diamond_unit));
    }
}
