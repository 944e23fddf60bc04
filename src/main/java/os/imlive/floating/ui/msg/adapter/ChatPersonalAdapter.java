/*
 * Builds the rows of a one-to-one chat list for a BaseAdapter and picks one of three layouts from
 * each message's direction: 1 is the current user's own message, 2 is a tappable VIP tip, and any
 * other value is the other party. getView inflates a layout and fills a ViewHolder only when there
 * is no recycled row, or when the recycled row's flag differs from the direction. It then binds
 * the message content by payload type: image, gift, text link or plain text. Avatars are loaded
 * once, when a row is inflated, from the current user or from the peer URLs given to the
 * constructor. User actions go out through ChatOperationListener, which is null-checked before
 * each call.
 */
package os.imlive.floating.ui.msg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.msg.activity.ChatImageActivity;
import os.imlive.floating.util.DateUtil;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.FaceUtil;

import sdk.image.base.display.ImageLoadHelper;

public class ChatPersonalAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself, not a copy; getCount, getItem and getView all read it by
     * index.
     */
    public List<YoYoChatMsg> chatMessages;
    public Context context;

    public LayoutInflater mLayoutInflater;
    public FaceUtil faceUtil;
    public int from_padding_12;
    /**
     * Upper bound, 140 dp in pixels, passed when loading image messages.
     */
    public int max_width_height;
    public ChatOperationListener chatOperationListener;
    /**
     * Current user, fetched once in the constructor. Own-message rows take their avatar, headwear
     * and uid from it, and those steps are skipped when it is null.
     */
    public User user;
    /**
     * Avatar and headwear URLs of the other party, drawn into every peer row.
     */
    public String headUrl;
    public String headwearUrl;


    /**
     * Callbacks from row taps back to the host. The adapter itself only opens ChatImageActivity
     * for image taps and leaves all other navigation to these methods.
     */
    public interface ChatOperationListener {
        void onItemLongClick(int position, YoYoChatMsg chatMessage);

        void resendMessage(int position, YoYoChatMsg chatMessage);


        void goToUserInfo(long uid);

        void initUrl(String url);

        void goLive(String url);

        void goVip();
    }

    public ChatPersonalAdapter(Context context, List<YoYoChatMsg> chatMessages, String headUrl, String headwearUrl, ChatOperationListener chatOperationListener) {
        this.context = context;
        this.chatMessages = chatMessages;
        this.headUrl = headUrl;
        this.headwearUrl = headwearUrl;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.chatOperationListener = chatOperationListener;
        faceUtil = new FaceUtil(context);
        from_padding_12 = DensityUtil.dp2px(12);
        max_width_height = DensityUtil.dp2px(140);
        user = UserManager.getInstance().getUser();
    }

    /**
     * Builds a fresh listener on each bind, so a reused row reports its current position and
     * message. Returning true consumes the long press even when no listener is set.
     */
    private View.OnLongClickListener getLongClick(final int position, final YoYoChatMsg chatMessage) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (chatOperationListener != null) {
                    chatOperationListener.onItemLongClick(position, chatMessage);
                }
                return true;
            }
        };
    }

    @Override
    public int getCount() {
        return chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift whenever messages are inserted or removed earlier
        // in the list.
        return position;
    }

    /**
     * Views of one inflated row. flag records which layout was used (1 own, 2 tip, 0 peer). Fields
     * the layout lacks stay null: for example, tvChatTips exists only for flag 2 and lly_say_hello
     * only for flag 0.
     */
    public static class ViewHolder {
        public int flag;
        public View top_view;
        public LinearLayout lly_say_hello;
        public AppCompatTextView tv_msg_text;
        public AppCompatImageView head_image;
        public AppCompatImageView headwear;
        public AppCompatTextView tv_detail;
        public TextView time_tv;
        public TextView msg_text_tv;
        public TextView content_tv;
        public ImageView state_img;
        public ProgressBar progressbar;
        public AppCompatImageView chat_img;
        public View ll_comm_message;
        public LinearLayout gift_ll;
        public AppCompatImageView gift_img;
        public TextView gift_name_tv;
        public TextView gift_dec_tv;
        public AppCompatTextView tvChatTips;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final YoYoChatMsg msg = (YoYoChatMsg) chatMessages.get(position);
        ViewHolder viewHolder = null;
        // A recycled row is reused only when its flag matches this message's direction. For
        // example, an own message (1) landing on a peer row (0) forces a new inflate. Because
        // flags are only 0, 1 or 2, any other direction value inflates a new row every time.
        if (convertView == null || ((ViewHolder) convertView.getTag()).flag != msg.getDirection()) {
            viewHolder = new ViewHolder();
            if (msg.getDirection() == 1) { // 自已
                viewHolder.flag = 1;
                convertView = mLayoutInflater.inflate(R.layout.list_item_chat_right, null);
                viewHolder.headwear = (AppCompatImageView) convertView.findViewById(R.id.iv_headwear);
                viewHolder.head_image = convertView.findViewById(R.id.head_image);
                // Avatar and headwear are drawn only here, at inflation. A reused own row keeps
                // them, since every own row shows the same user.
                if (user != null)  {
                    // When the user has no headwear, the headwear view keeps the layout's default
                    // visibility.
                    if (!TextUtils.isEmpty(user.getHeadwearUrl())) {
                        viewHolder.headwear.setVisibility(View.VISIBLE);
                        ImageLoadHelper.loadImage(FloatingApplication.getInstance(), user.getHeadwearUrl(), viewHolder.headwear);
                    }
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), viewHolder.head_image, R.drawable.comm_head_round);
                }
                // Opens the current user's profile by uid; nothing happens if either the listener
                // or the user is missing.
                viewHolder.head_image.setOnClickListener(v -> {
                    if (chatOperationListener != null && user != null) {
                        chatOperationListener.goToUserInfo(user.getUid());
                    }
                });
            } else if (msg.getDirection() == 2) {
                viewHolder.flag = 2;
                convertView = mLayoutInflater.inflate(R.layout.list_item_chat_vip_tips, null);
                viewHolder.tvChatTips = convertView.findViewById(R.id.tv_chat_tips);
                // Tip text is set here for a new row and again on reuse below, because the later
                // payload branches never touch tvChatTips.
                viewHolder.tvChatTips.setText(msg.getContent());
                viewHolder.tvChatTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatOperationListener != null) {
                            chatOperationListener.goVip();
                        }
                    }
                });
            } else {
                viewHolder.flag = 0;
                convertView = mLayoutInflater.inflate(R.layout.list_item_chat_left, null);
                viewHolder.headwear = (AppCompatImageView) convertView.findViewById(R.id.iv_headwear);
                viewHolder.head_image = (AppCompatImageView) convertView.findViewById(R.id.head_image);
                viewHolder.lly_say_hello = (LinearLayout) convertView.findViewById(R.id.lly_say_hello);
                viewHolder.tv_msg_text = (AppCompatTextView) convertView.findViewById(R.id.tv_msg_text);
                viewHolder.tv_detail = (AppCompatTextView) convertView.findViewById(R.id.tv_detail);

                if (!TextUtils.isEmpty(headwearUrl)) {
                    viewHolder.headwear.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadImage(FloatingApplication.getInstance(), headwearUrl, viewHolder.headwear);
                }
                // headUrl and headwearUrl are fixed for the life of the adapter, so loading them
                // once per inflated peer row is enough.
                ImageLoader.loadCircle(FloatingApplication.getInstance(), headUrl, viewHolder.head_image, R.drawable.comm_head_round);
                viewHolder.head_image.setOnClickListener(v -> {
                    if (chatOperationListener != null) {
                        // Passes a uid of 0 for the peer avatar.
                        chatOperationListener.goToUserInfo(0);
                    }
                });
                // Final copy of the holder so the lambda below can read it.
                final ViewHolder holder = viewHolder;
                // Created once per inflated row, so it reads the currently bound message from a
                // tag keyed by the view's id, which the text-link branch sets. A link containing
                // liveRoomLink goes to goLive, and any other non-empty link goes to initUrl.
                viewHolder.lly_say_hello.setOnClickListener(v -> {
                    if (chatOperationListener != null) {
                        if (holder.lly_say_hello.getTag(holder.lly_say_hello.getId()) != null) {
                            YoYoChatMsg msg1 = (YoYoChatMsg) holder.lly_say_hello.getTag(holder.lly_say_hello.getId());
                            if (msg1 != null && !TextUtils.isEmpty(msg1.getSystemYoYoUrl())) {
                                if (msg1.getSystemYoYoUrl().contains("liveRoomLink")) {
                                    chatOperationListener.goLive(msg1.getSystemYoYoUrl());
                                } else {
                                    chatOperationListener.initUrl(msg1.getSystemYoYoUrl());
                                }
                            }
                        }
                    }
                });
            }

            // These lookups run for every layout; an id a layout lacks leaves its field null.
            viewHolder.state_img = (ImageView) convertView.findViewById(R.id.state_img);
            viewHolder.progressbar = (ProgressBar) convertView.findViewById(R.id.progressbar);

            viewHolder.msg_text_tv = (TextView) convertView.findViewById(R.id.msg_text_tv);
            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.chat_img = (AppCompatImageView) convertView.findViewById(R.id.chat_img);
            viewHolder.top_view = convertView.findViewById(R.id.top_view);
            viewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);

            viewHolder.ll_comm_message = convertView.findViewById(R.id.ll_comm_message);
            viewHolder.gift_ll = (LinearLayout) convertView.findViewById(R.id.gift_ll);
            viewHolder.gift_img = (AppCompatImageView) convertView.findViewById(R.id.gift_img);
            viewHolder.gift_name_tv = (TextView) convertView.findViewById(R.id.gift_name_tv);
            viewHolder.gift_dec_tv = (TextView) convertView.findViewById(R.id.gift_dec_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder.flag == 2) {
                viewHolder.tvChatTips.setText(msg.getContent());
            }
        }
        // Set on every bind so that no earlier state keeps the message area hidden.
        viewHolder.ll_comm_message.setVisibility(View.VISIBLE);

        // The timestamp shows on the first row, and on any row where DateUtil.checkSendTime
        // returns true for this message and the one before it. Otherwise it is hidden.
        if ((position != 0) && (!DateUtil.checkSendTime(msg.getTime(), ((YoYoChatMsg) chatMessages.get(position - 1)).getTime()))) {
            viewHolder.time_tv.setVisibility(View.GONE);
        } else {
            viewHolder.time_tv.setVisibility(View.VISIBLE);
            viewHolder.time_tv.setText(DateUtil.getFormatDate(msg.getTime(), "MM-dd HH:mm"));
        }

        // Set again on each bind because the same views now show a different position and message.
        viewHolder.msg_text_tv.setOnLongClickListener(getLongClick(position, msg));
        viewHolder.chat_img.setOnLongClickListener(getLongClick(position, msg));
        viewHolder.gift_ll.setOnLongClickListener(getLongClick(position, msg));

        // Reset before the payload branch so a recycled row shows only what the current message
        // turns back on.
        viewHolder.chat_img.setVisibility(View.GONE);
        viewHolder.gift_ll.setVisibility(View.GONE);


        // Only peer rows hold lly_say_hello; it stays hidden unless the text-link branch shows it
        // again.
        if (msg.getDirection() != 1 && msg.getDirection() != 2) {
            viewHolder.lly_say_hello.setVisibility(View.GONE);
        }

        // top_view appears only under the last message; with 5 messages, only position 4 shows it.
        viewHolder.top_view.setVisibility(position == chatMessages.size() - 1 ? View.VISIBLE : View.GONE);
        // The payload type string is compared against PayloadType names; any unmatched type falls
        // through to plain text.
        if (msg.getPayLoadType().equals(PayloadType.USER_IMG.name())) {
            // Captures msg so the full-size viewer opens the image of the message bound when the
            // tap happens.
            viewHolder.chat_img.setOnClickListener(v -> {
                Intent intent = new Intent(context, ChatImageActivity.class);
                intent.putExtra("url", msg.getImage());
                context.startActivity(intent);
            });
            viewHolder.chat_img.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            // Both status views are hidden first; then, for own messages, at most one is shown
            // again.
            viewHolder.progressbar.setVisibility(View.GONE);
            viewHolder.state_img.setVisibility(View.GONE);
            // Loads with corner radius 10 and the size capped by max_width_height.
            ImageLoader.setImageWithWithRadiusReSize(msg.getImage(), viewHolder.chat_img, 10, max_width_height);

            if (msg.getDirection() == 1) { //只是自己发的消息有需要监听以下两个
                if (msg.getState() == 0) { //0:发送中，2：发送失败
                    viewHolder.progressbar.setVisibility(View.VISIBLE);
                } else if (msg.getState() == 2) {
                    viewHolder.state_img.setVisibility(View.VISIBLE);
                    // Tapping the failure icon asks the listener to resend this message at its
                    // position.
                    viewHolder.state_img.setOnClickListener(v -> {
                        if (chatOperationListener != null) {
                            chatOperationListener.resendMessage(position, msg);
                        }
                    });
                }
            }
        } else if (msg.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
            viewHolder.gift_ll.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);

            ImageLoader.load(FloatingApplication.getInstance(), msg.getGiftIcon(), viewHolder.gift_img);

            // A null title becomes empty text, so a recycled row never keeps an old title.
            viewHolder.gift_name_tv.setText(msg.getGiftTitle() != null ? msg.getGiftTitle() : "");

            // The description line is hidden when the gift has no content.
            if (TextUtils.isEmpty(msg.getGiftContent())) {
                viewHolder.gift_dec_tv.setVisibility(View.GONE);
            } else {
                viewHolder.gift_dec_tv.setVisibility(View.VISIBLE);
                viewHolder.gift_dec_tv.setText(msg.getGiftContent());
            }
        } else if (msg.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
            viewHolder.lly_say_hello.setVisibility(View.VISIBLE);
            // Stores the message for the lly_say_hello click handler that was set at inflation.
            viewHolder.lly_say_hello.setTag(viewHolder.lly_say_hello.getId(), msg);
            viewHolder.msg_text_tv.setVisibility(View.GONE);

            ImageLoader.load(FloatingApplication.getInstance(), msg.getGiftIcon(), viewHolder.gift_img);

            viewHolder.tv_msg_text.setText(msg.getContent() != null ? faceUtil.addSmileySpans(msg.getContent()) : "");
            // Falls back to the label 查看 when the message has no button text.
            viewHolder.tv_detail.setText(TextUtils.isEmpty(msg.getSystemButton()) ? "查看" : msg.getSystemButton());
        } else {
            viewHolder.msg_text_tv.setVisibility(View.VISIBLE);
            // FaceUtil turns the emoji codes in the text into smiley spans.
            viewHolder.msg_text_tv.setText(msg.getContent() != null ? faceUtil.addSmileySpans(msg.getContent()) : "");
            if (msg.getDirection() == 1) { //只是自己发的消息有需要监听以下两个
                // The status icons follow the send state: 2 shows the resend icon, 0 shows the
                // spinner, and any other value hides both.
                if (msg.getState() == 2) {
                    viewHolder.progressbar.setVisibility(View.GONE);
                    viewHolder.state_img.setVisibility(View.VISIBLE);
                    viewHolder.state_img.setOnClickListener(v -> {
                        if (chatOperationListener != null) {
                            chatOperationListener.resendMessage(position, msg);
                        }
                    });
                } else if (msg.getState() == 0) {
                    viewHolder.progressbar.setVisibility(View.VISIBLE);
                    viewHolder.state_img.setVisibility(View.GONE);
                } else {
                    viewHolder.progressbar.setVisibility(View.GONE);
                    viewHolder.state_img.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
}
