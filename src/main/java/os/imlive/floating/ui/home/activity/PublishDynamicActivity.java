/*
 * Lets the user write a text post, optionally with one photo, and publish it. The photo comes from
 * the camera or the album through a choice dialog and PhotoHelper. onActivityResult starts a crop,
 * and under request 1008 takes the cropped file, shows it and sets publishType to 1. Publishing
 * with a photo first uploads the file through FileUploadViewModel, then passes the returned data
 * as the cover to DynamicViewModel.publishDynamic. Without a photo it publishes with an empty
 * cover. The picker, the remove button and the publish path share uploadPhotoFile and publishType.
 * A successful publish sets RESULT_OK and finishes the screen.
 */
package os.imlive.floating.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kit.core.app.util.ContextHolder;

import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.WonderfulDynamicModel;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.widget.dialog.CommListDialog;
import os.imlive.floating.util.MobAgent;
import os.imlive.floating.vm.DynamicViewModel;
import os.imlive.floating.vm.FileUploadViewModel;

import shared.app.base.tools.ImageLoadHelper;
import shared.app.base.tools.PhotoHelper;
import shared.app.base.tools.ToastUtil;

/**
 * Implements TextWatcher only to keep the character counter current.
 */
public class PublishDynamicActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_content)
    public AppCompatEditText  mContent;
    @BindView(R.id.tv_content_count)
    public AppCompatTextView  mContentCount;
    @BindView(R.id.iv_dynamic_photo)
    public AppCompatImageView mDynamicPhoto;
    @BindView(R.id.iv_remove)
    public AppCompatImageView mRemove;

    /**
     * Both view models are created in initVariables and must exist before any publish tap.
     */
    public FileUploadViewModel mFileUploadViewModel;
    public DynamicViewModel    mDynamicViewModel;

    /**
     * The order of these labels matches the dialog positions: 0 is camera, 1 is album.
     */
    public List<String> texts;
    public CommListDialog photoDialog; //图片选择弹窗

    /**
     * Set to 1 in onActivityResult whenever a file is held, and reset to 0 by the remove button.
     */
    public int publishType = 0;//发布类型 0文本 1文本+图片
    public Bitmap  bitmap;//文件上传Bitmap

    /**
     * Null means no photo is attached. publishDynamic uses this to decide whether to upload first.
     */
    public File    uploadPhotoFile = null;


    public static void start(Context context) {
        Intent starter = new Intent(context, PublishDynamicActivity.class);
        context.startActivity(starter);
    }

    /**
     * Uses request code 1000. A successful publish answers it with RESULT_OK.
     */
    public static void startForResult(Activity context) {
        Intent starter = new Intent(context, PublishDynamicActivity.class);
        context.startActivityForResult(starter, 1000);
    }

    /**
     * The label list is rebuilt on each call, but the dialog is created only once. The lambda
     * reads the photoDialog field, which is already assigned before any item can be tapped.
     */
    private void initPhotoDialog() {
        texts = new ArrayList<>();
        texts.add(getString(R.string.take_photo));
        texts.add(getString(R.string.choose_from_album));
        if (photoDialog == null) {
            photoDialog = new CommListDialog(this, (position, text) -> {
                photoDialog.dismiss();
                switch (position) {
                    case 0:
                        //图片拍照上传
                        PhotoHelper.getInstance().takePhoto(this);
                        break;
                    case 1:
                        //图片选择上传
                        PhotoHelper.getInstance().openAlbum(this);
                        break;
                    default:
                        break;
                }
            });
        }

        photoDialog.showDialogList(texts);
    }

    @OnClick({R.id.iv_dynamic_photo, R.id.iv_remove, R.id.iv_close, R.id.bt_publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_publish://  动态发布
                publishDynamic();
                break;
            case R.id.iv_dynamic_photo:
                initPhotoDialog();
                break;
            case R.id.iv_remove:
                // Drops the attached file, resets the type and puts the placeholder image back.
                mRemove.setVisibility(View.GONE);
                uploadPhotoFile = null;
                //重置为0
                publishType = 0;
                ImageLoadHelper.loadImage(this, R.mipmap.add_photo_bg, mDynamicPhoto);
                //图片删除
                break;
            default:
                break;
        }
    }

    //发布动态
    private void publishDynamic() {


        // nickName holds the trimmed post text.
        String nickName = mContent.getText().toString().trim();
        // Rejects the tap only when the text is empty and there is also no photo, so a post with
        // only a photo is allowed.
        if (TextUtils.isEmpty(nickName) && null==uploadPhotoFile) {
            Context appContext = ContextHolder.get().getApplicationContext();
            // Reuses the shared toast, so repeated taps replace its text instead of stacking new
            // toasts.
            if (ToastUtil.toast == null) {
                ToastUtil.toast = Toast.makeText(appContext, appContext.getString(R.string.please_input_content), Toast.LENGTH_SHORT);
            } else {
                ToastUtil.toast.setText(appContext.getString(R.string.please_input_content));
            }
            ToastUtil.toast.show();
            return;
        }

        // The dialog is closed by cancelDialog when the upload fails, and in upload() after the
        // publish answer.
        showDialogWith(R.string.publishing);

        if (null != uploadPhotoFile) {
            String path = uploadPhotoFile.getPath();
            mFileUploadViewModel.upload(this, uploadPhotoFile);
            // The state keeps the last result: it is cleared so that only this upload's result
            // publishes.
            mFileUploadViewModel.getUploadState().removeObservers(this);
            mFileUploadViewModel.getUploadState().setValue(null);
            // The null check skips the value cleared just above. On success, getData() becomes the
            // post's cover.
            mFileUploadViewModel.getUploadState().observe(this, res -> {
                if (res == null) {
                    return;
                }
                if (res.succeed()) {
                    publish(nickName, res.getData());
                } else {
                    cancelDialog();
                }
            });
        } else {
            publish(nickName, "");
        }
        // Runs once for every accepted tap, before the upload or publish result arrives.
        MobAgent.pushClickMomentsCreate(this);
    }

    //发布动态
    private void publish(String content, String cover) {
        WonderfulDynamicModel dynamicModel = new WonderfulDynamicModel();
        dynamicModel.setPublishType(publishType);
        // The publish answer goes to upload(), which ends the flow.
        mDynamicViewModel.publishDynamic(content,cover).observe(this, baseResponse -> upload(baseResponse));
    }

    private void upload(BaseResponse baseResponse) {
        // Closes the progress dialog in both branches. Only success sets RESULT_OK and finishes.
        // Failure keeps the screen open so the user can retry.
        if (baseResponse.succeed()) {
            cancelDialog();
            setResult(Activity.RESULT_OK);
            ToastUtil.showSuccess(getString(R.string.publish_success));
            finish();
        } else {
            cancelDialog();
            ToastUtil.showFail(getString(R.string.publish_fail));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

        // Both view models are scoped to this activity.
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        mDynamicViewModel = new ViewModelProvider(this).get(DynamicViewModel.class);
    }

    @Override
    public void initViews() {
        // Keeps the counter in step with the text from the first edit on.
        mContent.addTextChangedListener(this);

        ImageLoadHelper.loadImage(this, R.mipmap.add_photo_bg, mDynamicPhoto);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: 12 characters show as "12" followed by the text_count string.
        mContentCount.setText(s.length() + getString(R.string.text_count));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results change nothing here, but super is still called.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004: //相机
                {
                    try {
                        // Crops the camera file. The cropped result is handled under request 1008
                        // below.
                        PhotoHelper.getInstance().startCrop(this, PhotoHelper.getInstance().cameraFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 1005: //相册的原图
                {
                    if (data != null) {
                        Uri selectUri = data.getData();
                        // 查询相册图片的本地路径
                        String path;
                        try {
                            // Looks up the picked image's file path through the "_data" column of
                            // the content URI.
                            String[] projection = {"_data"};
                            Cursor cursor = new CursorLoader(this, selectUri, projection, null, null, null).loadInBackground();
                            if (cursor != null && cursor.moveToNext()) {
                                int columnIndex = cursor.getColumnIndex("_data");
                                // moveToNext has already landed on the first row, so moveToFirst
                                // keeps the same row.
                                cursor.moveToFirst();
                                path = cursor.getString(columnIndex);
                            } else {
                                path = "";
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            path = "";
                        }
                        // An empty path leaves uploadPhotoFile as it was.
                        if (!TextUtils.isEmpty(path)) {
                            // Either way publishType ends as 1 below, because a file is now held.
                            if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg")) {
                                //文件类型为图片
                                publishType = 1;
                            }
                            uploadPhotoFile = new File(path);
                            try {
                                PhotoHelper.getInstance().startCrop(this, uploadPhotoFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;


                //剪切完成
                case 1008:
                    // Takes the crop output path from PhotoHelper as the file to upload.
                    uploadPhotoFile = new File(PhotoHelper.getInstance().cropPath);
                    //重新构建图片文件路径进行上传，然后显示
                    String path = uploadPhotoFile.getPath();
                     break;
                default:
                    break;
            }

            if (null != uploadPhotoFile) {
                // Shows whatever file is held after any OK result. After 1005 the uncropped pick
                // appears until 1008 replaces it. decodeFile returns null for an undecodable file,
                // which clears the image.
                bitmap = BitmapFactory.decodeFile(uploadPhotoFile.getPath());
                mDynamicPhoto.setImageBitmap(bitmap);
                mRemove.setVisibility(View.VISIBLE);
                //重置为1
                publishType = 1;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
