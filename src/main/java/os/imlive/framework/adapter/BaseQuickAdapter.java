package os.imlive.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Minimal list adapter: subclasses name the row layout for a view type and fill a row in
 * {@link #convert}. The data list is the one passed in (a new list for null).
 *
 * @param <T> row data type
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RxViewHolder> {

    public List<T> mDatas;
    public Context mContext;

    public BaseQuickAdapter(@Nullable List<T> data) {
        mDatas = data != null ? data : new ArrayList<>();
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * The row for the view type: a layout resource id (Integer) or a ready View.
     */
    public abstract Object getLayoutId(int itemViewType);

    public abstract void convert(T item, RxViewHolder holder, int itemViewType, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public RxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        Object layout = getLayoutId(viewType);
        View itemView;
        if (layout instanceof View) {
            itemView = (View) layout;
        } else if (layout instanceof Integer) {
            itemView = LayoutInflater.from(mContext).inflate((Integer) layout, parent, false);
        } else {
            throw new IllegalArgumentException("getLayoutId must return a layout id or a View, not " + layout);
        }
        return new RxViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RxViewHolder holder, int position) {
        T item = position < mDatas.size() ? mDatas.get(position) : null;
        convert(item, holder, getItemViewType(position), position);
    }
}
