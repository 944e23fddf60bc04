/*
 * Draws up to three top PK contributors for one side of a PK match as a circular avatar with a
 * rank frame. The side comes from the constructor's type (0 or 1). The MVP uid, winning side and
 * win flag are set later by the caller. The setters only store fields, so rows pick up new values
 * on their next bind. Each bind first clears both images. It then applies the side's placeholder
 * and the rank frames, and swaps in greyscale avatars and blue frames if this side lost. Last, it
 * puts the MVP frame over the rank frame when this row's user is the winning side's MVP.
 */
package os.imlive.floating.ui.live.adapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.model.PKContribution;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.loader.ImageLoader;

public class AudienceVSAdapter extends BaseQuickAdapter<PKContribution, BaseViewHolder> {


  public FragmentActivity mFragmentActivity;
  /**
   * Which side this list shows. It is compared directly with winPart, so the two must use the same
   * numbering.
   */
  public int type = 0;
  public boolean isWin = false;
  public long mvpUid = -1;
  public int size = 0;
  /**
   * Winning side. The default of -1 matches neither type 0 nor 1, so no MVP frame is drawn until
   * setMvpUid is called.
   */
  public int winPart = -1;

  public AudienceVSAdapter(FragmentActivity activity, int type) {
    super(R.layout.item_audience_vs);
    this.mFragmentActivity = activity;
    this.type = type;
  }

  public void setMvpUid(long mvpUid, int winPart) {
    this.mvpUid = mvpUid;
    this.winPart = winPart;
  }

  public void setSize() {
    size = size;
  }

  public void setWin(boolean win) {
    isWin = win;
  }

  // 显示前三位
  @Override
  public void convert(@NonNull BaseViewHolder baseViewHolder, PKContribution item) {
    AppCompatImageView avatarImv = baseViewHolder.getView(R.id.item_audience_simple_iv_avatar);
    // Rows beyond the third return before the images are cleared, so a recycled holder at position
    // 3 or more keeps whatever it last showed.
    int position = baseViewHolder.getAdapterPosition();
    if (position >= 3) {
      return;
    }
    Log.e("vsadapter", "item" + item.toString() + "type" + type + "winpart" + winPart);
    AppCompatImageView head_box_img = baseViewHolder.getView(R.id.head_box_img);
    UserBase userBase = item.getUser();
    // Both images are cleared because later steps set them only in some branches, for example the
    // frame only when an avatar URL exists.
    head_box_img.setImageDrawable(null);
    avatarImv.setImageDrawable(null);
    // Type 0 uses the blue placeholder and type 1 the red one. Both sides use the red rank frames:
    // 1, 2 and 3 for positions 0, 1 and 2.
    if (type == 0) {

      if (userBase != null) {
        if (TextUtils.isEmpty(userBase.getAvatar())) {
          avatarImv.setImageResource(R.drawable.icon_vs_temp_blue);
        } else {
          ImageLoader.loadCircle(getContext(), userBase.getAvatar(), avatarImv, R.drawable.icon_vs_temp_blue);
          {
            switch (position) {
              case 0:
                head_box_img.setImageResource(R.drawable.bg_vs_audience_red_1);
                break;
              case 1:
                head_box_img.setImageResource(R.drawable.bg_vs_audience_red_2);
                break;
              case 2:
                head_box_img.setImageResource(R.drawable.bg_vs_audience_red_3);
                break;
            }

          }
        }
      } else {
        avatarImv.setImageResource(R.drawable.icon_vs_temp_blue);
      }
    } else if (type == 1) {
      if (userBase != null) {
        if (TextUtils.isEmpty(userBase.getAvatar())) {
          avatarImv.setImageResource(R.drawable.icon_vs_temp_red);
        } else {
          ImageLoader.loadCircle(getContext(), userBase.getAvatar(), avatarImv, R.drawable.icon_vs_temp_red);
          switch (position) {
            case 0:
              head_box_img.setImageResource(R.drawable.bg_vs_audience_red_1);
              break;
            case 1:
              head_box_img.setImageResource(R.drawable.bg_vs_audience_red_2);
              break;
            case 2:
              head_box_img.setImageResource(R.drawable.bg_vs_audience_red_3);
              break;
          }
        }
      } else {
        avatarImv.setImageResource(R.drawable.icon_vs_temp_red);
      }
    }
    if (isWin) {
      // Only the losing side is restyled. With winPart 1 and type 0, the avatars reload through
      // loadCircleBlackWhite and the frames switch to the blue set, replacing the red frames set
      // above.
      if (type != winPart) {
        if (userBase != null) {
          if (TextUtils.isEmpty(userBase.getAvatar())) {
            avatarImv.setImageResource(R.drawable.bg_vs_audience_blue_4);
          } else {
            ImageLoader.loadCircleBlackWhite(getContext(), userBase.getAvatar(), avatarImv, R.drawable.comm_head_round);
            {
              switch (position) {
                case 0:
                  head_box_img.setImageResource(R.drawable.bg_vs_audience_blue_1);
                  break;
                case 1:
                  head_box_img.setImageResource(R.drawable.bg_vs_audience_blue_2);
                  break;
                case 2:
                  head_box_img.setImageResource(R.drawable.bg_vs_audience_blue_3);
                  break;
              }

            }
          }
        } else {
          avatarImv.setImageResource(R.drawable.bg_vs_audience_blue_4);
        }
      }
    }
    // This check does not look at isWin, only at whether this side equals winPart. For an MVP row
    // it is applied last, so it overrides any rank frame.
    if (userBase != null && userBase.getUid() == mvpUid && type == winPart) {
      head_box_img.setImageResource(R.drawable.bg_vs_audience_mvp);
    }
  }
}
