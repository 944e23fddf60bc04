/*
 * Renders system chat messages in a RecyclerView, using one layout with two variants. A message
 * without an image shows a plain text card; a message with an image shows a banner card with a
 * title, a time and the picture. When a message has a link, tapping either card parses it: a
 * liveroomlink host hands the tid, url and function query values to OnSystemUrlClickListener, and
 * any other host goes to PageRouter. The listener is set through setOnSystemUrlClickListener and
 * may still be null when a tap arrives.
 */
package os.imlive.floating.ui.msg.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kit.common.android.app.util.ScreenUtil;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.PageRouter;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.DensityUtil;

import okhttp3.HttpUrl;

public class ChatSystemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<YoYoChatMsg> chatMessages;
    public FragmentActivity context;

    public LayoutInflater mLayoutInflater;
    /**
     * One LayoutParams object shared by every banner image, so all banners get the same size and
     * margins.
     */
    public LinearLayout.LayoutParams layoutParams;
    public OnSystemUrlClickListener onSystemUrlClickListener;

    public ChatSystemAdapter(FragmentActivity context, List<YoYoChatMsg> chatMessages) {
        this.context = context;
        this.chatMessages = chatMessages;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Banner width is the screen width less 56 dp. Height keeps a 327:102 ratio with integer
        // division; for example, a width of 981 px gives 981 * 102 / 327 = 306 px.
        int width = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(56);
        layoutParams = new LinearLayout.LayoutParams(width, width * 102 / 327);
        // Margins are 12 dp on the left, top and right, and 8 dp at the bottom.
        layoutParams.setMargins(DensityUtil.dp2px(12), DensityUtil.dp2px(12), DensityUtil.dp2px(12), DensityUtil.dp2px(8));

    }

    /**
     * 跳转协议：liveroomlink 交给监听处理，其余交给 PageRouter
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private View.OnClickListener getSystemClick(final YoYoChatMsg chatMessage) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty link makes the click do nothing.
                String url = chatMessage.getSystemYoYoUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                // HttpUrl only parses http and https, so "popolive" is swapped for "http" to read
                // the host and query. Only a leading scheme is replaced, so nested links keep theirs.
                HttpUrl httpUrl = HttpUrl.parse(url.replaceFirst("^popolive", "http"));
                // An unparseable link gives null, and the click then does nothing. HttpUrl reports
                // hosts in lower case, so a link written with liveRoomLink also matches.
                if (httpUrl != null && httpUrl.host() != null) {
                    if ("liveroomlink".equals(httpUrl.host())) {

                        // Each query value is null when absent and is passed on unchanged.
                        String tid = httpUrl.queryParameter("tid");
                        String function = httpUrl.queryParameter("function");
                        String function_url = httpUrl.queryParameter("url");
                        if (onSystemUrlClickListener != null) {
                            onSystemUrlClickListener.iniTid(tid, function_url, function);
                        }

                    } else {
                        // PageRouter receives the original link with its popolive scheme, not the
                        // rewritten one.
                        PageRouter.jump(context, chatMessage.getSystemYoYoUrl());
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        final YoYoChatMsg msg = chatMessages.get(position);
        //设置宽高比例
        messageViewHolder.systemPicImg.setLayoutParams(layoutParams);
        // The timestamp shows on the first row, and wherever DateUtil.checkSendTime returns true
        // against the previous message; otherwise it is hidden.
        if ((position != 0) && (!DateUtil.checkSendTime(msg.getTime(), chatMessages.get(position - 1).getTime()))) {
            messageViewHolder.timeTv.setVisibility(View.GONE);
        } else {
            messageViewHolder.timeTv.setVisibility(View.VISIBLE);
            messageViewHolder.timeTv.setText(DateUtil.getFormatDate(msg.getTime(), "MM-dd HH:mm"));
        }

        // The listener is null when there is no link, so a recycled card never keeps the previous
        // message's click target.
        View.OnClickListener onClickListener = TextUtils.isEmpty(msg.getSystemYoYoUrl()) ? null : getSystemClick(msg);
        messageViewHolder.llCommMessage.setOnClickListener(onClickListener);
        messageViewHolder.llSystemMessage.setOnClickListener(onClickListener);
        // An empty image selects the plain text card; any image selects the banner card.
        if (TextUtils.isEmpty(msg.getImage())) {
            messageViewHolder.llCommMessage.setVisibility(View.VISIBLE);
            messageViewHolder.llSystemMessage.setVisibility(View.GONE);
            messageViewHolder.msgTextTv.setText(msg.getSystemContent() != null ? msg.getSystemContent() : "");

            if (TextUtils.isEmpty(msg.getSystemYoYoUrl())) {
                messageViewHolder.clickTv.setVisibility(View.GONE);
                messageViewHolder.lineView.setVisibility(View.GONE);
            } else {
                messageViewHolder.clickTv.setVisibility(View.VISIBLE);
                messageViewHolder.lineView.setVisibility(View.VISIBLE);
                // Falls back to 查看详情 only when the button text is null; an empty string is shown
                // as it is.
                messageViewHolder.clickTv.setText(msg.getSystemButton() != null ? msg.getSystemButton() : "查看详情");
            }
        } else {
            messageViewHolder.llCommMessage.setVisibility(View.GONE);
            messageViewHolder.llSystemMessage.setVisibility(View.VISIBLE);
            messageViewHolder.systemContentTv.setText(msg.getSystemContent() != null ? msg.getSystemContent() : "");
            messageViewHolder.systemTitleTv.setText(msg.getSystemTitle() != null ? msg.getSystemTitle() : "");
            messageViewHolder.systemTimeTv.setText(DateUtil.getFormatDate(msg.getTime(), "MM月d日 HH:mm"));
            // Corner radius 10, with default_banner_bg as the placeholder.
            ImageLoader.loadRect(FloatingApplication.getInstance(), msg.getImage(), messageViewHolder.systemPicImg, 10, R.mipmap.default_banner_bg);
            if (TextUtils.isEmpty(msg.getSystemYoYoUrl())) {
                messageViewHolder.systemClickTv.setVisibility(View.GONE);
                messageViewHolder.systemLineView.setVisibility(View.GONE);
            } else {
                messageViewHolder.systemClickTv.setVisibility(View.VISIBLE);
                messageViewHolder.systemLineView.setVisibility(View.VISIBLE);
                messageViewHolder.systemClickTv.setText(msg.getSystemButton() == null ? "查看详情" : msg.getSystemButton());
            }
        }

        // topView shows only under the last message.
        messageViewHolder.topView.setVisibility(position == chatMessages.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Passing the parent with false uses its layout params without attaching, and leaves
        // attaching to RecyclerView.
        View itemView = mLayoutInflater.inflate(R.layout.list_item_chat_system, viewGroup, false);
        return new MessageViewHolder(itemView);
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tv)
        public TextView timeTv;
        @BindView(R.id.msg_text_tv)
        public TextView msgTextTv;
        @BindView(R.id.line_view)
        public View lineView;
        @BindView(R.id.click_tv)
        public TextView clickTv;
        @BindView(R.id.ll_comm_message)
        public LinearLayout llCommMessage;
        @BindView(R.id.system_title_tv)
        public TextView systemTitleTv;
        @BindView(R.id.system_time_tv)
        public TextView systemTimeTv;
        @BindView(R.id.system_pic_img)
        public AppCompatImageView systemPicImg;
        @BindView(R.id.system_content_tv)
        public TextView systemContentTv;
        @BindView(R.id.system_line_view)
        public View systemLineView;
        @BindView(R.id.system_click_tv)
        public TextView systemClickTv;
        @BindView(R.id.ll_system_message)
        public LinearLayout llSystemMessage;
        @BindView(R.id.top_view)
        public View topView;

        public MessageViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through MessageViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSystemUrlClickListener {
        void iniTid(String tid, String url, String function);
    }

    public void setOnSystemUrlClickListener(OnSystemUrlClickListener onSystemUrlClickListener) {
        this.onSystemUrlClickListener = onSystemUrlClickListener;
    }
}
