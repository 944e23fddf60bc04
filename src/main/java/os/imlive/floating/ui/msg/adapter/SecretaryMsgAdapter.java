/*
 * Binds each secretary notice row with the avatar or default head, the name, an optional title,
 * the body and the time. Unlike the conversation rows, the body prefers the system content and
 * falls back to the chat content. No click handling is set up here.
 */
package os.imlive.floating.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DateUtil;

/**
 * Secretary notices, newest first: the user the notice is about, its title and text, and the time.
 */
public class SecretaryMsgAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    public SecretaryMsgAdapter() {
        super(R.layout.item_secretary_msg);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YoYoChatMsg item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        if (TextUtils.isEmpty(item.getHead())) {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        } else {
            ImageLoader.loadCircle(getContext(), item.getHead(), ivHead, R.mipmap.default_head_photo);
        }
        helper.setText(R.id.tv_name, item.getName() == null ? "" : item.getName());
        // The title line is hidden when the title is null or empty, and its text is still reset so
        // a recycled row never shows an old title.
        helper.setGone(R.id.tv_title, TextUtils.isEmpty(item.getSystemTitle()));
        helper.setText(R.id.tv_title, item.getSystemTitle() == null ? "" : item.getSystemTitle());
        // The system content is used unless it is null or empty, then the chat content; if both
        // are null the body shows empty text.
        String content = !TextUtils.isEmpty(item.getSystemContent()) ? item.getSystemContent() : item.getContent();
        helper.setText(R.id.tv_content, content == null ? "" : content);
        // A time of zero or less shows blank; a positive time uses the pattern "MM-dd HH:mm".
        helper.setText(R.id.tv_time, item.getTime() > 0 ? DateUtil.getFormatDate(item.getTime(), "MM-dd HH:mm") : "");
    }
}
