/*
 * Connects the views of a RedPacketDialog's layout to the dialog and sends every tap on its
 * clickable views to the dialog's single onViewClicked handler. The constructor looks up each view
 * by resource id, writes the ones the dialog declares fields for into those fields, and attaches a
 * debouncing click listener to each clickable view. It keeps its own reference to every view that
 * received a listener, so unbind can later detach those listeners and clear the dialog's fields.
 * Construct it once the layout exists, and call unbind exactly once after the views are no longer
 * used.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.floating.R;
import os.imlive.floating.ui.widget.ProgressView;

/**
 * The dialog and the views stay linked only while this object holds a non-null target; unbind ends
 * that link for good.
 */
public class RedPacketDialog_ViewBinding implements Unbinder {
  /**
   * Read and cleared by unbind; a null value means the bindings were already released.
   */
  public RedPacketDialog target;

  /**
   * Each of the eighteen View fields below holds a view that got a click listener, so unbind can
   * remove it. Five of these views are also stored in dialog fields. The other thirteen exist only
   * here, because the dialog reads them only through onViewClicked.
   */
  public View llyGiftGiving02View;

  public View llyGiftGiving01View;

  public View llyRobView;

  public View ivSeeEveryoneRedFailView;

  public View ivSeeEveryoneRedSuccessView;

  public View llyGiftGiving05View;

  public View ivClose01View;

  public View ivClose02View;

  public View ivClose05View;

  public View ivClose03View;

  public View ivClose04View;

  public View llyRedpack01View;

  public View llyRedpack02View;

  public View llyRedpack03View;

  public View tvAcceptView;

  public View tvKnowView;

  public View llyRedpack04View;

  public View llyRedpack05View;

