package os.imlive.floating.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.floating.R;
import os.imlive.floating.loader.ImageLoader;

/**
 * VIP and guard looks: backgrounds of public-screen rows and the profile card, and head frames.
 * VIP levels arrive as "vip1".."vip5", guard levels as 1..3.
 */
public class VipResourceUtils {

    /**
     * Gradient start/end colours per VIP level 1..5.
     */
    public static final int[][] VIP_COLORS = {
            {0xCC7FB2FF, 0xCC4F7BFF},
            {0xCC6FE0C0, 0xCC2DB38E},
            {0xCCFFC46B, 0xCCFF9A2E},
            {0xCCFF8FB8, 0xCCFF4F8F},
            {0xCCC58BFF, 0xCC8A3DFF}
    };

    /**
     * Gradient start/end colours per guard level 1..3.
     */
    public static final int[][] GUARD_COLORS = {
            {0xCC8FD3FF, 0xCC4AA8FF},
            {0xCCFFB27A, 0xCCFF7A3D},
            {0xCCFFE27A, 0xCCFFB800}
    };

    /**
     * The numeric level of "vipN", or 0 for anything else.
     */
    public static int getVipLevel(String vipLevel) {
        if (TextUtils.isEmpty(vipLevel)) {
            return 0;
        }
        String value = vipLevel.trim().toLowerCase();
        if (value.startsWith("vip")) {
            value = value.substring(3);
        }
        try {
            return Math.max(0, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isVip(String vipLevel) {
        return getVipLevel(vipLevel) > 0;
    }

    /**
     * Row background for a guard (level clamped to 1..3).
     */
    public static void setGuardLiveBg(int guard, ViewGroup content) {
        if (content == null) {
            return;
        }
        int index = Math.max(1, Math.min(GUARD_COLORS.length, guard)) - 1;
        content.setBackground(roundGradient(GUARD_COLORS[index]));
    }

    /**
     * Row background for a VIP and the VIP corner marks. A non-VIP level leaves the row alone and
     * hides the marks.
     */
    public static void setVipLiveBg(String vipLevel, ViewGroup content, AppCompatImageView top, AppCompatImageView bottom) {
        int level = getVipLevel(vipLevel);
        if (level <= 0) {
            if (top != null) top.setVisibility(View.GONE);
            if (bottom != null) bottom.setVisibility(View.GONE);
            return;
        }
        int index = Math.min(VIP_COLORS.length, level) - 1;
        if (content != null) {
            content.setBackground(roundGradient(VIP_COLORS[index]));
        }
        if (top != null) {
            top.setImageResource(R.drawable.ic_vip_guide_top);
            top.setVisibility(View.VISIBLE);
        }
        if (bottom != null) {
            bottom.setImageResource(R.drawable.ic_vip_guide_bottom);
            bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Profile card background for a VIP level; hidden for non-VIPs.
     */
    public static void setVipProfileBg(String vipLevel, AppCompatImageView imageView) {
        if (imageView == null) {
            return;
        }
        int level = getVipLevel(vipLevel);
        if (level <= 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        int[] colors = VIP_COLORS[Math.min(VIP_COLORS.length, level) - 1];
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        float radius = DensityUtil.dp2px(16);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the head frame image, or hides the view when the user wears none.
     */
    public static void setHeadwear(Context context, String headwearUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(headwearUrl)) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.load(context, headwearUrl, imageView);
    }

    private static GradientDrawable roundGradient(int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(DensityUtil.dp2px(12));
        return drawable;
    }
}
