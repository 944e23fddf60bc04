/*
 * Builds a vertical, scrollable list of link cards in code from a list of link records, and tracks
 * which card is picked. The records, the card views and currentIndex are kept in step. setContent
 * refills the two lists index by index, each card's click handler passes its own index to select,
 * and select repaints every card's border. getCurrentShareLinkInfo reads the record at
 * currentIndex.
 */
package os.imlive.floating.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.data.model.InviteShareLinkInfo;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.util.DensityUtil;

/**
 * "Share a link" page of the invite dialog: one card per link (image, title, text). Tapping a card
 * selects it; the first card starts selected.
 */
public class ShareLinkView extends ScrollView {

    public LinearLayout container;
    public final List<InviteShareLinkInfo> linkInfos = new ArrayList<>();
    public final List<LinearLayout> cards = new ArrayList<>();
    /**
     * -1 means nothing is selected; otherwise this is an index into both linkInfos and cards.
     */
    public int currentIndex = -1;

    public ShareLinkView(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtil.dp2px(12);
        container.setPadding(pad, pad, pad, pad);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the cards; null or empty leaves the page empty with nothing selected.
     */
    public void setContent(List<InviteShareLinkInfo> list) {
        // Everything is cleared first, so a second call never mixes old and new cards or keeps an
        // index from the old list.
        linkInfos.clear();
        cards.clear();
        container.removeAllViews();
        currentIndex = -1;
        if (list == null) {
            return;
        }
        linkInfos.addAll(list);
        for (int i = 0; i < linkInfos.size(); i++) {
            LinearLayout card = buildCard(linkInfos.get(i), i);
            cards.add(card);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dp2px(10);
            container.addView(card, params);
        }
        // With an empty list the index stays at -1, and select touches no card.
        select(linkInfos.isEmpty() ? -1 : 0);
    }

    /**
     * The selected link, or null when there is none.
     */
    public InviteShareLinkInfo getCurrentShareLinkInfo() {
        // The bounds check also covers the -1 that is set for an empty or null list.
        if (currentIndex < 0 || currentIndex >= linkInfos.size()) {
            return null;
        }
        return linkInfos.get(currentIndex);
    }

    private LinearLayout buildCard(InviteShareLinkInfo info, int index) {
        Context context = getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtil.dp2px(10);
        card.setPadding(pad, pad, pad, pad);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = DensityUtil.dp2px(56);
        card.addView(image, new LinearLayout.LayoutParams(size, size));
        // A missing image URL leaves the 56dp square blank instead of starting a load.
        if (!TextUtils.isEmpty(info.getShareImg())) {
            ImageLoader.loadRect(context, info.getShareImg(), image, DensityUtil.dp2px(4));
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 gives the text column all the width left beside the image, so
        // long text is cut by the ellipsis settings below.
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        textsParams.leftMargin = DensityUtil.dp2px(10);
        card.addView(texts, textsParams);

        TextView title = new TextView(context);
        title.setTextSize(15);
        title.setTextColor(0xFF333333);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(info.getShareTitle());
        texts.addView(title);

        TextView content = new TextView(context);
        content.setTextSize(12);
        content.setTextColor(0xFF999999);
        content.setMaxLines(2);
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setText(info.getShareContent());
        texts.addView(content);

        // The captured index matches the card's place in linkInfos because both are built in the
        // same loop.
        card.setOnClickListener(v -> select(index));
        return card;
    }

    private void select(int index) {
        currentIndex = index;
        for (int i = 0; i < cards.size(); i++) {
            // A new background is built for every card on each call. The picked card gets a pink
            // 1dp border and the rest get a light grey one.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DensityUtil.dp2px(8));
            background.setStroke(DensityUtil.dp2px(1), i == index ? 0xFFFF5BA3 : 0xFFEEEEEE);
            cards.get(i).setBackground(background);
        }
    }
}