  /**
   * Must run on the UI thread with the inflated dialog layout as source. Every id looked up here
   * has to exist in that layout, or the required-view lookup fails and construction stops.
   */
  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call both finds the view and checks its class. The quoted text
    // names the target field, so a missing or wrongly typed view produces an error that says which
    // field it was.
    target.rly01 = Utils.findRequiredViewAsType(source, R.id.rly_01, "field 'rly01'", RelativeLayout.class);
    target.rly02 = Utils.findRequiredViewAsType(source, R.id.rly_02, "field 'rly02'", RelativeLayout.class);
    target.rly03 = Utils.findRequiredViewAsType(source, R.id.rly_03, "field 'rly03'", RelativeLayout.class);
    target.rly04 = Utils.findRequiredViewAsType(source, R.id.rly_04, "field 'rly04'", RelativeLayout.class);
    target.rly05 = Utils.findRequiredViewAsType(source, R.id.rly_05, "field 'rly05'", RelativeLayout.class);
    // The field is named tvProgress, but it is bound to the view with id tv_progress_05.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_05, "field 'tvProgress'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // One local is reused for every clickable view: find it untyped, cast it if the dialog has a
    // field for it, store it here, then attach the listener.
    View view;
    // The description mentions both the field and the method, so a lookup error points at both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.lly_gift_giving_02, "field 'llyGiftGiving02' and method 'onViewClicked'");
    target.llyGiftGiving02 = Utils.castView(view, R.id.lly_gift_giving_02, "field 'llyGiftGiving02'", LinearLayout.class);
    llyGiftGiving02View = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run
    // onViewClicked twice. Every listener in this constructor forwards the tapped view itself, and
    // onViewClicked must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_gift_giving_01, "field 'llyGiftGiving01' and method 'onViewClicked'");
    target.llyGiftGiving01 = Utils.castView(view, R.id.lly_gift_giving_01, "field 'llyGiftGiving01'", LinearLayout.class);
    llyGiftGiving01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvRobHint = Utils.findRequiredViewAsType(source, R.id.tv_rob_hint, "field 'tvRobHint'", TextView.class);
    target.tvGiftGiving02 = Utils.findRequiredViewAsType(source, R.id.tv_gift_giving_02, "field 'tvGiftGiving02'", TextView.class);
    target.sdvView01 = Utils.findRequiredViewAsType(source, R.id.sdv_view_01, "field 'sdvView01'", SimpleDraweeView.class);
    target.sdvView02 = Utils.findRequiredViewAsType(source, R.id.sdv_view_02, "field 'sdvView02'", SimpleDraweeView.class);
    target.sdvOpenCenter = Utils.findRequiredViewAsType(source, R.id.sdv_open_center, "field 'sdvOpenCenter'", SimpleDraweeView.class);
    // The field is named llyRob, but this view is cast to RelativeLayout, not LinearLayout, so the
    // dialog's field must have that type.
    view = Utils.findRequiredView(source, R.id.lly_rob, "field 'llyRob' and method 'onViewClicked'");
    target.llyRob = Utils.castView(view, R.id.lly_rob, "field 'llyRob'", RelativeLayout.class);
    llyRobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyResult = Utils.findRequiredViewAsType(source, R.id.lly_result, "field 'llyResult'", LinearLayout.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, R.id.lly_amount, "field 'llyAmount'", LinearLayout.class);
    target.llyFailResult = Utils.findRequiredViewAsType(source, R.id.lly_fail_result, "field 'llyFailResult'", LinearLayout.class);
    target.llyFail = Utils.findRequiredViewAsType(source, R.id.lly_fail, "field 'llyFail'", LinearLayout.class);
    target.pvBar = Utils.findRequiredViewAsType(source, R.id.pv_bar, "field 'pvBar'", ProgressView.class);
    target.rlyTop = Utils.findRequiredViewAsType(source, R.id.rly_top, "field 'rlyTop'", RelativeLayout.class);
    target.tvRewardHint = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint, "field 'tvRewardHint'", AppCompatTextView.class);
    target.tvRewardHint02 = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint_02, "field 'tvRewardHint02'", AppCompatTextView.class);
    target.tvRewardHint05 = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint_05, "field 'tvRewardHint05'", AppCompatTextView.class);
    // The ids tv_see_everyone_red_fail and tv_see_everyone_red_success are stored in fields whose
    // names start with iv, yet both are cast to AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_see_everyone_red_fail, "field 'ivSeeEveryoneRedFail' and method 'onViewClicked'");
    target.ivSeeEveryoneRedFail = Utils.castView(view, R.id.tv_see_everyone_red_fail, "field 'ivSeeEveryoneRedFail'", AppCompatTextView.class);
    ivSeeEveryoneRedFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_everyone_red_success, "field 'ivSeeEveryoneRedSuccess' and method 'onViewClicked'");
    target.ivSeeEveryoneRedSuccess = Utils.castView(view, R.id.tv_see_everyone_red_success, "field 'ivSeeEveryoneRedSuccess'", AppCompatTextView.class);
    ivSeeEveryoneRedSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, each view is bound only to the click method. It is never cast or given to the
    // dialog, so its type does not matter.
    view = Utils.findRequiredView(source, R.id.lly_gift_giving_05, "method 'onViewClicked'");
    llyGiftGiving05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five close buttons are registered in the order 01, 02, 05, 03, 04. Nothing depends on
    // this order, because each listener is independent.
    view = Utils.findRequiredView(source, R.id.iv_close_01, "method 'onViewClicked'");
    ivClose01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_02, "method 'onViewClicked'");
    ivClose02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_05, "method 'onViewClicked'");
    ivClose05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_03, "method 'onViewClicked'");
    ivClose03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_04, "method 'onViewClicked'");
    ivClose04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_01, "method 'onViewClicked'");
    llyRedpack01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_02, "method 'onViewClicked'");
    llyRedpack02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_03, "method 'onViewClicked'");
    llyRedpack03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_accept and tv_know sit between the redpack views here, but they are wired the same way as
    // every other click-only view.
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onViewClicked'");
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_04, "method 'onViewClicked'");
    llyRedpack04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener. After this point all eighteen View fields are non-null, and
    // unbind depends on that.
    view = Utils.findRequiredView(source, R.id.lly_redpack_05, "method 'onViewClicked'");
    llyRedpack05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or the dialog's fields and the
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the rest of the work, so a
    // second call sees null straight away.
    RedPacketDialog target = this.target;
    // Calling unbind a second time throws, instead of silently clearing fields the dialog may have
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled, so the dialog no longer holds onto views after its
    // layout has gone. Any later use of these fields in the dialog will find null.
    target.rly01 = null;
    target.rly02 = null;
    target.rly03 = null;
    target.rly04 = null;
    target.rly05 = null;
    target.tvProgress = null;
    target.tvEnd = null;
    target.tvAmount = null;
    target.llyGiftGiving02 = null;
    target.llyGiftGiving01 = null;
    target.tvHint = null;
    target.tvRobHint = null;
    target.tvGiftGiving02 = null;
    target.sdvView01 = null;
    target.sdvView02 = null;
    target.sdvOpenCenter = null;
    target.llyRob = null;
    target.llyResult = null;
    target.llyAmount = null;
    target.llyFailResult = null;
    target.llyFail = null;
    target.pvBar = null;
    target.rlyTop = null;
    target.tvRewardHint = null;
    target.tvRewardHint02 = null;
    target.tvRewardHint05 = null;
    target.ivSeeEveryoneRedFail = null;
    target.ivSeeEveryoneRedSuccess = null;

    // The listeners are removed before the references are dropped. Each anonymous listener
    // captured the dialog, so a view still attached elsewhere would otherwise keep the dialog
    // reachable and could still call onViewClicked.
    llyGiftGiving02View.setOnClickListener(null);
    llyGiftGiving02View = null;
    llyGiftGiving01View.setOnClickListener(null);
    llyGiftGiving01View = null;
    llyRobView.setOnClickListener(null);
    llyRobView = null;
    ivSeeEveryoneRedFailView.setOnClickListener(null);
    ivSeeEveryoneRedFailView = null;
    ivSeeEveryoneRedSuccessView.setOnClickListener(null);
    ivSeeEveryoneRedSuccessView = null;
    llyGiftGiving05View.setOnClickListener(null);
    llyGiftGiving05View = null;
    ivClose01View.setOnClickListener(null);
    ivClose01View = null;
    ivClose02View.setOnClickListener(null);
    ivClose02View = null;
    ivClose05View.setOnClickListener(null);
    ivClose05View = null;
    ivClose03View.setOnClickListener(null);
    ivClose03View = null;
    ivClose04View.setOnClickListener(null);
    ivClose04View = null;
    llyRedpack01View.setOnClickListener(null);
    llyRedpack01View = null;
    llyRedpack02View.setOnClickListener(null);
    llyRedpack02View = null;
    llyRedpack03View.setOnClickListener(null);
    llyRedpack03View = null;
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
    llyRedpack04View.setOnClickListener(null);
    llyRedpack04View = null;
    llyRedpack05View.setOnClickListener(null);
    llyRedpack05View = null;
  }
}
