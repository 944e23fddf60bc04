/*
 * Binds each conversation row: display name, preview text, time, unread badge and avatar. It also
 * attaches the two slide-menu buttons. The buttons look up the row's position only when tapped,
 * through the holder. A row that has moved since it was bound reports its current position, and a
 * row that is being removed reports nothing.
 */
package os.imlive.floating.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.event.MsgSlideEvent;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DateUtil;

/**
 * Conversation rows (the latest message of each conversation, from RemoteMessageDao). A row is the
 * content (content_ll) followed by a slide-out menu (mark read, delete) for SlideRecyclerView.
 * Menu taps go to the listener when one is set, otherwise they are posted as MsgSlideEvent
 * (type 0 mark read, type 1 delete).
 */
public class RemoteMsgAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    /**
     * Passed as the type on a menu tap; MsgFragmentBase checks for SLIDE_READ and treats any other
     * value as delete.
     */
    public static final int SLIDE_READ = 0;
    public static final int SLIDE_DELETE = 1;

    /**
     * Used for string resources and as the image-loading context.
     */
    public FragmentActivity context;
    public OnSlideMenuClickListener onSlideMenuClickListener;

    public interface OnSlideMenuClickListener {
        void onSlideMenuClick(int type, int position);
    }

    public RemoteMsgAdapter(FragmentActivity context) {
        super(R.layout.item_remote_msg);
        this.context = context;
    }

    public void setOnSlideMenuClickListener(OnSlideMenuClickListener onSlideMenuClickListener) {
        this.onSlideMenuClickListener = onSlideMenuClickListener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, YoYoChatMsg item) {
        // A recycled row may still have its menu slid open.
        helper.itemView.scrollTo(0, 0);

        String payLoadType = item.getPayLoadType();
        String name;
        // Official and secretary rows show a fixed localized title instead of the stored name; any
        // other payload type shows the sender's name, or empty text when it is null.
        if (PayloadType.OFFICIAL.name().equals(payLoadType)) {
            name = context.getString(R.string.msg_official);
        } else if (PayloadType.SECRETARY.name().equals(payLoadType)) {
            name = context.getString(R.string.secretary_msg);
        } else {
            name = item.getName();
        }
        helper.setText(R.id.tv_name, name == null ? "" : name);

        // The preview uses the chat content unless it is null or empty, then the system content;
        // if both are null the row shows empty text.
        String content = !TextUtils.isEmpty(item.getContent()) ? item.getContent() : item.getSystemContent();
        helper.setText(R.id.tv_content, content == null ? "" : content);
        // A time of zero or less leaves the field blank; any positive time is formatted with the
        // pattern "MM-dd HH:mm".
        helper.setText(R.id.tv_time, item.getTime() > 0 ? DateUtil.getFormatDate(item.getTime(), "MM-dd HH:mm") : "");

        int unread = item.getUnreadCount();
        // The badge is hidden for zero or negative counts and capped in its text: 7 shows "7", 150
        // shows "99+".
        helper.setGone(R.id.tv_unread, unread <= 0);
        helper.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));

        ImageView ivHead = helper.getView(R.id.iv_head);
        // Rows without an avatar URL get the default head directly; loadCircle is given the same
        // image as its placeholder.
        if (TextUtils.isEmpty(item.getHead())) {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        } else {
            ImageLoader.loadCircle(context, item.getHead(), ivHead, R.mipmap.default_head_photo);
        }

        // The listeners are re-set on every bind and capture the holder, not a position, so a tap
        // after rows are inserted or removed acts on the row's current place.
        helper.getView(R.id.tv_read).setOnClickListener(v -> onSlideMenuClick(SLIDE_READ, helper));
        helper.getView(R.id.tv_delete).setOnClickListener(v -> onSlideMenuClick(SLIDE_DELETE, helper));
    }

    private void onSlideMenuClick(int type, BaseViewHolder helper) {
        // getAdapterPosition is negative while the row is detached or being removed; such taps,
        // and positions past the list end, are dropped.
        int position = helper.getAdapterPosition();
        if (position < 0 || position >= getData().size()) {
            return;
        }
        // Closes the slid-open menu before the action is reported, so the row is shown closed
        // afterwards.
        helper.itemView.scrollTo(0, 0);
        // The listener set by the fragment takes precedence; the EventBus event is posted only
        // when no listener has been set.
        if (onSlideMenuClickListener != null) {
            onSlideMenuClickListener.onSlideMenuClick(type, position);
        } else {
            EventBus.getDefault().post(new MsgSlideEvent(type, position));
        }
    }
}
