/*
 * Fills each guard-ranking row from a LiveGuardInfo: rank badge or number, name, head image,
 * consumed gold split into two texts, and a medal image. The rank comes from the item's place in
 * the adapter's data. The first three rows get badge and frame images, and the rest get a numeric
 * rank.
 */
package os.imlive.floating.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.util.image.ImageLoadHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveGuardList;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.NumberFormater;

public class GuardListAdapter extends BaseQuickAdapter<LiveGuardList.LiveGuardInfo, BaseViewHolder> {

    public GuardListAdapter() {
        super(R.layout.item_live_guard_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveGuardList.LiveGuardInfo item) {

        // indexOf scans the data on every bind and returns the first equal item's position; an
        // item not in the data gives -1, which shows rank 0.
        int i = getData().indexOf(item);
        TextView tvNum = helper.getView(R.id.tv_num);
        AppCompatImageView ivNum = helper.getView(R.id.iv_num);
        TextView tvName = helper.getView(R.id.tv_name);
        AppCompatImageView ivFrame = helper.getView(R.id.iv_frame);
        AppCompatImageView ivGuard = helper.getView(R.id.iv_guard);
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        AppCompatTextView tvNumber = helper.getView(R.id.tv_number);
        AppCompatTextView tvCompany = helper.getView(R.id.tv_company);

        // Every rank view is reset first, because a reused row keeps the previous row's frame,
        // badge and number.
        tvNum.setBackgroundColor(0);
        ivFrame.setVisibility(View.GONE);
        tvNum.setVisibility(View.INVISIBLE);
        ivNum.setVisibility(View.INVISIBLE);
        tvNum.setText("");
        //加载内容
        tvName.setText(item.getUserName());
        //加载前三
        if (i == 0) {
            ivNum.setVisibility(View.VISIBLE);
            ivFrame.setVisibility(View.VISIBLE);
            ivFrame.setImageResource(R.drawable.guard_frame_no1);
            ivNum.setImageResource(R.drawable.guard_no1);
        } else if (i == 1) {
            ivNum.setVisibility(View.VISIBLE);
            ivFrame.setVisibility(View.VISIBLE);
            ivFrame.setImageResource(R.drawable.guard_frame_no2);
            ivNum.setImageResource(R.drawable.guard_no2);
        } else if (i == 2) {
            ivNum.setVisibility(View.VISIBLE);
            ivFrame.setVisibility(View.VISIBLE);
            ivFrame.setImageResource(R.drawable.guard_frame_no3);
            ivNum.setImageResource(R.drawable.guard_no3);
        } else {//普通
            tvNum.setVisibility(View.VISIBLE);
            // The shown rank is one-based: i = 3 displays 4.
            tvNum.setText(i + 1 + "");
        }
        // An empty head URL uses the default head image instead of starting a load.
        if (!TextUtils.isEmpty(item.getHeadUrl())) {
            ImageLoadHelper.loadHeadImage(FloatingApplication.getInstance(), item.getHeadUrl(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }

        // formats returns two strings, shown in tvNumber and tvCompany.
        String[] formats = NumberFormater.formats(item.getConsumeGold());
        tvNumber.setText(formats[0]);
        tvCompany.setText(formats[1]);

        // The medal is loaded at 47 by 14 dp, converted to pixels first.
        int width = DensityUtil.dp2px(47);
        int height = DensityUtil.dp2px(14);
        ImageLoadHelper.loadSizedImage(FloatingApplication.getInstance(), item.getGuardMedal(), width, height, ivGuard, true);
    }
}
