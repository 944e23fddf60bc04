/*
 * Builds its whole view tree in code: a rounded translucent pill holding a ring, with a progress
 * circle behind a centred gift icon, and a column with the gift name above the balance. show fills
 * in the icon, name and balance and empties the ring. The caller then sets the maximum with
 * setMaxProgress, advances the ring with changeProgress as each gift goes out, and updates the
 * balance through changeAccount.
 */
package os.imlive.floating.ui.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import os.imlive.floating.data.model.Account;
import os.imlive.floating.data.model.Gift;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;

/**
 * Shown in place of the banners while a batch of gifts is being sent: the gift in a ring that
 * fills as the batch goes out, with its name and the remaining diamond balance.
 */
public class SendGiftProgressView extends FrameLayout {

    public CircleProgressView circleProgressView;
    public ImageView giftImg;
    public TextView giftNameTv;
    public TextView balanceTv;
    /**
     * The index passed to the last show call, kept so the caller can read it back.
     */
    public int giftNumIndex;

    public SendGiftProgressView(Context context) {
        super(context);
        // Every constructor runs the same init, so the view has the same children whether it is
        // inflated from XML or created in code.
        init(context);
    }

    public SendGiftProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SendGiftProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dp2px(4);
        content.setPadding(pad, pad, DensityUtil.dp2px(10), pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x80000000);
        background.setCornerRadius(DensityUtil.dp2px(28));
        content.setBackground(background);

        FrameLayout ring = new FrameLayout(context);
        int ringSize = DensityUtil.dp2px(48);
        // The ring is a square FrameLayout, so the progress circle fills it and the smaller gift
        // icon, added later, is drawn centred on top of it.
        content.addView(ring, new LinearLayout.LayoutParams(ringSize, ringSize));
        circleProgressView = new CircleProgressView(context, null);
        // A maximum of 1 and a progress of 0 keep the ring empty until a batch sets its own
        // maximum.
        circleProgressView.setMaxProgress(1);
        circleProgressView.setProgress(0);
        ring.addView(circleProgressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        giftImg = new ImageView(context);
        int giftSize = DensityUtil.dp2px(32);
        ring.addView(giftImg, new LayoutParams(giftSize, giftSize, Gravity.CENTER));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textsParams.leftMargin = DensityUtil.dp2px(8);
        content.addView(texts, textsParams);

        giftNameTv = new TextView(context);
        giftNameTv.setTextSize(13);
        giftNameTv.setTextColor(Color.WHITE);
        texts.addView(giftNameTv);

        balanceTv = new TextView(context);
        balanceTv.setTextSize(11);
        balanceTv.setTextColor(0xFFFFE27A);
        texts.addView(balanceTv);

        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Starts a batch display for the gift with the balance before sending; the ring starts empty.
     */
    public void show(Gift gift, Account account, int giftNumIndex) {
        // gift may be null; then the icon and name keep whatever an earlier call set, while the
        // balance and the ring are still refreshed.
        this.giftNumIndex = giftNumIndex;
        if (gift != null) {
            ImageLoader.load(getContext(), gift.getIconUrl(), giftImg);
            giftNameTv.setText("正在赠送 " + (gift.getName() != null ? gift.getName() : ""));
        }
        changeAccount(account);
        circleProgressView.setProgress(0);
    }

    public void setMaxProgress(int max) {
        // A maximum below 1 becomes 1: for example, 0 or -3 becomes 1, and 10 stays 10.
        circleProgressView.setMaxProgress(Math.max(1, max));
    }

    public void changeProgress(int progress) {
        circleProgressView.setProgress(progress);
    }

    public void changeAccount(Account account) {
        // A null account leaves the balance text as it was.
        if (account != null) {
            changeAccount(account.getJewel());
        }
    }

    /**
     * The diamond balance after the last gift sent.
     */
    public void changeAccount(long jewel) {
        // For example, a jewel value of 1200 shows the balance label followed by 1200.
        balanceTv.setText("余额：" + jewel);
    }
}
