/*
 * Attaches SendGiftDialog's views to its fields and routes seven clickable views to its single
 * onViewClicked handler. The one-argument constructor searches the target's window decor view, so
 * the dialog's content must already be set; the two-argument form takes any root. Every lookup is
 * required, so a layout that lacks an id stops binding with an error naming the field. The view*
 * fields keep the clickable views so unbind can detach their listeners after it clears the
 * seventeen view fields on the dialog.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import os.imlive.floating.R;
import os.imlive.floating.ui.live.widget.MyTextView;

public class SendGiftDialog_ViewBinding implements Unbinder {
    public SendGiftDialog target;
    /**
     * Clickable views kept only so unbind can remove their listeners; gift_exchange_img,
     * gift_recharge_img and send_ll have no field on the dialog.
     */
    public View viewVipStateImg;
    public View viewSendTv;
    public View viewSendGiftGuideImg;
    public View viewRlyKnapsack;
    public View viewGiftExchangeImg;
    public View viewGiftRechargeImg;
    public View viewSendLl;

    @UiThread
    public SendGiftDialog_ViewBinding(SendGiftDialog target) {
        // getWindow must return a window here, or this call fails with a NullPointerException.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
        this.target = target;

        View view;
        // A view that both fills a field and takes clicks is found once and then cast, so the
        // error text can name both uses.
        view = Utils.findRequiredView(source, R.id.vip_state_img, "field 'vipStateImg' and method 'onViewClicked'");
        target.vipStateImg = Utils.castView(view, R.id.vip_state_img, "field 'vipStateImg'", AppCompatImageView.class);
        viewVipStateImg = view;
        // Debounced, so a fast second tap on any bound view is dropped before it reaches
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings: findRequiredViewAsType finds and casts in one step and attaches no
        // listener.
        target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", SlidingTabLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", MyTextView.class);
        target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);
        // The send button; its clicks, like every other click here, go to the same handler, which
        // has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
        target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
        viewSendTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sendImg = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'sendImg'", AppCompatImageView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", AppCompatTextView.class);
        target.sendFl = Utils.findRequiredViewAsType(source, R.id.send_fl, "field 'sendFl'", FrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.send_gift_guide_img, "field 'sendGiftGuideImg' and method 'onViewClicked'");
        target.sendGiftGuideImg = Utils.castView(view, R.id.send_gift_guide_img, "field 'sendGiftGuideImg'", AppCompatImageView.class);
        viewSendGiftGuideImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyKnapsack = Utils.findRequiredViewAsType(source, R.id.lly_knapsack, "field 'llyKnapsack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rly_knapsack, "field 'rlyKnapsack' and method 'onViewClicked'");
        target.rlyKnapsack = Utils.castView(view, R.id.rly_knapsack, "field 'rlyKnapsack'", RelativeLayout.class);
        viewRlyKnapsack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKnapsack = Utils.findRequiredViewAsType(source, R.id.tv_knapsack, "field 'tvKnapsack'", TextView.class);
        target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.llyTips = Utils.findRequiredViewAsType(source, R.id.lly_tips, "field 'llyTips'", LinearLayout.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
        target.tvGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_gift_tips, "field 'tvGiftTips'", AppCompatTextView.class);
        // From here on the views are only clickable: the description names just the method, and no
        // field on the dialog is set.
        view = Utils.findRequiredView(source, R.id.gift_exchange_img, "method 'onViewClicked'");
        viewGiftExchangeImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_recharge_img, "method 'onViewClicked'");
        viewGiftRechargeImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_ll, "method 'onViewClicked'");
        viewSendLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        SendGiftDialog target = this.target;
        // Throws on a second call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be freed while the dialog object lives on;
        // any later use of these fields sees null.
        target.vipStateImg = null;
        target.giftSlTab = null;
        target.nameTv = null;
        target.giftTvDiamond = null;
        target.sendTv = null;
        target.sendImg = null;
        target.countTv = null;
        target.sendFl = null;
        target.viewPager = null;
        target.sendGiftGuideImg = null;
        target.llyKnapsack = null;
        target.rlyKnapsack = null;
        target.tvKnapsack = null;
        target.tvBottom = null;
        target.llyTips = null;
        target.tvGiftName = null;
        target.tvGiftTips = null;

        // The listeners are removed too, because each one holds the dialog and would keep it
        // reachable from its view.
        viewVipStateImg.setOnClickListener(null);
        viewVipStateImg = null;
        viewSendTv.setOnClickListener(null);
        viewSendTv = null;
        viewSendGiftGuideImg.setOnClickListener(null);
        viewSendGiftGuideImg = null;
        viewRlyKnapsack.setOnClickListener(null);
        viewRlyKnapsack = null;
        viewGiftExchangeImg.setOnClickListener(null);
        viewGiftExchangeImg = null;
        viewGiftRechargeImg.setOnClickListener(null);
        viewGiftRechargeImg = null;
        viewSendLl.setOnClickListener(null);
        viewSendLl = null;

    }
}
