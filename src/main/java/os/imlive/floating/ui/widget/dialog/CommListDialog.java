/*
 * Presents a list of strings as a selection dialog anchored to the bottom of the screen. The
 * constructor inflates the layout, wires the cancel view to dismiss, and attaches a RecyclerView
 * with the inner ContentAdapter. showDialogList hands the list to the adapter, installs the layout
 * in a full-width bottom window and shows it. Row taps report the position and text to the
 * OnItemClickListener and do not dismiss the dialog, so the listener must do that if needed.
 */
package os.imlive.floating.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;

/**
 * 列表选择弹框
 */
public class CommListDialog extends Dialog {

    public RecyclerView rv;
    public View mViewGroup;
    public LayoutInflater mInflater;
    public ContentAdapter contentAdapter;
    /**
     * The adapter checks this for null only when binding a row, but the click lambda reads the
     * field at tap time. A row bound while it was null gets no click handler until it is bound
     * again.
     */
    public OnItemClickListener onItemClickListener;

    public CommListDialog(@NonNull Context context, OnItemClickListener onItemClickListener) {
        super(context, R.style.MyDialogStyle);
        this.onItemClickListener = onItemClickListener;
        mInflater = LayoutInflater.from(context);
        mViewGroup = mInflater.inflate(R.layout.dialog_list_select, null);
        rv = mViewGroup.findViewById(R.id.rv);

        View cancel_tv = mViewGroup.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(v -> dismiss());
        this.setCanceledOnTouchOutside(true);

        rv.setLayoutManager(new LinearLayoutManager(context));
        contentAdapter = new ContentAdapter();
        rv.setAdapter(contentAdapter);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<String> content = new ArrayList<>();

        @Override
        public int getItemCount() {
            return content.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each holder is an InfoViewHolder, because onCreateViewHolder creates only that type.
            InfoViewHolder holder1 = (InfoViewHolder) holder;
            // Entries are parsed as HTML, so markup renders and literal characters such as < must
            // be escaped.
            holder1.contentTv.setText(Html.fromHtml(content.get(position)));
            // Only the last row hides its divider: with 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            holder1.lineView.setVisibility(position == content.size() - 1 ? View.GONE : View.VISIBLE);
            if (onItemClickListener != null) {
                // The position is captured at bind time. setContent rebinds every row through
                // notifyDataSetChanged, which keeps the captured positions in step with the list.
                holder1.contentTv.setOnClickListener(v -> onItemClickListener.onItemClick(position, content.get(position)));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.list_item_dialog_select, parent, false);
            return new InfoViewHolder(view);
        }

        /**
         * The adapter keeps the caller's list itself and redraws every row. Later edits to that
         * list appear only after another notify. The list must not be null, since getItemCount
         * calls size() on it.
         */
        public void setContent(List<String> content) {
            this.content = content;
            this.notifyDataSetChanged();
        }
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv)
        public AppCompatTextView contentTv;
        @BindView(R.id.line_view)
        public View lineView;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {

        void onItemClick(int position, String content);
    }

    /**
     * Can be called again on the same instance with a new list, which also re-applies the window
     * setup before showing.
     */
    public void showDialogList(List<String> list) {
        contentAdapter.setContent(list);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            localLayoutParams.width = -1;
            localLayoutParams.height = -2;
            localLayoutParams.gravity = Gravity.BOTTOM;
            localLayoutParams.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(localLayoutParams);
            show();
        }
    }
}
