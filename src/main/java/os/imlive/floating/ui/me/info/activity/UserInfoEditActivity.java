/*
 * Keeps a working copy of my profile in the avatar, name, bio, birthday and covers fields;
 * readUserInfo fills them from a profile and showInfo draws them. Each edit changes those fields
 * and calls save, which sends all five together. This covers a name or bio back from
 * EditNameBioActivity, a picked date, a deleted or reordered photo, and an upload result. Only one
 * save is out at a time: a change made meanwhile is sent when that save returns, and the server's
 * reply then becomes the baseline the fields are reread from. Pictures come from the camera or the
 * album and go through FileUploadViewModel; photoTarget decides whether the returned url becomes
 * the avatar or a new photo.
 */
package os.imlive.floating.ui.me.info.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserDetail;
import os.imlive.floating.data.model.UserInfo;
import os.imlive.floating.data.model.UserInfoEdit;
import os.imlive.floating.data.model.UserPrivacy;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.loader.ImageLoader;
import os.imlive.floating.ui.base.BaseActivity;
import os.imlive.floating.ui.me.info.adapter.PhotoGridAdapter;
import os.imlive.floating.ui.widget.ChoosePhotoDialog;
import os.imlive.floating.ui.widget.dialog.CommDialog;
import os.imlive.floating.ui.widget.dialog.DatePickDialog;
import os.imlive.floating.util.DensityUtil;
import os.imlive.floating.util.PermissionUtils;
import os.imlive.floating.vm.FileUploadViewModel;
import os.imlive.floating.vm.UserViewModel;

import shared.app.base.tools.PhotoHelper;

/**
 * Edits my profile, starting from the "userInfo" extra: avatar, nickname, bio, birthday and
 * photos. Each change is saved on /user/set at once, with the whole profile; pictures are
 * uploaded first and saved by their url. Photos are deleted by tapping and reordered by dragging.
 */
public class UserInfoEditActivity extends BaseActivity {

    /**
     * Request code for EditNameBioActivity. Its result carries TYPE 0 for the nickname and any
     * other value for the bio.
     */
    public static final int REQUEST_EDIT_NAME_BIO = 2001;

    /**
     * At most this many photos; below it the grid ends with an add-photo cell (an empty string).
     */
    public static final int MAX_PHOTO = 9;

    /**
     * Values for photoTarget.
     */
    public static final int TARGET_AVATAR = 0;
    public static final int TARGET_PHOTO = 1;

