/*
 * Connects a LuckyStarDialog to its inflated layout. The constructor assigns the amount text, the
 * four gift image, name and count views and the gift containers to the dialog's fields. It then
 * attaches debounced listeners to the confirm button and the root area, both forwarding to
 * onViewClicked. unbind sets each of those fields back to null and detaches both listeners;
 * LuckyStarDialog creates this binding through ButterKnife.bind in onCreateDialog and calls unbind
 * from onDestroyView.
 */
package os.imlive.floating.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.floating.R;

public class LuckyStarDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog from construction until unbind; null afterwards marks the binding as cleared.
   */
  public LuckyStarDialog target;

  /**
   * The two clickable views are kept here because the dialog has no field for them, and unbind
   * needs them to remove the listeners.
   */
  public View viewBtnSure;

  public View viewLlyAllView;

  @UiThread
  public LuckyStarDialog_ViewBinding(final LuckyStarDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up the id and checks the class; a missing id or a view of
    // another type throws with the field named in the message.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", AppCompatTextView.class);
    target.ivOneImg = Utils.findRequiredViewAsType(source, R.id.iv_one_img, "field 'ivOneImg'", AppCompatImageView.class);
    target.ivTwoImg = Utils.findRequiredViewAsType(source, R.id.iv_two_img, "field 'ivTwoImg'", AppCompatImageView.class);
    target.ivThreeImg = Utils.findRequiredViewAsType(source, R.id.iv_three_img, "field 'ivThreeImg'", AppCompatImageView.class);
    target.ivFourImg = Utils.findRequiredViewAsType(source, R.id.iv_four_img, "field 'ivFourImg'", AppCompatImageView.class);
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'tvOneName'", AppCompatTextView.class);
    target.tvOneTme = Utils.findRequiredViewAsType(source, R.id.tv_one_time, "field 'tvOneTme'", AppCompatTextView.class);
    target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tvTwoName'", AppCompatTextView.class);
    target.tvTwoTme = Utils.findRequiredViewAsType(source, R.id.tv_two_time, "field 'tvTwoTme'", AppCompatTextView.class);
    target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tv_three_name, "field 'tvThreeName'", AppCompatTextView.class);
    target.tvThreeTme = Utils.findRequiredViewAsType(source, R.id.tv_three_time, "field 'tvThreeTme'", AppCompatTextView.class);
    target.tvFourName = Utils.findRequiredViewAsType(source, R.id.tv_four_name, "field 'tvFourName'", AppCompatTextView.class);
    target.tvFourTme = Utils.findRequiredViewAsType(source, R.id.tv_four_time, "field 'tvFourTme'", AppCompatTextView.class);
    target.llyGifts = Utils.findRequiredViewAsType(source, R.id.lly_gifts, "field 'llyGifts'", LinearLayout.class);
    target.llyOne = Utils.findRequiredViewAsType(source, R.id.lly_one, "field 'llyOne'", LinearLayout.class);
    target.llyTwo = Utils.findRequiredViewAsType(source, R.id.lly_two, "field 'llyTwo'", LinearLayout.class);
    target.llyThree = Utils.findRequiredViewAsType(source, R.id.lly_three, "field 'llyThree'", LinearLayout.class);
    target.llyFour = Utils.findRequiredViewAsType(source, R.id.lly_four, "field 'llyFour'", LinearLayout.class);
    View view;
    // The description names only the method because this view is bound for clicks and not stored
    // on the dialog.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    viewBtnSure = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the first, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_all_view, "method 'onViewClicked'");
    viewLlyAllView = view;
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
    LuckyStarDialog target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, but the local copy still lets the following lines null out the
    // dialog's view fields.
    this.target = null;

    target.tvNumber = null;
    target.ivOneImg = null;
    target.ivTwoImg = null;
    target.ivThreeImg = null;
    target.ivFourImg = null;
    target.tvOneName = null;
    target.tvOneTme = null;
    target.tvTwoName = null;
    target.tvTwoTme = null;
    target.tvThreeName = null;
    target.tvThreeTme = null;
    target.tvFourName = null;
    target.tvFourTme = null;
    target.llyGifts = null;
    target.llyOne = null;
    target.llyTwo = null;
    target.llyThree = null;
    target.llyFour = null;

    // Detaching the listeners drops the references they hold to the dialog.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewLlyAllView.setOnClickListener(null);
    viewLlyAllView = null;
  }
}
