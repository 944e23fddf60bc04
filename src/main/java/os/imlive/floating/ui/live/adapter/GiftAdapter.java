/*
 * Binds a list of Gift items to grid cells that show icon, name, price and label, plus a quantity
 * image for gifts with bursts shown from live. A tap on a cell either selects it or, if it is
 * already selected, steps giftNumIndex through the quantity images. It then redraws all cells,
 * reports the choice to the GiftSelectedListener and plays a short scale bounce. The fields
 * current and giftNumIndex are state shared by the click handler, setExtraInfo and the setters
 * setCurrent and setGiftNumIndex, so outside code can clear or preset the selection.
 */
package os.imlive.floating.ui.live.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.base.util.image.ImageLoadHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Gift;

public class GiftAdapter extends BaseAdapter {
    public LayoutInflater layoutInflater;
    public boolean fromLive;
    public List<Gift> giftList;
    public int index;//礼物副项卡的index
    public int tabIndex;
    /**
     * Position of the selected cell; -1 means no cell is selected, because no position matches it.
     */
    public int current = -1;
    /**
     * Index into giftNumImageList for the selected cell; it can be -1 after setCurrent(-1), and
     * setExtraInfo then falls back to the first image.
     */
    public int giftNumIndex = 0;
    public int giftNumSize;
    /**
     * Quantity images in order; the entry at index 8 serves as the all-items choice, and isAllGift
     * holds the thresholds for indices 0 to 7.
     */
    public int[] giftNumImageList = new int[]{R.mipmap.gift_num_x1, R.mipmap.gift_num_x9, R.mipmap.gift_num_x19, R.mipmap.gift_num_x99, R.mipmap.gift_num_x199, R.mipmap.gift_num_x520, R.mipmap.gift_num_x1314, R.mipmap.gift_num_x3344, R.mipmap.gift_num_all};
    public Context context;
    public GiftSelectedListener giftSelectedListener;
    public Drawable iconGold10;
    public Resources resources;

