/*
 * Builds the HTML snippets shown for live-room events: car entries, chat lines, gifts and PK
 * notices. Each public method reads a payload and its LiveUser and joins font-colored spans,
 * &nbsp; spacers and <img> tags in a StringBuffer. The chat, host-text, text and gift builders all
 * start with the prefix from getNameLabelHtml, which draws the label icons and the sender name.
 * Every user name goes through encodeText, which escapes it with TextUtils.htmlEncode. No state is
 * kept between calls.
 */
package os.imlive.floating.data.im.payload.live;

import android.text.TextUtils;

import java.util.List;

public class HtmlContentUtils {

    /**
     * Returns a car-entry line: a fixed prefix, the user's name in a light-green span, then a
     * fixed suffix.
     */
    public static String getCarHtml(LiveCar payload) {
        LiveUser user = payload.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append("贵族&nbsp;<font color='#bfffdb'>");
        // A null name gives an empty span instead of a NullPointerException on length().
        if (user.getName() == null) {
            sb.append("");
        } else if (user.getName().length() > 4) {
            sb.append(encodeText(user.getName().substring(0, 4)));
        } else {
            sb.append(encodeText(user.getName()));
        }
        sb.append("</font>&nbsp;进入直播间");
        return sb.toString();
    }

    /**
     * Chat line: the sender prefix, then the chat text HTML-escaped. Null text becomes empty.
     */
    public static String getChatActionHtml(LiveChat chat, boolean useNameLabel) {
        LiveUser user = chat.getUser();
        List<String> nameLabels = user.getLabels();
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(user, nameLabels, useNameLabel));
        sb.append(chat.getText() == null ? "" : encodeText(chat.getText()));
        return sb.toString();
    }

    /**
     * Gift line: the sender prefix, the "送给" connector, the escaped receiver name, the count, unit
     * and gift name, and the gift icon.
     */
    public static String getGiftHtml(LiveGift payload) {
        LiveUser user = payload.getUser();
        LiveUser recvUser = payload.getReceiveUser();
        List<String> nameLabels = user.getLabels();
        StringBuffer sb = new StringBuffer();
        // Passes true, so the sender name is never followed by a colon here.
        sb.append(getNameLabelHtml(user, nameLabels, true));
        sb.append("<font color='#f3d79f'>");
        sb.append("送给");
        sb.append("</font>");
        sb.append("&nbsp;");
        sb.append("<font color='#e6e6e6'>");
        sb.append(recvUser.getName() == null ? "" : encodeText(recvUser.getName()));
        sb.append("</font>");
        sb.append("<font color='#f3d79f'>");
        sb.append("&nbsp;");
        // These three appends run with no separator. With count 3, a null unit (the getter falls
        // back to "个") and name "Rose", the span reads "3个Rose".
        sb.append(payload.getGiftCount());
        sb.append(payload.getGiftUnit());
        sb.append(payload.getGiftName());
        sb.append("</font>");
        sb.append("&nbsp;");
        sb.append("<img src='").append(payload.getIconUrl()).append("'");
        sb.append("/>");
        return sb.toString();
    }

    public static String getHostChatHtml(LiveHostText payload, boolean useNameLabel) {
        LiveUser user = payload.getUser();
        List<String> nameLabels = user.getLabels();
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(user, nameLabels, useNameLabel));
        sb.append(payload.getText() == null ? "" : payload.getText());
        return sb.toString();
    }

    /**
     * Builds the sender prefix: one <img> plus &nbsp; per label URL, in list order, then the name
     * in a color span. A null or empty label list adds no images.
     */
    public static String getNameLabelHtml(LiveUser mUser,
                                          List<String> labels, boolean useNameLabel) {
        StringBuffer sb = new StringBuffer();
        if (labels != null) {
            if (!labels.isEmpty()) {
                for (String url : labels) {
                    sb.append("<img src='");
                    sb.append(url);
                    sb.append("'");
                    sb.append("/>");
                    sb.append("&nbsp;");
                }
            }
        }

        String vipLevel = mUser.getVipLevel();
        if (!TextUtils.isEmpty(vipLevel)) {
            // Only the exact strings "vip1" to "vip5" get the yellow name color. Any other value,
            // and a null or empty level, falls back to #e0f9ff.
            switch (vipLevel) {
                case "vip1":
                case "vip2":
                case "vip3":
                case "vip4":
                case "vip5":
                    sb.append("<font color='#fff000'>");
                    break;
                default:
                    sb.append("<font color='#e0f9ff'>");
                    break;
            }
        } else {
            sb.append("<font color='#e0f9ff'>");
        }
        sb.append(mUser.getName() == null ? "" : encodeText(mUser.getName()));
        // With useNameLabel false, a colon follows the closing </font>, so the colon keeps the
        // surrounding color and not the name color.
        if (useNameLabel) {
            sb.append("</font>&nbsp;");
        } else {
            sb.append("</font>:&nbsp;");
        }
        return sb.toString();
    }

    /**
     * Name always in the default color, regardless of VIP level.
     */
    public static String getNameLabelNoNameColorHtml(LiveUser mUser,
                                                     List<String> labels, boolean useNameLabel) {
        // Same layout as getNameLabelHtml, but the VIP level is never read.
        StringBuffer sb = new StringBuffer();
        if (labels != null) {
            if (!labels.isEmpty()) {
                for (String url : labels) {
                    sb.append("<img src='");
                    sb.append(url);
                    sb.append("'");
                    sb.append("/>");
                    sb.append("&nbsp;");
                }
            }
        }
        sb.append("<font color='#e0f9ff'>");
        sb.append(encodeText(mUser.getName()));
        if (useNameLabel) {
            sb.append("</font>&nbsp;");
        } else {
            // Unlike getNameLabelHtml, the colon sits inside the font span here, so it takes the
            // name color.
            sb.append(":</font>&nbsp;");
        }
        return sb.toString();
    }

    /**
     * PK-start notice: the escaped opponent name in #FFEEA3 between two white fixed phrases, with
     * a double &nbsp; after the name.
     */
    public static String getPKBeginHtml(LivePKInvite payload) {
        LiveUser user = payload.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#ffffff'>");
        sb.append("我们的主播即将和");
        sb.append("</font>");
        sb.append("&nbsp;");
        sb.append("<font color='#FFEEA3'>");
        sb.append(encodeText(user.getName()));
        sb.append("</font>");
        sb.append("&nbsp;");
        sb.append("&nbsp;");
        sb.append("<font color='#ffffff'>");
        sb.append("进行PK，为主播加油吧！");
        sb.append("</font>");
        sb.append("&nbsp;");
        return sb.toString();
    }

    /**
     * PK-reject notice. The name leads without a font span, followed by the fixed phrase in
     * #FFC198.
     */
    public static String getPKRejectHtml(LivePKInvite payload) {
        LiveUser user = payload.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append(encodeText(user.getName()));
        sb.append("&nbsp;");
        sb.append("<font color='#FFC198'>");
        sb.append("暂时没有空接受你的PK邀请哦~！");
        sb.append("</font>");
        sb.append("&nbsp;");
        return sb.toString();
    }

    /**
     * PK-win notice. It has the same structure as getPKBeginHtml, but adds a leading &nbsp; and
     * uses different fixed phrases.
     */
    public static String getPKSuccessHtml(LivePKInvite payload) {
        LiveUser user = payload.getUser();
        StringBuffer sb = new StringBuffer();
        sb.append("&nbsp;");
        sb.append("<font color='#ffffff'>");
        sb.append("恭喜我方主播");
        sb.append("</font>");
        sb.append("&nbsp;");
        sb.append("<font color='#FFEEA3'>");
        sb.append(encodeText(user.getName()));
        sb.append("</font>");
        sb.append("&nbsp;");
        sb.append("&nbsp;");
        sb.append("<font color='#ffffff'>");
        sb.append("获得PK胜利啦，欢呼庆祝起来！");
        sb.append("</font>");
        sb.append("&nbsp;");
        return sb.toString();
    }

    /**
     * Appends the payload text as given, then its popo image.
     */
    public static String getPKTipsHtml(LivePKInvite payload) {
        StringBuffer sb = new StringBuffer();
        sb.append(payload.getText());
        sb.append("<img src='").append(payload.getPopoUrl()).append("'");
        sb.append("/>");
        return sb.toString();
    }

    /**
     * Returns null for null input. Callers that test for null first append "" instead.
     */
    private static String encodeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Same shape as getHostChatHtml, but takes a LiveText payload.
     */
    public static String getTextHtml(LiveText payload, boolean useNameLabel) {
        LiveUser user = payload.getUser();
        List<String> nameLabels = user.getLabels();
        StringBuffer sb = new StringBuffer();
        sb.append(getNameLabelHtml(user, nameLabels, useNameLabel));
        // Null text becomes empty. Non-null text is appended without escaping.
        sb.append(payload.getText() == null ? "" : payload.getText());
        return sb.toString();
    }
}
