/*
 * Binds each beauty effect item to a row with a name, an icon and a slider. The slider shows the
 * item's 0 to 1 value, and user drags write the value back to the item and report it to the view
 * model. Four face-shape keys use a centred slider from -50 to 50, and all other keys use 0 to
 * 100. In both cases the value is recovered as (progress minus min) / 100.
 */
package os.imlive.floating.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.faceunity.ui.seekbar.DiscreteSeekBar;

import app.media.effect.BeautyItem;

import os.imlive.floating.R;
import os.imlive.floating.vm.BeautyViewModel;

public class BeautyAdapter extends BaseQuickAdapter<BeautyItem, BaseViewHolder> {

  public BeautyViewModel mViewModel;

  public BeautyAdapter(BeautyViewModel viewModel) {
    super(R.layout.item_beauty);
    this.mViewModel = viewModel;
  }

  @Override
  public void convert(@NonNull BaseViewHolder baseViewHolder, BeautyItem item) {
    baseViewHolder.setText(R.id.item_beauty_iv_name, item.nameRes);
    baseViewHolder.setImageResource(R.id.item_beauty_iv_icon, item.iconRes);
    DiscreteSeekBar seekBar = baseViewHolder.getView(R.id.item_beauty_sb_level);
    if (item.key.equals("intensity_mouth") ||
        item.key.equals("intensity_chin") ||
        item.key.equals("intensity_forehead") ||
        item.key.equals("intensity_long_nose")) {
      seekBar.setMax(50);
      seekBar.setMin(-50);
      // Maps the value onto the centred scale. A value of 0.5 gives 0 and 0.8 gives 30. The int
      // cast truncates, so 0.257 becomes 25 on the 0 to 100 scale.
      seekBar.setProgress((int) (item.value * 100 - 50));
    } else {
      seekBar.setMax(100);
      seekBar.setMin(0);
      seekBar.setProgress((int) (item.value * 100));
    }
    seekBar.setOnProgressChangeListener(new DiscreteSeekBar.g_2() {
      @Override
      public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean touchByUser) {
        super.onProgressChanged(discreteSeekBar, i, touchByUser);
        // Only user drags are handled, so the setProgress calls made during binding do not write
        // back into the item or the view model.
        if (touchByUser) {
          // This inverts the binding: on the centred slider, 30 minus -50 gives 0.8, and on the
          // plain slider 30 minus 0 gives 0.3.
          float per = 1.0F * (i - discreteSeekBar.getMin()) / 100;
          item.value = per;
          mViewModel.setSelectBeauty(item);
        }
      }
    });
  }
}
