/*
 * Shows a live room's public message feed in a RecyclerView: chat, likes, gifts, follow prompts,
 * PK notices and coloured bulletin cards. getItemViewType maps each PayloadWrapper's PayloadType
 * to a PubViewType and returns its ordinal. onCreateViewHolder turns that ordinal back into a
 * layout and holder class, and onBindViewHolder sends each holder class to its own bind method.
 * Most bind methods render the wrapper's display string through setHtmlContent, apply guard, VIP
 * or bulletin decoration, and route clicks to one of three host-supplied listeners. Shared state
 * is the mWrappers list, fontSize and the follow/anchor flags. Holders are recycled, so each bind
 * method first resets the views it may change.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.R;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveChat;
import os.imlive.floating.data.im.payload.live.LiveGift;
import os.imlive.floating.data.im.payload.live.LiveHostText;
import os.imlive.floating.data.im.payload.live.LivePKInvite;
import os.imlive.floating.data.im.payload.live.LiveRedPacketReward;
import os.imlive.floating.data.im.payload.live.LiveText;
import os.imlive.floating.data.im.payload.live.LiveWishText;
import os.imlive.floating.data.model.LiveGuard;
import os.imlive.floating.data.model.LiveGuideGuard;
import os.imlive.floating.data.model.LiveGuideSayHello;
import os.imlive.floating.data.model.LiveGuideTrueLove;
import os.imlive.floating.data.model.LiveGuideVip;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.HtmlImageGetter;
import os.imlive.floating.util.StickerSpan;
import os.imlive.floating.util.VipResourceUtils;

import support.image.load.helper.ImageLoadHelper;

public class PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate row layouts, to look up drawables through ContextCompat and to give
     * ImageLoadHelper a context for headwear and avatar loads.
     */
    public Context mContext;
    /**
     * Backing list for every row; positions passed in by RecyclerView index straight into it.
     * setWrappers stores the caller's list itself and getDatas hands the same list back, so any
     * outside change to it must be followed by a notify call or the view and the data disagree.
     */
    public List<PayloadWrapper> mWrappers;
    /**
     * Receives the uid when a chat, like, gift or follow row is clicked. The text-row and
     * follow-row click handlers call it directly, so it must be set through setListener before
     * such a row can be clicked.
     */
    public OnUserClickListener mListener;
    /**
     * Receives the popo URL and payload type for bulletin clicks, or a red packet id for red
     * packet reward clicks; set through setOnTextClickListener.
     */
    public OnTextClickListener mTextClickListener;

    /**
     * Both flags start true, so the follow button on LIVE_FOLLOW rows stays hidden until the host
     * clears them; only onBindFollowViewHolder reads them.
     */
    public boolean isFollow = true;
    public boolean isAnchor = true;

    public boolean winMVP = false;

    /**
     * Passed to TextView.setTextSize(float), which reads it as scaled pixels, so the default draws
     * text at 14sp.
     */
    public int fontSize = 14;

    /**
     * Handles gift, PK, follow and guide actions; every call site checks it for null first, so a
     * missing listener just makes those clicks do nothing.
     */
    public ListOperationListener listOperationListener;

    /**
     * Starts with an empty ArrayList so addData and addAll work before setWrappers is ever called.
     */
    public PubAdapter(Context context) {
        mContext = context;
        mWrappers = new ArrayList<>();
    }

    /**
     * Does not notify the adapter, so only rows bound after this call use the new size; callers
     * that want visible rows resized need a refresh.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setListOperationListener(ListOperationListener listOperationListener) {
        this.listOperationListener = listOperationListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == PubViewType.GIFT_TIP.ordinal()) {
            return new PubGiftTipViewHolder(inflater.inflate(R.layout.item_pub_gift_tip,
                    parent, false));
        } else if (viewType == PubViewType.FOLLOW.ordinal()) {
            return new PubFollowViewHolder(inflater.inflate(R.layout.item_pub_follow,
                    parent, false));
        } else if (viewType == PubViewType.TITLE.ordinal()) {
            // The title holder is the only one given the view type as well as the inflated view.
            return new PubTitleViewHolder(inflater.inflate(R.layout.item_pub_title,
                    parent, false), viewType);
        } else if (viewType == PubViewType.PK_WIN_MVP.ordinal() || viewType == PubViewType.PK_BEGIN_END.ordinal()) {
            // PK win/MVP and PK begin/end rows share one holder class; they also share the
            // item_pub_pk_tip layout with PK_TIP below but not its holder, so their bind paths
            // differ.
            return new PubTitleViewMVPHolder(inflater.inflate(R.layout.item_pub_pk_tip,
                    parent, false));
        } else if (viewType == PubViewType.STYLE.ordinal()) {
            return new PubTextBackgroundViewHolder(inflater.inflate(R.layout.item_pub_text_background,
                    parent, false));
        } else if (viewType == PubViewType.PK_TIP.ordinal()) {
            return new PubPKTipViewHolder(inflater.inflate(R.layout.item_pub_pk_tip,
                    parent, false));
        } else if (viewType == PubViewType.STYLE_SYS.ordinal()) {
            return new PubStyleSysViewHolder(inflater.inflate(R.layout.item_pub_style_sys,
                    parent, false));
        } else {
            // Fallback for TEXT and any other ordinal not matched above: the general message
            // layout with portrait, headwear and guard/VIP decorations.
            return new PubTextViewHolder(inflater.inflate(R.layout.item_pub_message,
                    parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayloadWrapper wrapper = mWrappers.get(position);
        if (holder instanceof PubFollowViewHolder) {
            onBindFollowViewHolder((PubFollowViewHolder) holder, wrapper);
        } else if (holder instanceof PubGiftTipViewHolder) {
            onBindGiftTipViewHolder((PubGiftTipViewHolder) holder, wrapper);
        } else if (holder instanceof PubTitleViewHolder) {
            onBindTitleViewHolder((PubTitleViewHolder) holder, wrapper);
        } else if (holder instanceof PubTitleViewMVPHolder) {
            onBindTitleMVPViewHolder((PubTitleViewMVPHolder) holder, wrapper);
        } else if (holder instanceof PubTextBackgroundViewHolder) {
            onBindVipViewHolder((PubTextBackgroundViewHolder) holder, wrapper);
        } else if (holder instanceof PubPKTipViewHolder) {
            onBindPKTipViewHolder((PubPKTipViewHolder) holder, wrapper);
        } else if (holder instanceof PubStyleSysViewHolder) {
            onBindStyleSysViewHolder((PubStyleSysViewHolder) holder, wrapper);
        } else {
            onBindTextViewHolder((PubTextViewHolder) holder, wrapper);
        }
    }

    /**
     * Binds a PK invitation row. The click handler casts the payload to LivePKInvite, which holds
     * because only LIVE_PK_INVITED maps to PK_TIP, and passes it to showPKDialog.
     */
    private void onBindPKTipViewHolder(@NonNull PubPKTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(v -> {
            LivePKInvite text = (LivePKInvite) wrapper.getPayload();
            long userId = text.getUser().getUid();
            if (listOperationListener != null) {
                listOperationListener.showPKDialog(text);
            }
        });
    }

    /**
     * Binds STYLE_SYS rows. Only LIVE_USER_ACTIVATION_GREET maps to that type, so the single
     * switch case covers every row routed here. It sets the greeting icon and background and sends
     * the payload type to guideClick on click.
     */
    private void onBindStyleSysViewHolder(@NonNull PubStyleSysViewHolder holder, PayloadWrapper wrapper) {
        holder.tvStyleSys.setTextSize(fontSize);
        setHtmlContent(holder.tvStyleSys, wrapper.getContentShow());
        PayloadType payloadType = wrapper.getPayloadType();
        switch (payloadType) {
            case LIVE_USER_ACTIVATION_GREET:
                holder.ivStyleSys.setImageResource(R.mipmap.ic_pub_sayhello);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_live_say_hello));
                holder.contentLl.setOnClickListener(v -> {
                    LiveGuideSayHello text = (LiveGuideSayHello) wrapper.getPayload();
                    if (listOperationListener != null) {
                        listOperationListener.guideClick(payloadType);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mWrappers.size();
    }

    @Override
    public int getItemViewType(int position) {
        PubViewType viewType;
        PayloadWrapper wrapper = mWrappers.get(position);
        switch (wrapper.getPayloadType()) {
            case LIVE_FOLLOW:
                viewType = PubViewType.FOLLOW;
                break;
            // These bulletin and reward types all use the STYLE card layout and are told apart
            // later by the switch in onBindVipViewHolder.
            case LIVE_GIFT_LUXE:
            case LIVE_CLICK_SYS:
            case LIVE_LUCK_STAR_BULLETIN:
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
            case LIVE_WINNING_BULLETIN:
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
            case LIVE_LUCK_GIFT_BULLETIN:
            case LIVE_LUCKY_REDPACK_REWARD:
            case LIVE_LUCKY_REDPACK_SYS:
            case LIVE_GUARD_BUY_BULLETIN:
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            case LIVE_FANS_GROUP_BULLETIN:
                viewType = PubViewType.STYLE;
                break;
            // PK progress notices share a view type with PK win/MVP rows and are bound by
            // onBindTitleMVPViewHolder without click handling.
            case LIVE_PK_BEGIN:
            case LIVE_PK_INVITE_REJECT:
            case LIVE_PK_RUSH:
            case LIVE_PK_PROCESS_COMING_TO_END:
            case LIVE_PK_END:
                viewType = PubViewType.PK_BEGIN_END;
                break;
            case LIVE_TIPS:
                viewType = PubViewType.GIFT_TIP;
                break;
            case LIVE_PK_INVITED:
                viewType = PubViewType.PK_TIP;
                break;
            case LIVE_PK_WIN:
            case LIVE_PK_MVP:
                viewType = PubViewType.PK_WIN_MVP;
                break;
            case LIVE_TITLE:
                viewType = PubViewType.TITLE;
                break;
            // A second group routed to STYLE; these guide and wish-pool rows get their own cases
            // in onBindVipViewHolder.
            case LIVE_USER_ACTIVATION_WISH:
            case LIVE_USER_ACTIVATION_GUARD:
            case LIVE_USER_ACTIVATION_LOVE:
            case LIVE_USER_ACTIVATION_VIP:
            case WISH_POOL_GIFT_BULLETIN:
                viewType = PubViewType.STYLE;
                break;
            // The only payload type that reaches the STYLE_SYS layout.
            case LIVE_USER_ACTIVATION_GREET:
                viewType = PubViewType.STYLE_SYS;
                break;
            default:
                viewType = PubViewType.TEXT;
        }
        return viewType.ordinal();
    }

    /**
     * Binds chat, action, like, gift and system rows. It resets decoration, picks guard, VIP or
     * plain styling from the sender, renders the HTML text, installs a click that opens the
     * sender, and finally applies the background margins.
     */
    private void onBindTextViewHolder(@NonNull PubTextViewHolder holder, PayloadWrapper wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        // Every decorative image is hidden and the background reset because a recycled holder may
        // still show the guard corners or VIP strips of the row it showed before.
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                R.drawable.bg_live_msg));
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        // 内容
        RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) holder.textTv.getLayoutParams();
        // 背景
        RelativeLayout.LayoutParams bgParamsContent = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        // Both layout-param objects are the views' own instances, mutated in place; zeroing them
        // here undoes the guard margins a recycled holder may carry, and the branches below may
        // set them again.
        bgParamsContent.setMargins(0, 0, 0, 0);
        layoutParamsContent.setMargins(0, 0, 0, 0);
        holder.textTv.setLayoutParams(layoutParamsContent);

        // Only these payload types get per-sender styling; LIVE_CHAT and LIVE_ACTION share the
        // LiveChat payload and one branch.
        switch (wrapper.getPayloadType()) {
            case LIVE_CHAT:
            case LIVE_ACTION:
                LiveChat liveChat = (LiveChat) wrapper.getPayload();
                wrapper.getUser();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);

                // Headwear is made INVISIBLE, not GONE, when the URL is empty, so the view keeps
                // its space around the avatar.
                if (!TextUtils.isEmpty(liveChat.getUser().getHeadwearUrl())) {
                    ImageLoadHelper.loadImage(mContext, liveChat.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                // The avatar is loaded only when its URL is non-empty.
                if (!TextUtils.isEmpty(liveChat.getUser().getAvatar())) {
                    ImageLoadHelper.loadAvatar(mContext, liveChat.getUser().getAvatar(), holder.userPortrait);
                }
                // Guard rank wins over VIP level: a sender with guard 2 and VIP level "3" takes
                // this branch. The text gets margins 5,5,5,10 px and the background 3,1,3,3 px,
                // and the guard corner images are shown.
                if (liveChat.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    bgParamsContent.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                    VipResourceUtils.setGuardLiveBg(liveChat.getUser().getGuard(), holder.contentLl);
                } else if (!TextUtils.isEmpty(liveChat.getUser().getVipLevel())) {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(liveChat.getUser().getVipLevel(),
                            holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                } else {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_live_msg));
                }


                // Compound drawables are cleared so an icon left on a recycled TextView does not
                // appear beside the chat text.
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            // System lines have no sender, so the portrait column is removed and the plain message
            // background is used.
            case LIVE_SYS:
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_live_msg));
                break;
            // Likes carry a LiveChat payload and get the same headwear, avatar and guard/VIP
            // styling as chat rows.
            case LIVE_LIKE:
                LiveChat liveEnter = (LiveChat) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(liveEnter.getUser().getHeadwearUrl())) {
                    ImageLoadHelper.loadImage(mContext, liveEnter.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveEnter.getUser().getAvatar())) {
                    ImageLoadHelper.loadAvatar(mContext, liveEnter.getUser().getAvatar(), holder.userPortrait);
                }
                if (liveEnter.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    bgParamsContent.setMargins(3, 1, 3, 3);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                    VipResourceUtils.setGuardLiveBg(liveEnter.getUser().getGuard(), holder.contentLl);
                } else if (!TextUtils.isEmpty(liveEnter.getUser().getVipLevel())) {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(liveEnter.getUser().getVipLevel(), holder.contentLl,
                            holder.ivVipTop, holder.ivVipBottom);
                } else {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_live_msg));
                }
                break;
            // Gift rows read the sender from the LiveGift payload and are otherwise styled the
            // same as chat rows.
            case LIVE_GIFT:
                LiveGift liveGift = (LiveGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                if (!TextUtils.isEmpty(liveGift.getUser().getHeadwearUrl())) {
                    ImageLoadHelper.loadImage(mContext, liveGift.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveGift.getUser().getAvatar())) {
                    ImageLoadHelper.loadAvatar(mContext, liveGift.getUser().getAvatar(), holder.userPortrait);
                }
                if (liveGift.getUser().getGuard() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    bgParamsContent.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                    VipResourceUtils.setGuardLiveBg(liveGift.getUser().getGuard(), holder.contentLl);
                } else if (!TextUtils.isEmpty(liveGift.getUser().getVipLevel())) {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    VipResourceUtils.setVipLiveBg(liveGift.getUser().getVipLevel(), holder.contentLl,
                            holder.ivVipTop, holder.ivVipBottom);
                } else {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_live_msg));
                }
                break;
            // Other payload types that reach the TEXT layout get only the reset styling and the
            // rendered text.
            default:
                break;
        }

        // Text is rendered after styling, so setHtmlContent's line spacing and gravity are the
        // last values applied to the TextView.
        setHtmlContent(holder.textTv, wrapper.getContentShow());

        // 点击事件列表
        holder.liveMeassageLayout.setOnClickListener(v -> {
            long uid = 0;
            switch (payloadType) {
                case LIVE_GIFT:
                    uid = ((LiveGift) wrapper.getPayload()).getUser().getUid();
                    break;
                case LIVE_LIKE:
                case LIVE_ACTION:
                case LIVE_CHAT:
                    uid = ((LiveChat) wrapper.getPayload()).getUser().getUid();
                    break;
                default:
                    break;
            }
            if (uid > 0) {
                mListener.onUserClick(uid);
            }
        });
        // Applies the background margins last, so whatever the matching branch wrote into
        // bgParamsContent, 3,1,3,3 for guard senders or 0 otherwise, takes effect.
        holder.contentLl.setLayoutParams(bgParamsContent);
    }

    /**
     * Renders HTML into the TextView. Inline images are fetched through HtmlImageGetter at a 14dp
     * size, and null content is treated as an empty string. If parsing throws, the stack trace is
     * printed and the TextView keeps whatever text it had before.
     */
    private void setHtmlContent(TextView textView, String content) {
        HtmlImageGetter imageGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(14));
        try {
            Spanned spanned = Html.fromHtml(content == null ? "" : content, imageGetter, null);

            // Image spans can only be swapped when the parsed result is a mutable
            // SpannableStringBuilder; any other Spanned is shown as parsed.
            if (spanned instanceof SpannableStringBuilder) {
                int length = spanned.length();
                // The spans are collected into an array before the loop, so removing each
                // ImageSpan while iterating does not disturb the iteration.
                ImageSpan[] imageSpans = spanned.getSpans(0, length, ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    int start = spanned.getSpanStart(imageSpan);
                    int end = spanned.getSpanEnd(imageSpan);
                    Drawable drawable = imageSpan.getDrawable();
                    // Each ImageSpan is replaced by a StickerSpan that keeps the same drawable and
                    // the same start/end range but is aligned to the text baseline; the
                    // replacement uses SPAN_EXCLUSIVE_INCLUSIVE.
                    StickerSpan stickerSpan = new StickerSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) spanned).setSpan(stickerSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                }
            }
            textView.setText(spanned);
            // Adds 4 px of extra spacing between lines with a multiplier of 1, so line height
            // grows by a fixed amount regardless of font size.
            textView.setLineSpacing(4, 1f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every STYLE card: bulletins, red packet notices, guard and fans-group purchases,
     * wish-pool and guide rows. After a full reset, each case picks a background drawable, an
     * optional top badge in ivRedPacketTop, and whether the sender's portrait shows. The views'
     * layout params are cast to LinearLayoutCompat.LayoutParams, so the parents in
     * item_pub_text_background must stay that layout type.
     */
    private void onBindVipViewHolder(PubTextBackgroundViewHolder holder, PayloadWrapper wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                R.drawable.bg_live_msg));
        // Eight decorative views are hidden up front because a recycled card may come from any of
        // the cases below, each of which turns on a different set.
        holder.ivRedPacketTop.setVisibility(View.GONE);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivIcTrueLove.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        holder.ivVipTopContent.setVisibility(View.GONE);
        holder.ivVipBottomContent.setVisibility(View.GONE);

        // 内容
        LinearLayoutCompat.LayoutParams layoutParamsContent =
                (LinearLayoutCompat.LayoutParams) holder.textTv.getLayoutParams();
        // 背景
        LinearLayoutCompat.LayoutParams bgParamsContent =
                (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
        bgParamsContent.setMargins(0, 0, 0, 0);
        layoutParamsContent.setMargins(0, 0, 0, 0);
        holder.textTv.setLayoutParams(layoutParamsContent);

        // The cases differ mainly in drawable choice; the shared pattern is a portrait with
        // headwear and avatar when the payload has a user, and a left padding of 10 px on the text
        // block when it does not.
        switch (payloadType) {
            // Luxury gift and click-system cards with a sender are styled like chat rows, guard
            // before VIP before plain. Without a sender, style 1 gets a fixed background and
            // padding; any other style shows the prize image instead.
            case LIVE_CLICK_SYS:
            case LIVE_GIFT_LUXE:
                LiveText luxeText = (LiveText) wrapper.getPayload();
                if (luxeText.getUser() != null) {
                    holder.userPortraitLayout.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    // 背景
                    if (luxeText.getUser().getGuard() > 0) {
                        layoutParamsContent.setMargins(5, 5, 5, 10);
                        holder.textTv.setLayoutParams(layoutParamsContent);
                        bgParamsContent.setMargins(3, 1, 3, 3);
                        holder.ivTopLeft.setVisibility(View.VISIBLE);
                        holder.ivBottomRight.setVisibility(View.VISIBLE);
                        VipResourceUtils.setGuardLiveBg(luxeText.getUser().getGuard(),
                                holder.contentLl);
                    } else if (!TextUtils.isEmpty(luxeText.getUser().getVipLevel())) {
                        holder.textTv.setLayoutParams(layoutParamsContent);
                        VipResourceUtils.setVipLiveBg(luxeText.getUser().getVipLevel(), holder.contentLl,
                                holder.ivVipTop, holder.ivVipBottom);
                    } else {
                        holder.contentLl.setBackground(ContextCompat
                                .getDrawable(mContext, R.drawable.bg_live_msg));
                    }
                    if (!TextUtils.isEmpty(luxeText.getUser().getHeadwearUrl())) {
                        ImageLoadHelper.loadImage(mContext, luxeText.getUser().getHeadwearUrl(), holder.headwear);
                        holder.headwear.setVisibility(View.VISIBLE);
                    } else {
                        holder.headwear.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(luxeText.getUser().getAvatar())) {
                        ImageLoadHelper.loadAvatar(mContext, luxeText.getUser().getAvatar(), holder.userPortrait);
                    }
                } else {
                    holder.userPortraitLayout.setVisibility(View.GONE);
                    // For example, a sender-less card with style 1 hides the prize image and pads
                    // the text 10 px; with style 0 the prize image appears and the background
                    // stays as reset.
                    if (luxeText.getStyle() == 1) {
                        holder.prizeImage.setVisibility(View.GONE);
                        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.bg_99bd3904_8));
                    } else {
                        holder.prizeImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // The red packet badge is shown whatever the payload holds. Both sender-less style
            // branches apply the same background; only style 1 adds the 10 px padding.
            case LIVE_LUCKY_REDPACK_SYS:
                holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                LiveText systemText = (LiveText) wrapper.getPayload();
                if (systemText.getUser() != null) {
                    holder.userPortraitLayout.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    // 背景
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_99df4a45_8));
                    if (!TextUtils.isEmpty(systemText.getUser().getHeadwearUrl())) {
                        ImageLoadHelper.loadImage(mContext, systemText.getUser().getHeadwearUrl(), holder.headwear);
                        holder.headwear.setVisibility(View.VISIBLE);
                    } else {
                        holder.headwear.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(systemText.getUser().getAvatar())) {
                        ImageLoadHelper.loadAvatar(mContext, systemText.getUser().getAvatar(), holder.userPortrait);
                    }
                } else {
                    holder.userPortraitLayout.setVisibility(View.GONE);
                    if (systemText.getStyle() == 1) {
                        holder.prizeImage.setVisibility(View.GONE);
                        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                        holder.contentLl.setBackground(ContextCompat
                                .getDrawable(mContext, R.drawable.bg_99df4a45_8));
                    } else {
                        holder.prizeImage.setVisibility(View.GONE);
                        holder.contentLl.setBackground(ContextCompat
                                .getDrawable(mContext, R.drawable.bg_99df4a45_8));
                    }
                }
                break;
            // The winning bulletin uses one background for every branch; its badge image is set
            // after the branches, so it shows whether or not there is a sender.
            case LIVE_WINNING_BULLETIN:
                LiveText winningText = (LiveText) wrapper.getPayload();
                if (winningText.getUser() != null) {
                    holder.userPortraitLayout.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    // 背景
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_993866d9_8));
                    if (!TextUtils.isEmpty(winningText.getUser().getHeadwearUrl())) {
                        ImageLoadHelper.loadImage(mContext, winningText.getUser().getHeadwearUrl(), holder.headwear);
                        holder.headwear.setVisibility(View.VISIBLE);
                    } else {
                        holder.headwear.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(winningText.getUser().getAvatar())) {
                        ImageLoadHelper.loadAvatar(mContext, winningText.getUser().getAvatar(), holder.userPortrait);
                    }
                } else {
                    holder.userPortraitLayout.setVisibility(View.GONE);
                    if (winningText.getStyle() == 1) {
                        holder.prizeImage.setVisibility(View.GONE);
                        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.bg_993866d9_8));
                    } else {
                        holder.prizeImage.setVisibility(View.GONE);
                        holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                                R.drawable.bg_993866d9_8));
                    }
                }
                holder.ivRedPacketTop.setImageResource(R.drawable.ic_luck_box);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                break;
            // The lucky-gift badge image is set before the branches, and each branch makes it
            // visible.
            case LIVE_LUCK_GIFT_BULLETIN:
                LiveText luckGiftBulletin = (LiveText) wrapper.getPayload();
                holder.ivRedPacketTop.setImageResource(R.drawable.icon_red_packet_top);
                if (luckGiftBulletin.getUser() != null) {
                    holder.userPortraitLayout.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                    // 背景
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_99c71929_8));
                    if (!TextUtils.isEmpty(luckGiftBulletin.getUser().getHeadwearUrl())) {
                        ImageLoadHelper.loadImage(mContext, luckGiftBulletin.getUser().getHeadwearUrl(), holder.headwear);
                        holder.headwear.setVisibility(View.VISIBLE);
                    } else {
                        holder.headwear.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(luckGiftBulletin.getUser().getAvatar())) {
                        ImageLoadHelper.loadAvatar(mContext, luckGiftBulletin.getUser().getAvatar(), holder.userPortrait);
                    }
                } else {
                    holder.userPortraitLayout.setVisibility(View.GONE);
                    holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_99c71929_8));
                }
                break;
            // The two lucky-star types share a layout and background, but only
            // LIVE_LUCK_STAR_BULLETIN shows a badge; the five-star variant keeps the badge hidden
            // from the reset.
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
            case LIVE_LUCK_STAR_BULLETIN:
                LiveText luckStarFive = (LiveText) wrapper.getPayload();
                if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                    holder.ivRedPacketTop.setImageResource(R.drawable.super_lucky_star);
                    holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                }
                if (luckStarFive.getUser() != null) {
                    holder.userPortraitLayout.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_9937a1d8_8));
                    if (!TextUtils.isEmpty(luckStarFive.getUser().getHeadwearUrl())) {
                        ImageLoadHelper.loadImage(mContext, luckStarFive.getUser().getHeadwearUrl(), holder.headwear);
                        holder.headwear.setVisibility(View.VISIBLE);
                    } else {
                        holder.headwear.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(luckStarFive.getUser().getAvatar())) {
                        ImageLoadHelper.loadAvatar(mContext, luckStarFive.getUser().getAvatar(), holder.userPortrait);
                    }
                } else {
                    holder.userPortraitLayout.setVisibility(View.GONE);
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_9937a1d8_8));
                }
                break;
            // Anchor task blind box bulletins use their own gradient background and set the
            // blind-box badge after the branches, so it always appears.
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
                LiveText liveText1 = (LiveText) wrapper.getPayload();
                if (liveText1.getUser() != null) {
                    holder.userPortraitLayout.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    // 背景
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_ef37ff_8109ba_8));
                    if (!TextUtils.isEmpty(liveText1.getUser().getHeadwearUrl())) {
                        ImageLoadHelper.loadImage(mContext, liveText1.getUser().getHeadwearUrl(), holder.headwear);
                        holder.headwear.setVisibility(View.VISIBLE);
                    } else {
                        holder.headwear.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(liveText1.getUser().getAvatar())) {
                        ImageLoadHelper.loadAvatar(mContext, liveText1.getUser().getAvatar(), holder.userPortrait);
                    }
                } else {
                    holder.userPortraitLayout.setVisibility(View.GONE);
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_ef37ff_8109ba_8));
                }
                holder.ivRedPacketTop.setImageResource(R.drawable.ic_task_blind);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                break;
            // Wish-reached bulletins follow the same shape as the blind box case, with a different
            // background and badge.
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
                LiveText thePointText = (LiveText) wrapper.getPayload();
                if (thePointText.getUser() != null) {
                    holder.userPortraitLayout.setVisibility(View.VISIBLE);
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_102ac7_334def_8));
                    if (!TextUtils.isEmpty(thePointText.getUser().getHeadwearUrl())) {
                        ImageLoadHelper.loadImage(mContext, thePointText.getUser().getHeadwearUrl(), holder.headwear);
                        holder.headwear.setVisibility(View.VISIBLE);
                    } else {
                        holder.headwear.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(thePointText.getUser().getAvatar())) {
                        ImageLoadHelper.loadAvatar(mContext, thePointText.getUser().getAvatar(), holder.userPortrait);
                    }
                } else {
                    holder.userPortraitLayout.setVisibility(View.GONE);
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.bg_102ac7_334def_8));
                }
                holder.ivRedPacketTop.setImageResource(R.drawable.ic_host_blind);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                break;
            // Guard purchase notices never show a portrait. A guardCode above 0 takes the guard
            // background and guard margins, otherwise the plain background is used. The corner
            // images are set and shown after the branch in both outcomes.
            case LIVE_GUARD_BUY_BULLETIN:
                LiveGuard guard = (LiveGuard) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                if (guard.getGuardCode() > 0) {
                    layoutParamsContent.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParamsContent);
                    bgParamsContent.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    VipResourceUtils.setGuardLiveBg(guard.getGuardCode(),
                            holder.contentLl);
                } else {
                    holder.contentLl.setBackground(ContextCompat
                            .getDrawable(mContext, R.drawable.bg_live_msg));
                }
                holder.ivTopLeft.setVisibility(View.VISIBLE);
                holder.ivBottomRight.setVisibility(View.VISIBLE);
                holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
                break;
            // Fans-group notices show the true-love icon and move the text in by 5,5,5,10 px, but
            // bgParamsContent stays at zero, so the card itself keeps its position.
            case LIVE_FANS_GROUP_BULLETIN:
                holder.ivIcTrueLove.setVisibility(View.VISIBLE);
                holder.ivIcTrueLove.setImageResource(R.drawable.ic_true_love);
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                layoutParamsContent.setMargins(5, 5, 5, 10);
                holder.textTv.setLayoutParams(layoutParamsContent);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_80e63c60_80de2f8f_8));
                break;
            // Red packet reward notices have a fixed look; their click opens the reward by red
            // packet id rather than by URL.
            case LIVE_LUCKY_REDPACK_REWARD:
                holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
                break;
            // The guard and VIP branches run before the final setBackground at the end of this
            // case, and that last call decides contentLl's background. The VIP strips are hidden
            // again right after setVipLiveBg receives them.
            case LIVE_USER_ACTIVATION_WISH:
                LiveHostText activationWish = (LiveHostText) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                if (!TextUtils.isEmpty(activationWish.getUser().getHeadwearUrl())) {
                    ImageLoadHelper.loadImage(mContext, activationWish.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(activationWish.getUser().getAvatar())) {
                    ImageLoadHelper.loadAvatar(mContext, activationWish.getUser().getAvatar(), holder.userPortrait);
                }
                if (activationWish.getUser().getGuard() > 0) {
                    holder.textTv.setLayoutParams(layoutParamsContent);
                } else if (!TextUtils.isEmpty(activationWish.getUser().getVipLevel())) {
                    VipResourceUtils.setVipLiveBg(activationWish.getUser().getVipLevel(), holder.contentLl,
                            holder.ivVipTop, holder.ivVipBottom);
                    holder.ivVipTop.setVisibility(View.GONE);
                    holder.ivVipBottom.setVisibility(View.GONE);
                }
                holder.ivTopLeft.setVisibility(View.GONE);
                holder.ivBottomRight.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
                break;
            // The badge is hidden, given the wish image and shown again, so the card always ends
            // with the wish badge visible.
            case WISH_POOL_GIFT_BULLETIN:
                holder.ivRedPacketTop.setVisibility(View.GONE);
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.ivRedPacketTop.setImageResource(R.drawable.ic_wish_blind);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));
                break;
            // The three activation guide cards (love, guard, VIP) show the in-content top and
            // bottom images, remove the text padding and use an outlined background of their own
            // colour.
            case LIVE_USER_ACTIVATION_LOVE:
                holder.ivVipTopContent.setVisibility(View.VISIBLE);
                holder.ivVipBottomContent.setVisibility(View.VISIBLE);
                LiveGuideTrueLove guideTrueLove = (LiveGuideTrueLove) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textBackgroundLayout.setPadding(0, 0, 0, 0);
                if (!TextUtils.isEmpty(guideTrueLove.getUser().getHeadwearUrl())) {
                    ImageLoadHelper.loadImage(mContext, guideTrueLove.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(guideTrueLove.getUser().getAvatar())) {
                    ImageLoadHelper.loadAvatar(mContext, guideTrueLove.getUser().getAvatar(), holder.userPortrait);
                }
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_d45b89_8));
                holder.ivVipTopContent.setImageResource(R.drawable.ic_true_love_top);
                holder.ivVipBottomContent.setImageResource(R.drawable.ic_true_love_bottom);
                break;
            case LIVE_USER_ACTIVATION_GUARD:
                holder.ivVipTopContent.setVisibility(View.VISIBLE);
                holder.ivVipBottomContent.setVisibility(View.VISIBLE);
                LiveGuideGuard guideGuard = (LiveGuideGuard) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textBackgroundLayout.setPadding(0, 0, 0, 0);
                if (!TextUtils.isEmpty(guideGuard.getUser().getHeadwearUrl())) {
                    ImageLoadHelper.loadImage(mContext, guideGuard.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(guideGuard.getUser().getAvatar())) {
                    ImageLoadHelper.loadAvatar(mContext, guideGuard.getUser().getAvatar(), holder.userPortrait);
                }
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_8b37d5_8));
                holder.ivVipTopContent.setImageResource(R.drawable.ic_guard_guide_top);
                holder.ivVipBottomContent.setImageResource(R.drawable.ic_guard_guide_bottom);
                break;
            case LIVE_USER_ACTIVATION_VIP:
                holder.ivVipTopContent.setVisibility(View.VISIBLE);
                holder.ivVipBottomContent.setVisibility(View.VISIBLE);
                LiveGuideVip guideVip = (LiveGuideVip) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textBackgroundLayout.setPadding(0, 0, 0, 0);
                if (!TextUtils.isEmpty(guideVip.getUser().getHeadwearUrl())) {
                    ImageLoadHelper.loadImage(mContext, guideVip.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(guideVip.getUser().getAvatar())) {
                    ImageLoadHelper.loadAvatar(mContext, guideVip.getUser().getAvatar(), holder.userPortrait);
                }
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_f09b06_8));
                holder.ivVipTopContent.setImageResource(R.drawable.ic_vip_guide_top);
                holder.ivVipBottomContent.setImageResource(R.drawable.ic_vip_guide_bottom);
                break;
        }

        // The card text is rendered after all decoration is applied, using the same HTML path as
        // the text rows.
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        // 点击事件列表
        holder.contentLl.setOnClickListener(v -> {
            switch (payloadType) {
                case LIVE_CLICK_SYS:
                case LIVE_GIFT_LUXE:
                    if (listOperationListener != null) {
                        listOperationListener.showGift();
                    }
                    break;
                case LIVE_LUCKY_REDPACK_SYS:
                case LIVE_LUCK_GIFT_BULLETIN:
                case LIVE_LUCK_STAR_BULLETIN:
                case LIVE_LUCK_STAR_FIVE_BULLETIN:
                case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
                case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
                    // Every case here takes the popo URL from a LiveText payload; a null payload
                    // is skipped.
                    if (mTextClickListener != null) {
                        LiveText liveText = (LiveText) wrapper.getPayload();
                        if (liveText != null) {
                            mTextClickListener.onTextClick(liveText.getPopoUrl(), payloadType);
                        }
                    }
                    break;
                case LIVE_WINNING_BULLETIN:
                    if (mTextClickListener != null) {
                        LiveText winning = (LiveText) wrapper.getPayload();
                        if (winning != null) {
                            mTextClickListener.onTextClick(winning.getPopoUrl(), payloadType);
                        }
                    }
                    break;
                case LIVE_GUARD_BUY_BULLETIN:
                // Fans-group notices are read as LiveGuard at click time, the same payload class
                // as guard purchase notices, to get their popo URL.
                case LIVE_FANS_GROUP_BULLETIN:
                    if (mTextClickListener != null) {
                        LiveGuard guard = (LiveGuard) wrapper.getPayload();
                        if (guard != null) {
                            mTextClickListener.onTextClick(guard.getPopoUrl(), payloadType);
                        }
                    }
                    break;
                case LIVE_LUCKY_REDPACK_REWARD:
                    if (mTextClickListener != null) {
                        LiveRedPacketReward packetReward = (LiveRedPacketReward) wrapper.getPayload();
                        if (packetReward != null) {
                            mTextClickListener.onSeeRedPacketReward(packetReward.getRedPackId());
                        }
                    }
                    break;
                // These two cases call mTextClickListener without checking it, so the listener
                // must be set before wish or wish-pool cards are clicked.
                case LIVE_USER_ACTIVATION_WISH:
                    LiveHostText activationWish = (LiveHostText) wrapper.getPayload();
                    if (activationWish != null) {
                        mTextClickListener.onTextClick(activationWish.getPopoUrl(), payloadType);
                    }
                    break;
                case WISH_POOL_GIFT_BULLETIN:
                    LiveWishText poolText = (LiveWishText) wrapper.getPayload();
                    if (poolText != null) {
                        mTextClickListener.onTextClick(poolText.getPopoUrl(), payloadType);
                    }
                    break;
                case LIVE_USER_ACTIVATION_LOVE:
                case LIVE_USER_ACTIVATION_GUARD:
                case LIVE_USER_ACTIVATION_VIP:
                    if (listOperationListener != null) {
                        listOperationListener.guideClick(payloadType);
                    }
                    break;
                default:
                    break;
            }
        });
        // Applies the background margins written above; only the guard branches of the luxury and
        // guard-purchase cases set them to 3,1,3,3.
        holder.contentLl.setLayoutParams(bgParamsContent);
    }

    /**
     * Title rows only get the font size and HTML text; they have no click handling.
     */
    private void onBindTitleViewHolder(@NonNull PubTitleViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
    }

    /**
     * PK progress, win and MVP rows are parsed with Html.fromHtml without an image getter, so they
     * skip the inline-image and sticker handling of setHtmlContent.
     */
    private void onBindTitleMVPViewHolder(@NonNull PubTitleViewMVPHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
    }

    /**
     * Tip rows use plain Html.fromHtml, and tapping them asks the host to open the gift panel.
     */
    private void onBindGiftTipViewHolder(@NonNull PubGiftTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.showGift();
            }
        });
    }

    /**
     * Binds LIVE_FOLLOW rows, whose payload is a LiveChat. They are styled by guard, VIP or plain
     * like chat rows, clicking the message opens the sender, and a follow button appears only for
     * a viewer who is neither following nor the anchor.
     */
    private void onBindFollowViewHolder(@NonNull PubFollowViewHolder holder, PayloadWrapper wrapper) {
        LiveChat liveChat = (LiveChat) wrapper.getPayload();
        holder.followTv.setTextSize(fontSize);
        holder.pubTextView.setTextSize(fontSize);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        // 内容
        RelativeLayout.LayoutParams layoutParamsContentFollow = (RelativeLayout.LayoutParams) holder.pubTextView.getLayoutParams();
        // 背景
        RelativeLayout.LayoutParams bgParamsFollow = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        // Margins are zeroed before the guard check for the same recycling reason as in the text
        // rows.
        bgParamsFollow.setMargins(0, 0, 0, 0);
        layoutParamsContentFollow.setMargins(0, 0, 0, 0);
        holder.pubTextView.setLayoutParams(layoutParamsContentFollow);

        if (!TextUtils.isEmpty(liveChat.getUser().getHeadwearUrl())) {
            ImageLoadHelper.loadImage(mContext, liveChat.getUser().getHeadwearUrl(), holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
        } else {
            holder.headwear.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(liveChat.getUser().getAvatar())) {
            ImageLoadHelper.loadAvatar(mContext, liveChat.getUser().getAvatar(), holder.userPortrait);
        }
        // Guard rank takes priority here as well: guard above 0 gives text margins 5,5,5,10 and
        // background margins 3,1,3,3 with the guard corner images.
        if (liveChat.getUser().getGuard() > 0) {
            layoutParamsContentFollow.setMargins(5, 5, 5, 10);
            holder.pubTextView.setLayoutParams(layoutParamsContentFollow);
            bgParamsFollow.setMargins(3, 1, 3, 3);
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);
            VipResourceUtils.setGuardLiveBg(liveChat.getUser().getGuard(), holder.contentLl);
        } else if (!TextUtils.isEmpty(liveChat.getUser().getVipLevel())) {
            holder.pubTextView.setLayoutParams(layoutParamsContentFollow);
            VipResourceUtils.setVipLiveBg(liveChat.getUser().getVipLevel(), holder.contentLl,
                    holder.ivVipTop, holder.ivVipBottom);
        } else {
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.bg_live_msg));
        }

        setHtmlContent(holder.pubTextView, wrapper.getContentShow());

        // This handler passes the uid straight to mListener without the uid > 0 check used by text
        // rows.
        holder.contentLl.setOnClickListener(v -> mListener.onUserClick(liveChat.getUser().getUid()));

        // The button shows only when both flags are false; with the defaults, both true, it stays
        // hidden until the host calls setFollow(false) and setAnchor(false).
        if (isFollow || isAnchor) { // 已关注 或是 主播
            holder.followLl.setVisibility(View.GONE);
        } else {
            holder.followLl.setVisibility(View.VISIBLE);

            // 关注
            holder.followLl.setOnClickListener(v -> {
                if (listOperationListener != null) {
                    listOperationListener.follow();
                }
            });
        }
        // Background margins are applied last so the guard margins set above take effect.
        holder.contentLl.setLayoutParams(bgParamsFollow);
    }

    /**
     * Registers the callback used for sender clicks on text and follow rows.
     */
    public void setListener(OnUserClickListener listener) {
        mListener = listener;
    }

    /**
     * Registers the callback used for bulletin URL clicks and red packet reward clicks.
     */
    public void setOnTextClickListener(OnTextClickListener listener) {
        mTextClickListener = listener;
    }

    /**
     * Redraws every row because any LIVE_FOLLOW row in the list may need its follow button shown
     * or hidden.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new value shows only on rows bound afterwards; calling it before
     * setFollow or before rows arrive makes it visible at once.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    /**
     * Keeps the given list as the backing store and redraws everything. The list must allow add,
     * because addData and addAll append to it directly.
     */
    public void setWrappers(List<PayloadWrapper> wrappers) {
        mWrappers = wrappers;
        notifyDataSetChanged();
    }

    /**
     * Appends the batch and redraws every row rather than only the inserted range.
     */
    public void addAll(List<PayloadWrapper> wrappers) {
        mWrappers.addAll(wrappers);
        notifyDataSetChanged();
    }

    /**
     * Stores the winMVP flag, appends the wrapper and announces one insertion at the new last
     * index: a list growing from 4 to 5 items reports index 4.
     */
    public void addData(PayloadWrapper wrapper, boolean winMVP) {
        this.winMVP = winMVP;
        mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
    }

    /**
     * Appends one wrapper and announces only that insertion, so rows already on screen are not
     * rebound.
     */
    public void addData(PayloadWrapper wrapper) {
        mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
    }

    /**
     * Returns the live backing list, not a copy; changes made through it need a matching notify
     * call.
     */
    public List<PayloadWrapper> getDatas() {
        return mWrappers;
    }

    /**
     * Host callbacks for card clicks: onTextClick gets the payload's popo URL with its type, and
     * onSeeRedPacketReward gets the red packet id from a reward notice.
     */
    public interface OnTextClickListener {
        void onTextClick(String url, PayloadType payloadType);

        void onSeeRedPacketReward(long redPaperId);
    }

    /**
     * Host actions triggered from rows: guideClick for greeting and activation guide cards, follow
     * for the follow button, showGift for gift tips and luxury gift cards, and showPKDialog for PK
     * invitations.
     */
    public interface ListOperationListener {
        void guideClick(PayloadType payloadType);
        void follow();
        void showGift();
        void showPKDialog(LivePKInvite pkInvite);
    }
}
