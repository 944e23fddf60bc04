/*
 * Renders the grid of anchor "more" actions by mapping each LiveResourceInfo url key to a label
 * and an icon. Fixed actions use drawables resolved once in the constructor. Toggle actions
 * (mirror, flash, camera flip, face effect, mount) choose among two or three of those drawables
 * from status fields on the item. "live_share", "task" and unknown keys use the item's own name
 * and image URL through ImageLoadHelper. The "carconfig" branch first copies the current user's
 * show-car value into the item, so binding can change the data it renders.
 */
package os.imlive.floating.ui.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import image.support.util.loader.ImageLoadHelper;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.model.LiveResourceInfo;
import os.imlive.floating.data.model.UserInfo;

public class LiveResourceChildAdapter extends BaseQuickAdapter<LiveResourceInfo, BaseViewHolder> {

    /**
     * These drawables are resolved once per adapter and shared by every row, so binding does no
     * resource lookups.
     */
    public Drawable eautyDrawable;

    public Drawable mirrorOnDrawable;

    public Drawable mirrorOffDrawable;

    public Drawable flashOnDrawable;

    public Drawable flashOffDrawable;

    public Drawable flashUnableDrawable;

    public Drawable cameraAfterDrawable;

    public Drawable cameraFrontDrawable;

    public Drawable fontSizeDrawable;

    public Drawable mountShowDrawable;

    public Drawable mountHideDrawable;

    public Drawable lianMaiDrawable;

    public Drawable faceEffectOpenDrawable;

    public Drawable faceEffectCloseDrawable;

    public Drawable wishListDrawable;