    @BindView(R.id.avatar_img)
    public AppCompatImageView avatarImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.bio_tv)
    public TextView bioTv;
    @BindView(R.id.birthday_tv)
    public TextView birthdayTv;
    @BindView(R.id.photo_rv)
    public RecyclerView photoRv;

    /**
     * Profile last confirmed by the server, or the passed one before any save. A failed save
     * rereads the working fields from it.
     */
    public UserInfo userInfo;
    public UserViewModel userViewModel;
    public FileUploadViewModel fileUploadViewModel;
    public PhotoGridAdapter photoGridAdapter;
    /**
     * Grid cells: the covers plus, while there are fewer than MAX_PHOTO, one empty add cell at the
     * end. This same list object is handed to the adapter.
     */
    public List<String> photoCells = new ArrayList<>();
    public ChoosePhotoDialog choosePhotoDialog;
    public DatePickDialog datePickDialog;
    public CommDialog commDialog;

    /**
     * Working values sent by the next save; until the server answers, they may be ahead of
     * userInfo.
     */
    public String avatar;
    public String name;
    public String bio;
    /**
     * Milliseconds; null when unknown.
     */
    public Long birthday;
    /**
     * Non-empty photo urls, in display order.
     */
    public List<String> covers = new ArrayList<>();
    /**
     * What the picture being picked or uploaded is for: TARGET_AVATAR or TARGET_PHOTO.
     */
    public int photoTarget;
    /**
     * True from sending a save until its reply arrives.
     */
    public boolean saving;
    /**
     * Set when a change comes in while a save is on its way; it is sent once that save returns.
     */
    private boolean savePending;

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        userInfo = getIntent().getParcelableExtra("userInfo");
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        fileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Observed once; every upload posts its result here.
        fileUploadViewModel.getUploadState().observe(this, this::handleUpload);
        readUserInfo(userInfo);
    }

    /**
     * Takes the editable values from a profile; null leaves them as they are.
     */
    private void readUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        UserBase userBase = info.getUserBase();
        if (userBase != null) {
            avatar = userBase.getAvatar();
            name = userBase.getName();
        }
        // Each part is read only when present, so a missing detail keeps the current bio and
        // covers instead of clearing them.
        UserDetail detail = info.getUserDetail();
        if (detail != null) {
            bio = detail.getBio();
            covers = new ArrayList<>();
            if (detail.getCovers() != null) {
                for (String cover : detail.getCovers()) {
                    if (!TextUtils.isEmpty(cover)) {
                        covers.add(cover);
                    }
                }
            }
        }
        UserPrivacy privacy = info.getUserPrivacy();
        // A birthday of 0 or less counts as unknown and leaves the current value; birthday is
        // never set back to null here.
        if (privacy != null && privacy.getBirthday() > 0) {
            birthday = privacy.getBirthday();
        }
    }

    @Override
    public void initViews() {
        photoGridAdapter = new PhotoGridAdapter(photoCells, DensityUtil.getScreenWidth(), this::onPhotosDragged);
        // Three columns, so a full set of nine photos fills three rows.
        photoRv.setLayoutManager(new GridLayoutManager(this, 3));
        photoRv.setAdapter(photoGridAdapter);
        photoGridAdapter.getDraggableModule().setDragEnabled(true);
        photoGridAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                photoGridAdapter.startAnim(viewHolder.itemView, 1.0f, 0.95f);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                photoGridAdapter.dragEnd(viewHolder);
            }
        });
        // The empty add cell opens the picture chooser for a new photo; any other cell asks
        // whether to delete that photo.
        photoGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            String photo = photoGridAdapter.getItem(position);
            if (TextUtils.isEmpty(photo)) {
                showChoosePhotoDialog(TARGET_PHOTO);
            } else {
                showDeletePhotoDialog(photo);
            }
        });
        showInfo();
    }

    /**
     * Nothing to fetch: the profile arrives in the intent extra.
     */
    @Override
    public void loadData() {
    }

    /**
     * Redraws everything from the working fields and rebuilds the grid. For example, 4 covers give
     * 5 cells with the add cell last, while 9 covers give 9 cells and no add cell.
     */
    private void showInfo() {
        ImageLoader.loadCircle(FloatingApplication.getInstance(), avatar, avatarImg, R.drawable.comm_head_round);
        nameTv.setText(name != null ? name : "");
        bioTv.setText(!TextUtils.isEmpty(bio) ? bio : getString(R.string.bio_empty));
        // The birthday is shown in the device's time zone.
        birthdayTv.setText(birthday != null ? formatBirthday(birthday, "yyyy-MM-dd") : "");
        photoCells.clear();
        photoCells.addAll(covers);
        if (photoCells.size() < MAX_PHOTO) {
            photoCells.add("");
        }
        photoGridAdapter.setList(photoCells);
    }

    private static String formatBirthday(long millis, String pattern) {
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * After a drag the photos keep the new order, whatever cell the add cell was dropped on.
     */
    private void onPhotosDragged() {
        // Reads the new order from the adapter's data, skipping the empty add cell.
        List<String> ordered = new ArrayList<>();
        for (String cell : photoGridAdapter.getData()) {
            if (!TextUtils.isEmpty(cell)) {
                ordered.add(cell);
            }
        }
        // An unchanged order needs no save; showInfo just puts the add cell back at the end.
        if (!ordered.equals(covers)) {
            covers = ordered;
            save();
        } else {
            showInfo();
        }
    }

    /**
     * Deletes only after confirmation. remove takes the first equal url, so when the same url
     * appears twice only one copy goes.
     */
    private void showDeletePhotoDialog(String photo) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(v -> {
            commDialog.dismiss();
            covers.remove(photo);
            save();
        }, R.string.edit_delete_photo_confirm, null, R.string.cancel, R.string.delete, R.string.remind);
    }

    /**
     * photoTarget is set before the dialog opens, so the later upload result goes to whichever row
     * opened the chooser last.
     */
    private void showChoosePhotoDialog(int target) {
        photoTarget = target;
        if (choosePhotoDialog == null) {
            choosePhotoDialog = new ChoosePhotoDialog();
            choosePhotoDialog.setTakePhotoListener(v -> {
                choosePhotoDialog.dismissAllowingStateLoss();
                // The camera needs its permission first; after granting the user taps again.
                if (!PermissionUtils.hasStorageCameraPermission(this)) {
                    PermissionUtils.checkStorageCameraPermission(this);
                    return;
                }
                PhotoHelper.getInstance().takePhoto(this);
            });
            choosePhotoDialog.setAlbumListener(v -> {
                choosePhotoDialog.dismissAllowingStateLoss();
                PhotoHelper.getInstance().openAlbum(this);
            });
            choosePhotoDialog.setCancelListener(v -> choosePhotoDialog.dismissAllowingStateLoss());
        }
        // Showing a dialog fragment that is already added would throw, so a second tap is ignored
        // while it is up.
        if (!choosePhotoDialog.isAdded()) {
            choosePhotoDialog.show(getSupportFragmentManager(), "choosePhotoDialog");
        }
    }

    /**
     * The dialog is built once with the birthday of that moment; later openings pass the current
     * value through showDateDialog.
     */
    private void showDatePickDialog() {
        // DatePickDialog reads the date as "yyyy-M-d" with a 1-based month.
        String initDate = birthday != null ? formatBirthday(birthday, "yyyy-M-d") : "";
        if (datePickDialog == null) {
            datePickDialog = new DatePickDialog(this, initDate);
        }
        datePickDialog.showDateDialog(v -> {
            datePickDialog.dismiss();
            try {
                // The chosen date is parsed in the device's time zone. An unparsable string toasts
                // data_error and changes nothing.
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(datePickDialog.getBirthday());
                if (date != null) {
                    birthday = date.getTime();
                    save();
                }
            } catch (ParseException e) {
                FloatingApplication.getInstance().showToast(R.string.data_error);
            }
        }, initDate);
    }

    /**
     * type 0 edits the nickname and 1 the bio; the edited text comes back in onActivityResult.
     */
    private void editNameBio(int type, String content) {
        Intent intent = new Intent(this, EditNameBioActivity.class);
        intent.putExtra(EditNameBioActivity.TYPE, type);
        intent.putExtra(EditNameBioActivity.CONTENT, content);
        startActivityForResult(intent, REQUEST_EDIT_NAME_BIO);
    }

    /**
     * A missing file toasts data_error and starts nothing; otherwise a progress dialog stays up
     * until handleUpload closes it.
     */
    private void upload(File file) {
        if (file == null || !file.exists()) {
            FloatingApplication.getInstance().showToast(R.string.data_error);
            return;
        }
        showDialogWith(R.string.edit_uploading);
        fileUploadViewModel.upload(this, file);
    }

    /**
     * Runs for every upload result. photoTarget sends the url to the avatar or appends it to
     * covers. When nine covers are already there, the url is not added, but a save is still sent.
     */
    private void handleUpload(BaseResponse<String> response) {
        cancelDialog();
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            return;
        }
        String url = response.getData();
        // An empty url ends here, with no save.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (photoTarget == TARGET_AVATAR) {
            avatar = url;
        } else if (covers.size() < MAX_PHOTO) {
            covers.add(url);
        }
        save();
    }

    /**
     * Sends the whole editable profile. The views follow what the server returns; a failed save
     * puts back the profile last saved.
     */
    private void save() {
        // Example: a delete arrives while a birthday save is out. savePending is set; when the
        // birthday reply comes, that reply is otherwise ignored and a second save sends the state
        // with the deletion.
        if (saving) {
            savePending = true;
            return;
        }
        saving = true;
        UserInfoEdit edit = new UserInfoEdit();
        edit.setmAvatar(avatar);
        edit.setmUsername(name);
        edit.setmBio(bio);
        edit.setmBirthday(birthday);
        // A copy is sent, so edits made while this save is out do not change its list.
        edit.setmCovers(new ArrayList<>(covers));
        userViewModel.modifyUserInfo(edit).observe(this, response -> {
            saving = false;
            // While the views are unbound, the reply is dropped and any pending change is not
            // sent.
            if (nameTv == null) {
                return;
            }
            if (savePending) {
                savePending = false;
                save();
                return;
            }
            if (response.succeed()) {
                // A success with no data clears userInfo. A later failure then has no profile to
                // reread and leaves the working fields as they are.
                if (response.getData() != null) {
                    userInfo = response.getData();
                    readUserInfo(userInfo);
                } else {
                    userInfo = null;
                }
                // UserManager gets the values now in the fields, which after readUserInfo are the
                // server's.
                updateUserManager();
                FloatingApplication.getInstance().showToast(R.string.edit_save_success);
            } else {
                // A failure rolls the fields back to userInfo; a deleted photo, for example,
                // reappears in the grid.
                readUserInfo(userInfo);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            showInfo();
        });
    }

    /**
     * Puts the saved values into the signed-in user that other screens read.
     */
    private void updateUserManager() {
        // Nothing is written while UserManager holds no user.
        UserManager manager = UserManager.getInstance();
        if (manager.getUser() == null) {
            return;
        }
        manager.updateAvatar(avatar);
        manager.updateName(name);
        manager.updateBio(bio);
        manager.updateCovers(new ArrayList<>(covers));
        // Without a birthday, the stored birthday and age stay as they were.
        if (birthday != null) {
            manager.updateBirthday(birthday);
            manager.updateAge(ageOf(birthday));
        }
    }

    /**
     * Whole years from the birthday to today, both read in the default time zone. Example: a
     * birthday 20 calendar years back that falls on a later day of this month gives 20 - 1 = 19.
     * The result is clamped at 0, so a future birthday gives 0.
     */
    private static int ageOf(long birthdayMillis) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthdayMillis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(0, age);
    }

    /**
     * Copies a picked gallery image into the cache so it can be uploaded as a file.
     */
    private File copyToCache(Uri uri) {
        // Each pick gets a new cache file named by the current time.
        File file = new File(getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream returns null, which upload reports as data_error; any read or write
            // error also returns null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled camera, album or editor result changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PhotoHelper.REQUEST_CAMERA) {
            // The camera writes to PhotoHelper's cameraFile, and upload checks that the file
            // exists.
            upload(PhotoHelper.getInstance().cameraFile);
        } else if (requestCode == PhotoHelper.REQUEST_ALBUM) {
            if (data != null && data.getData() != null) {
                upload(copyToCache(data.getData()));
            }
        } else if (requestCode == REQUEST_EDIT_NAME_BIO && data != null) {
            // A result without TYPE reads as 0, the nickname.
            int type = data.getIntExtra(EditNameBioActivity.TYPE, 0);
            String content = data.getStringExtra(EditNameBioActivity.CONTENT);
            if (type == 0) {
                // A nickname cannot be blank; EditNameBioActivity already disables Done for it.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                    return;
                }
                name = content;
            } else {
                bio = content;
            }
            // Only one field has changed, but the whole profile is saved.
            save();
        }
    }

    @OnClick({R.id.back_img, R.id.avatar_ll, R.id.name_ll, R.id.bio_ll, R.id.birthday_ll})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.avatar_ll) {
            showChoosePhotoDialog(TARGET_AVATAR);
        } else if (id == R.id.name_ll) {
            editNameBio(0, name);
        } else if (id == R.id.bio_ll) {
            editNameBio(1, bio);
        } else if (id == R.id.birthday_ll) {
            showDatePickDialog();
        }
    }
}
