package os.imlive.floating.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tag labels on live room cards: the text is the server's tag and the background a rounded
 * colour drawn in code.
 */
public class UserTagImgUtils {

    /**
     * Background colours for recommendation tags; a card picks one at random and keeps it.
     */
    public static final int[] pic_label_64 = {
            0xFFFF5BA3, 0xFFFF8A3D, 0xFF9B6BFF, 0xFF3DA5FF, 0xFF2EC7A6, 0xFFFFB92E
    };

    /**
     * Tags the server marks as hot; hot rooms are kept out of some lists.
     */
    public static final String[] HOT_TAGS = {"hot", "热门"};

    public static final int HOT_COLOR = 0xFFFF4D4D;

    public static boolean isHot(String baseTag) {
        if (TextUtils.isEmpty(baseTag)) {
            return false;
        }
        for (String hot : HOT_TAGS) {
            if (hot.equalsIgnoreCase(baseTag.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the base tag on the card. Hot tags are red; others get a colour that stays the same
     * for the anchor (picked by uid). The image slot is not used and stays hidden.
     */
    public static void setLabel(AppCompatTextView textView, AppCompatImageView imageView, String baseTag, long uid) {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(baseTag)) {
            textView.setVisibility(View.GONE);
            return;
        }
        int color = isHot(baseTag) ? HOT_COLOR : pic_label_64[(int) (Math.abs(uid) % pic_label_64.length)];
        showTag(textView, baseTag, color);
    }

    /**
     * Shows the tag on the colour the card was given from {@link #pic_label_64}; an unset colour
     * (0) uses the first one.
     */
    public static void setLabel64(AppCompatTextView textView, String tag, int color) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            textView.setVisibility(View.GONE);
            return;
        }
        showTag(textView, tag, color != 0 ? color : pic_label_64[0]);
    }

    /**
     * Shows the tag on a translucent dark background.
     */
    public static void setLabelBg(AppCompatTextView textView, String tag) {
        if (textView == null) {
            return;
        }
        showTag(textView, tag, 0x66000000);
    }

    private static void showTag(AppCompatTextView textView, String tag, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DensityUtil.dp2px(8));
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        int padH = DensityUtil.dp2px(6);
        int padV = DensityUtil.dp2px(1);
        textView.setPadding(padH, padV, padH, padV);
        textView.setText(tag);
        textView.setVisibility(View.VISIBLE);
    }
}
