/*
 * Binds DayTaskInfo entries into task rows for a BaseQuickAdapter list. For each row, convert sets
 * an icon and a "name（progress/target）" title. It also sets a progress bar, the gold amount in a
 * bold font, and an action area chosen by the task state. The font and resources are loaded once
 * in the constructor and reused for every row.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.DayTaskInfo;
import os.imlive.floating.loader.ImageLoader;

public class DayTaskAdapter extends BaseQuickAdapter<DayTaskInfo, BaseViewHolder> {


    public Resources resources;
    public Typeface typeface;

    public DayTaskAdapter(Context context) {
        super(R.layout.item_task);

        resources = context.getResources();
        // The font file is read from assets once per adapter, not once per row, because convert
        // runs on every bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DayTaskInfo item) {
        AppCompatImageView iconImg = helper.getView(R.id.task_icon_img);
        ProgressBar progress = helper.getView(R.id.task_progress);
        TextView operation = helper.getView(R.id.task_operation_tv);
        TextView hasGet = helper.getView(R.id.has_get_tv);
        TextView goldTv = helper.getView(R.id.gold_tv);

        ImageLoader.loadCircle(FloatingApplication.getInstance(), item.getTaskIcon(), iconImg);

        String name = item.getName() == null ? "" : item.getName();

        StringBuffer sb = new StringBuffer();
        // With progress 3 and target 5 the title reads "name（3/5）", using full-width parentheses,
        // and a null name leaves just "（3/5）".
        sb.append(name).append("（").append(item.getProgress()).append("/").append(item.getTarget()).append("）");

        helper.setText(R.id.task_name_progress_tv, sb.toString());
        helper.setText(R.id.task_dec_tv, item.getDescription() == null ? "" : item.getDescription());

        // The max is set before the progress, so the bar fills in proportion to progress over
        // target, for example 3 of 5 shows 60 percent.
        progress.setMax(item.getTarget());
        progress.setProgress(item.getProgress());

        goldTv.setText(item.getGold() + "");
        goldTv.setTypeface(typeface);

        // State 2 shows only the already-received label. State 1 shows the button with the
        // get-reward text. Any other state shows the button with the go-finish text.
        if(item.getState() == 2){
            hasGet.setVisibility(View.VISIBLE);
            operation.setVisibility(View.GONE);
        }else if(item.getState() == 1){
            hasGet.setVisibility(View.GONE);
            operation.setVisibility(View.VISIBLE);
            operation.setText(resources.getString(R.string.get_reward));
        }else {
            hasGet.setVisibility(View.GONE);
            operation.setVisibility(View.VISIBLE);
            operation.setText(resources.getString(R.string.go_finish));
        }
    }
}