    public GiftAdapter(Context context, List<Gift> giftList, int index, int tabIndex, boolean fromLive, GiftSelectedListener giftSelectedListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.giftList = giftList;
        this.fromLive = fromLive;
        this.index = index;
        this.tabIndex = tabIndex;
        this.context = context;
        resources = context.getResources();
        // The bounds must be set here because setCompoundDrawables draws a drawable at the bounds
        // it already has.
        iconGold10 = resources.getDrawable(R.drawable.icon_gold_10);
        iconGold10.setBounds(0, 0, iconGold10.getMinimumWidth(), iconGold10.getMinimumHeight());
        giftNumSize = giftNumImageList.length;
        this.giftSelectedListener = giftSelectedListener;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        GiftHolder holder;
        // A reused row keeps its GiftHolder in the view tag, so its views are looked up only once
        // per inflated row.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_item_gift, null);
            holder = new GiftHolder(view);
            view.setTag(holder);
        } else {
            holder = (GiftHolder) view.getTag();
        }
        Gift gift = giftList.get(position);
        // Empty gifts act as placeholders: the wait frame replaces the content and the click
        // listener is removed, because a reused row may still carry one from a real gift.
        if (gift.isEmpty()) {
            holder.giftLl.setOnClickListener(null);
            holder.giftLl.setBackgroundColor(resources.getColor(R.color.transparent));
            holder.giftContentLl.setVisibility(View.GONE);
            holder.giftWaitFl.setVisibility(View.VISIBLE);
        } else {
            ImageLoadHelper.loadImage(FloatingApplication.getInstance(), gift.getIconUrl(), holder.giftImg);
            // The lambda captures this row's gift and position, but reads current and giftNumIndex
            // from the adapter at click time.
            holder.giftLl.setOnClickListener(v -> {
                if (!gift.isEmpty()) {
                    // The first tap on a cell selects it and resets the quantity to the first
                    // image; later taps on the same cell cycle the quantity.
                    if (current != position) {
                        giftNumIndex = 0;
                        current = position;
                    } else {
                        if (gift.getBursts() > 0 && fromLive) {
                            // For tab -2 the cycle covers all nine images. Example with count 15
                            // and giftNumIndex 1: the step gives 2, and isAllGift(2, 15) is true
                            // since 15 < 19, so the index jumps to 8; the next tap sees 8 >= 8 and
                            // wraps to 0.
                            if (tabIndex == -2) {
                                if (giftNumIndex >= giftNumSize - 1) {
                                    giftNumIndex = 0;
                                } else {
                                    giftNumIndex += 1;
                                    if (isAllGift(giftNumIndex, gift.getCount())) {
                                        giftNumIndex = giftNumSize - 1;
                                    }
                                }
                            } else {
                                // Other tabs wrap once the index reaches giftNumSize - 2, so they
                                // cycle from 0 to 7 and never reach the image at index 8.
                                if (giftNumIndex >= giftNumSize - 2) {
                                    giftNumIndex = 0;
                                } else {
                                    giftNumIndex += 1;
                                }
                            }
                        }
                    }
                    // The cells are redrawn first so each one picks up the new current and
                    // giftNumIndex; the listener then gets this adapter's index as its tabIndex
                    // argument.
                    notifyDataSetChanged();
                    giftSelectedListener.giftSelect(gift, index, giftNumIndex, current);
                    // Bounce the tapped cell: scale to 1.1, back to 0.95, then settle at 1. X and
                    // Y run as pairs, and each pair starts after the previous Y animator.
                    ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(holder.animationFl, "scaleX", 0.9f, 1.1f);
                    animatorX1.setDuration(30);
                    ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(holder.animationFl, "scaleY", 0.9f, 1.1f);
                    animatorY1.setDuration(30);
                    ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(holder.animationFl, "scaleX", 1.1f, 0.95f);
                    animatorX2.setDuration(30);
                    ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(holder.animationFl, "scaleY", 1.1f, 0.95f);
                    animatorY2.setDuration(30);
                    ObjectAnimator animatorX3 = ObjectAnimator.ofFloat(holder.animationFl, "scaleX", 0.95f, 1f);
                    animatorX3.setDuration(30);
                    ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(holder.animationFl, "scaleY", 0.95f, 1f);
                    animatorY3.setDuration(30);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animatorX1).with(animatorY1);
                    animatorSet.play(animatorX2).with(animatorY2).after(animatorY1);
                    animatorSet.play(animatorX3).with(animatorY3).after(animatorY2);
                    // A duration set on the AnimatorSet is applied to each child and replaces the
                    // 30 ms set above, so each of the three steps runs for 90 ms.
                    animatorSet.setDuration(90);
                    animatorSet.start();
                }
            });
            holder.giftContentLl.setVisibility(View.VISIBLE);
            holder.giftWaitFl.setVisibility(View.GONE);
            // A zero price shows a fixed text with no coin icon; any other price shows the number
            // with the coin drawable on its left.
            if (gift.getPrice() == 0) {
                holder.giftPriceTv.setText("\u514d\u8d39");
                holder.giftPriceTv.setCompoundDrawables(null, null, null, null);
            } else {
                holder.giftPriceTv.setText(gift.getPrice() + "");
                holder.giftPriceTv.setCompoundDrawables(iconGold10, null, null, null);
            }
            holder.giftNameTv.setText(gift.getName() == null ? "" : gift.getName());
            // Runs only for real gifts, after the shared content is set.
            setExtraInfo(holder, position, gift);
        }
        return view;
    }

    /**
     * Changes the selected position and redraws all cells; passing -1 also sets giftNumIndex to
     * -1, which setExtraInfo maps back to the first image.
     */
    public void setCurrent(int current) {
        this.current = current;
        if (current == -1) {
            giftNumIndex = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; cells change at the next redraw.
     */
    public void setGiftNumIndex(int giftNumIndex) {
        this.giftNumIndex = giftNumIndex;
    }

    /**
     * True when the gift count is below the quantity for the given image index. Example: index 3
     * with count 50 gives true, since 50 < 99. Indices beyond 7 fall through to false.
     */
    private boolean isAllGift(int index, long giftNum) {
        switch (index) {
            case 0:
                return !(giftNum >= 1);
            case 1:
                return !(giftNum >= 9);
            case 2:
                return !(giftNum >= 19);
            case 3:
                return !(giftNum >= 99);
            case 4:
                return !(giftNum >= 199);
            case 5:
                return !(giftNum >= 520);
            case 6:
                return !(giftNum >= 1314);
            case 7:
                return !(giftNum >= 3344);
        }
        return false;
    }

    /**
     * View references for one cell, filled in and cleared by the binding class.
     */
    public static class GiftHolder {
        @BindView(R.id.gift_img)
        public AppCompatImageView giftImg;
        @BindView(R.id.gift_num_img)
        public AppCompatImageView giftNumImg;
        @BindView(R.id.animation_fl)
        public RelativeLayout animationFl;
        @BindView(R.id.lian_img)
        public ImageView lianImg;
        @BindView(R.id.gift_tag_tv)
        public TextView giftTagTv;
        @BindView(R.id.gift_tag_vip_tv)
        public TextView giftTagVipTv;
        @BindView(R.id.gift_name_tv)
        public TextView giftNameTv;
        @BindView(R.id.gift_price_tv)
        public TextView giftPriceTv;
        @BindView(R.id.gift_content_ll)
        public LinearLayout giftContentLl;
        @BindView(R.id.gift_wait_img)
        public AppCompatImageView giftWaitImg;
        @BindView(R.id.gift_ll)
        public RelativeLayout giftLl;
        @BindView(R.id.gift_wait_fl)
        public FrameLayout giftWaitFl;
        @BindView(R.id.tv_gift_num)
        public TextView tvGiftNum;


        public GiftHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets the parts of a cell that depend on selection, burst support, labels and tab. It sets
     * each view's state on every bind, because rows are reused.
     */
    private void setExtraInfo(GiftHolder holder, int position, Gift gift) {
        // Only gifts with bursts shown from live get a marker: the selected cell shows its
        // quantity image, and the other cells show the lian image.
        if (gift.getBursts() > 0 && fromLive) {
            if (position == current) {
                holder.lianImg.setVisibility(View.GONE);
                holder.giftNumImg.setVisibility(View.VISIBLE);
                // This check keeps out-of-range values such as -1 from indexing the array.
                holder.giftNumImg.setImageResource(giftNumIndex > -1 && giftNumIndex < giftNumSize ? giftNumImageList[giftNumIndex] : giftNumImageList[0]);
            } else {
                holder.lianImg.setVisibility(View.VISIBLE);
                holder.giftNumImg.setVisibility(View.GONE);
            }
        } else {
            holder.giftNumImg.setVisibility(View.GONE);
            holder.lianImg.setVisibility(View.GONE);
        }
        holder.giftTagTv.setVisibility(View.GONE);
        holder.giftTagVipTv.setVisibility(View.GONE);
        // The VIP label takes priority; the plain label shows only when no VIP label is set, and
        // both stay hidden when neither is set.
        if (!TextUtils.isEmpty(gift.getVipLabel())) {
            holder.giftTagVipTv.setVisibility(View.VISIBLE);
            holder.giftTagVipTv.setText(gift.getVipLabel());
        } else if (!TextUtils.isEmpty(gift.getLabel())) {
            holder.giftTagTv.setVisibility(View.VISIBLE);
            holder.giftTagTv.setText(gift.getLabel());
        }
        // The selected cell gets the frame background and hides the lian image again, whatever the
        // burst check above set.
        if (position == current) {
            holder.giftLl.setBackgroundResource(R.mipmap.gift_select_frame_bg);
            holder.lianImg.setVisibility(View.GONE);
        } else {
            holder.giftLl.setBackgroundColor(resources.getColor(R.color.transparent));

        }
        // Only tab -2 shows the gift's count text.
        if (tabIndex == -2) {
            holder.tvGiftNum.setVisibility(View.VISIBLE);
            holder.tvGiftNum.setText(gift.getCount() + "");
        } else {
            holder.tvGiftNum.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped gift, the adapter's index, the quantity image index and the selected
     * position after each tap.
     */
    public interface GiftSelectedListener {
        void giftSelect(Gift gift, int tabIndex, int giftNumIndex, int current);
    }
}
