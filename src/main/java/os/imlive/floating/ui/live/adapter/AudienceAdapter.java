/*
 * Binds live-room audience users to rows showing the name, a gender icon, a circular avatar, an
 * optional headwear frame and an optional horizontal strip of labels. The int passed to the
 * constructor picks the username text colour for every row. It does not identify a row. Each bind
 * resets the parts a recycled row might still carry: the bottom bar, the headwear visibility and
 * the label adapter. The bottom bar is then shown again only on the row bound to the last item of
 * the data list.
 */
package os.imlive.floating.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.Gender;
import os.imlive.floating.data.model.LiveAudienceUser;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.me.info.adapter.LabelInfoAdapter;

import s.a.b.d.c;

public class AudienceAdapter extends BaseQuickAdapter<LiveAudienceUser, BaseViewHolder> {

  /**
   * Colour mode for usernames: 0 uses main_text_color, while 1 and 2 both use white. Any other
   * value leaves the layout's own colour unless a previous bind already changed it. It is only
   * read in convert.
   */
  public int position = 0;


  public AudienceAdapter(int position) {
    super(R.layout.item_audience_info);
    this.position = position;
  }

  public AudienceAdapter() {
    super(R.layout.item_audience_info);
  }

  @Override
  public void convert(@NonNull BaseViewHolder baseViewHolder, LiveAudienceUser item) {
    AppCompatImageView genderImv = baseViewHolder.getView(R.id.item_audience_iv_gender);
    AppCompatImageView avatarImv = baseViewHolder.getView(R.id.item_audience_iv_avatar);
    LinearLayout llyBottom = baseViewHolder.getView(R.id.lly_bottom);
    // The bar is hidden first because rows are recycled, so a row that once held the last item
    // would otherwise keep it visible.
    llyBottom.setVisibility(View.GONE);
    baseViewHolder.setText(R.id.item_audience_tv_username, item.getName());
    // Any gender string other than the female enum's name, including an unknown value, falls back
    // to the male icon.
    genderImv.setImageResource(item.getGender().equals(Gender.female.name()) ? R.mipmap.lady_icon : R.mipmap.man_icon);
    ImageLoader.loadCircle(getContext(), item.getAvatar(), avatarImv, R.drawable.comm_head_round);
    AppCompatImageView head_box_img = baseViewHolder.getView(R.id.head_box_img);
    // The frame view is hidden explicitly when there is no URL, so a recycled row does not keep a
    // previous user's frame.
    if (!TextUtils.isEmpty(item.getHeadwearUrl())) {
      head_box_img.setVisibility(View.VISIBLE);
      c.c(FloatingApplication.getInstance(), item.getHeadwearUrl(), head_box_img);
    } else {
      head_box_img.setVisibility(View.GONE);
    }
    if (item.getListLabel() != null && item.getListLabel().size() > 0) {
      RecyclerView mTableRv = baseViewHolder.getView(R.id.rv_table_list);
      // A new label adapter and layout manager are built on every bind, so the strip always holds
      // exactly this user's labels.
      LabelInfoAdapter mTagAdapter = new LabelInfoAdapter(getContext());
      mTagAdapter.addData(item.getListLabel());
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
      linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
      mTableRv.setLayoutManager(linearLayoutManager);
      mTableRv.setAdapter(mTagAdapter);
    } else {
      RecyclerView mTableRv = baseViewHolder.getView(R.id.rv_table_list);
      // Clearing the adapter removes labels left over from the user this recycled row showed
      // before.
      mTableRv.setAdapter(null);
    }
    // indexOf uses equals, so with duplicate equal items only the first occurrence's index is
    // compared with the last index.
    if (getData().indexOf(item) == getData().size() - 1) {
      llyBottom.setVisibility(View.VISIBLE);
    }
    if (position == 0) {
      baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.main_text_color));
    } else if (position == 1) {
      baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
    } else if(position ==2){
      baseViewHolder.setTextColor(R.id.item_audience_tv_username, getContext().getResources().getColor(R.color.white));
    }
  }
}
