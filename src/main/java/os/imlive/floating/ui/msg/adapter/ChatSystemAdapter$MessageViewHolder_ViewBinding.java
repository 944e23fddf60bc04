/*
 * Fills each view field of ChatSystemAdapter.MessageViewHolder from the row view, and clears the
 * fields again on unbind. The constructor looks up every field by its R.id inside source; a
 * missing view, or one of the wrong type, throws with a message naming the field. unbind nulls
 * every field and the stored target, so a second unbind throws IllegalStateException.
 */
package os.imlive.floating.ui.msg.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.floating.R;

public class ChatSystemAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    public ChatSystemAdapter.MessageViewHolder target;

    @UiThread
    public ChatSystemAdapter$MessageViewHolder_ViewBinding(ChatSystemAdapter.MessageViewHolder target, View source) {
        this.target = target;

        // Each lookup must succeed, so a layout change that drops or retypes one of these ids
        // fails here when the holder is built.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.msgTextTv = Utils.findRequiredViewAsType(source, R.id.msg_text_tv, "field 'msgTextTv'", TextView.class);
        // Fields typed as plain View use findRequiredView, which does no type check.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.clickTv = Utils.findRequiredViewAsType(source, R.id.click_tv, "field 'clickTv'", TextView.class);
        target.llCommMessage = Utils.findRequiredViewAsType(source, R.id.ll_comm_message, "field 'llCommMessage'", LinearLayout.class);
        target.systemTitleTv = Utils.findRequiredViewAsType(source, R.id.system_title_tv, "field 'systemTitleTv'", TextView.class);
        target.systemTimeTv = Utils.findRequiredViewAsType(source, R.id.system_time_tv, "field 'systemTimeTv'", TextView.class);
        target.systemPicImg = Utils.findRequiredViewAsType(source, R.id.system_pic_img, "field 'systemPicImg'", AppCompatImageView.class);
        target.systemContentTv = Utils.findRequiredViewAsType(source, R.id.system_content_tv, "field 'systemContentTv'", TextView.class);
        target.systemLineView = Utils.findRequiredView(source, R.id.system_line_view, "field 'systemLineView'");
        target.systemClickTv = Utils.findRequiredViewAsType(source, R.id.system_click_tv, "field 'systemClickTv'", TextView.class);
        target.llSystemMessage = Utils.findRequiredViewAsType(source, R.id.ll_system_message, "field 'llSystemMessage'", LinearLayout.class);
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatSystemAdapter.MessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above instead
        // of running twice.
        this.target = null;

        target.timeTv = null;
        target.msgTextTv = null;
        target.lineView = null;
        target.clickTv = null;
        target.llCommMessage = null;
        target.systemTitleTv = null;
        target.systemTimeTv = null;
        target.systemPicImg = null;
        target.systemContentTv = null;
        target.systemLineView = null;
        target.systemClickTv = null;
        target.llSystemMessage = null;
        target.topView = null;
    }
}