    public LiveResourceChildAdapter(Context context) {
        super(R.layout.item_live_resouce_child);
        // The context is used only here to read resources and is not stored.
        Resources resources = context.getResources();
        eautyDrawable = resources.getDrawable(R.drawable.btn_live_more_beauty);
        mirrorOnDrawable = resources.getDrawable(R.drawable.btn_live_more_mirror_on);
        mirrorOffDrawable = resources.getDrawable(R.drawable.btn_live_more_mirror_close);

        flashOnDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_open);
        flashOffDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_close);
        flashUnableDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_unable);

        cameraAfterDrawable = resources.getDrawable(R.drawable.btn_live_more_camera_after);
        cameraFrontDrawable = resources.getDrawable(R.drawable.btn_live_more_camera_front);
        fontSizeDrawable = resources.getDrawable(R.drawable.live_font_size);
        mountShowDrawable = resources.getDrawable(R.drawable.icon_mount_show);
        mountHideDrawable = resources.getDrawable(R.drawable.icon_mount_hide);
        lianMaiDrawable = resources.getDrawable(R.drawable.btn_live_more_lianmai);
        faceEffectOpenDrawable = resources.getDrawable(R.drawable.icon_open_face_effect);
        faceEffectCloseDrawable = resources.getDrawable(R.drawable.icon_close_face_effect);
        wishListDrawable = resources.getDrawable(R.drawable.icon_host_challenge);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LiveResourceInfo liveResourceInfo) {
        AppCompatTextView moreTv = baseViewHolder.getView(R.id.anchor_more_tv);
        AppCompatImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        AppCompatImageView ivHot = baseViewHolder.getView(R.id.iv_hot);
        // INVISIBLE keeps the badge's layout space, so labels stay aligned whether or not it
        // shows. It is reset on every bind because holders are recycled, and only "mike" shows it.
        ivHot.setVisibility(View.INVISIBLE);
        if ("beauty".equals(liveResourceInfo.getUrl())) {
            moreTv.setText(R.string.beauty);
            ivImg.setImageDrawable(eautyDrawable);
        } else if ("image".equals(liveResourceInfo.getUrl())) {
            // Only mirrorStatus 1 counts as on; 0 or any other value is off.
            setIsMirror(liveResourceInfo.getMirrorStatus() == 1, moreTv, liveResourceInfo, ivImg);
        } else if ("flashlamp".equals(liveResourceInfo.getUrl())) {
            // The first argument is the negation of isClick, so the greyed flash_unable icon shows
            // when isClick is false. For example, isClick true with flashStatus 1 passes (false,
            // true) and shows flash_on.
            setFlash(!liveResourceInfo.isClick(), liveResourceInfo.getFlashStatus() == 1, moreTv, liveResourceInfo, ivImg);
        } else if ("flip".equals(liveResourceInfo.getUrl())) {
            // Only flipStatus 1 selects the camera_after pair; any other value shows camera_front.
            setCarema(liveResourceInfo.getFlipStatus() == 1, moreTv, liveResourceInfo, ivImg);
        } else if ("live_share".equals(liveResourceInfo.getUrl())) {
            moreTv.setText(liveResourceInfo.getName());
            ImageLoadHelper.loadImage(getContext(), liveResourceInfo.getImgUrl(), ivImg);
        } else if ("task".equals(liveResourceInfo.getUrl())) {
            moreTv.setText(liveResourceInfo.getName());
            ImageLoadHelper.loadImage(getContext(), liveResourceInfo.getImgUrl(), ivImg);
        } else if ("largefont".equals(liveResourceInfo.getUrl())) {
            moreTv.setText(R.string.font);
            ivImg.setImageDrawable(fontSizeDrawable);
        } else if ("mike".equals(liveResourceInfo.getUrl())) {
            moreTv.setText(R.string.lian_mai);
            ivHot.setVisibility(View.VISIBLE);
            ivImg.setImageDrawable(lianMaiDrawable);
        } else if ("myotee".equals(liveResourceInfo.getUrl())) {
            moreTv.setText(R.string.face_effect);
            // Only faceEffectStatus 1 shows the open icon; the label is the same in both states.
            ivImg.setImageDrawable(liveResourceInfo.getFaceEffectStatus() == 1 ? faceEffectOpenDrawable : faceEffectCloseDrawable);
        } else if ("wish_list".equals(liveResourceInfo.getUrl())) {
            moreTv.setText(R.string.host_to_challenge);
            ivImg.setImageDrawable(wishListDrawable);
        } else if ("carconfig".equals(liveResourceInfo.getUrl())) {
            // When an application user exists, its show-car value replaces the item's mountStatus.
            // Otherwise the item keeps whatever mountStatus it already had.
            UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                liveResourceInfo.setMountStatus(userInfo.getShowCar());
            }
            setMount(liveResourceInfo.getMountStatus() == 1, moreTv, ivImg);
        } else {
            moreTv.setText(liveResourceInfo.getName());
            ImageLoadHelper.loadImage(getContext(), liveResourceInfo.getImgUrl(), ivImg);
        }
    }

    /**
     * Chooses the pair from flipStatus alone: true gives camera_after, false gives camera_front.
     */
    public void setCarema(boolean flipStatus, AppCompatTextView moreTv, LiveResourceInfo liveResourceInfo, AppCompatImageView ivImg) {
        if (flipStatus) {
            moreTv.setText(R.string.camera_after);
            ivImg.setImageDrawable(cameraAfterDrawable);
        } else {
            moreTv.setText(R.string.camera_front);
            ivImg.setImageDrawable(cameraFrontDrawable);
        }
    }

    /**
     * The three states are checked in order, and the first flag wins. For example, (true, true)
     * shows flash_unable, and (false, true) shows flash_on.
     */
    public void setFlash(boolean isClick, boolean flashStatus, AppCompatTextView moreTv, LiveResourceInfo liveResourceInfo, AppCompatImageView ivImg) {
        if (isClick) {
            moreTv.setText(R.string.flash);
            ivImg.setImageDrawable(flashUnableDrawable);
        } else if (flashStatus) {
            moreTv.setText(R.string.flash_on);
            ivImg.setImageDrawable(flashOnDrawable);
        } else {
            moreTv.setText(R.string.flash_off);
            ivImg.setImageDrawable(flashOffDrawable);
        }
    }

    /**
     * The pair shown is the opposite of the status: true gets the mirror_off string and icon, and
     * false gets mirror_on.
     */
    public void setIsMirror(boolean mirrorStatus, AppCompatTextView moreTv, LiveResourceInfo liveResourceInfo, AppCompatImageView ivImg) {
        if (mirrorStatus) {
            moreTv.setText(R.string.mirror_off);
            ivImg.setImageDrawable(mirrorOffDrawable);
        } else {
            moreTv.setText(R.string.mirror_on);
            ivImg.setImageDrawable(mirrorOnDrawable);
        }
    }

    /**
     * Likewise inverted: showCar true gets the mount_hide pair, and false gets mount_show.
     */
    public void setMount(boolean showCar, AppCompatTextView moreTv, AppCompatImageView ivImg) {
        if (showCar) {
            moreTv.setText(R.string.mount_hide);
            ivImg.setImageDrawable(mountHideDrawable);
        } else {
            moreTv.setText(R.string.mount_show);
            ivImg.setImageDrawable(mountShowDrawable);
        }
    }
}
