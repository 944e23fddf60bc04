/*
 * Turns the server's full user record into one stored User row and reads it back. save copies the
 * base profile and optional detail into a new row, stores the privacy settings, replaces whatever
 * row was stored, then hands the row to UserManager. load returns the first stored row, and
 * deleteAll empties the table. Each of these methods fetches a fresh DAO from DatabaseFactory
 * before using it, overwriting mDao.
 */
package os.imlive.floating.data.repository;

import java.util.List;

import os.imlive.floating.data.db.DatabaseFactory;
import os.imlive.floating.data.db.dao.UserDao;
import os.imlive.floating.data.model.User;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.model.UserBase;
import os.imlive.floating.data.model.UserDetail;
import os.imlive.floating.data.model.UserFull;
import os.imlive.floating.data.model.manager.UserManager;

/**
 * The signed-in user, kept in the user table.
 */
public class UserRepo {

    public UserDao mDao;

    public UserRepo() {
        mDao = DatabaseFactory.create().userDao();
    }

    /**
     * Keeps only this user: any stored row is deleted first, and it becomes the session's user.
     * Nothing is written without a user.
     */
    public void save(String token, UserFull userFull) {
        if (userFull == null || userFull.getUser() == null) {
            return;
        }
        UserBase base = userFull.getUser();
        User user = new User();
        user.setUid(base.getUid());
        user.setToken(token);
        user.setName(base.getName());
        user.setAvatar(base.getAvatar());
        user.setGender(base.getGender());
        user.setShortId(base.getShortId());
        // The cast narrows the profile's age to the row's int field.
        user.setAge((int) base.getAge());
        user.setCountry(base.getCountry());
        user.setHeadwearUrl(base.getHeadwearUrl());
        user.setLevelIcon(base.getLevelIcon());
        user.setLiangNum(base.getLiangNum());
        UserDetail detail = userFull.getUserDetail();
        // Without detail, bio and covers keep whatever the new User holds by default.
        if (detail != null) {
            user.setBio(detail.getBio());
            user.setCovers(detail.getCovers());
        }
        UserInfoSharedPreferences.setUserPrivacy(userFull.getUserPrivacy());
        mDao = DatabaseFactory.create().userDao();
        // Deleting before inserting leaves this user as the table's only row from this method,
        // which is why load can take the first row.
        mDao.deleteAll();
        mDao.insert(user);
        // The row is published to UserManager only after it is stored.
        UserManager.getInstance().setUser(user);
    }

    /**
     * Returns the stored user, or null when nobody is signed in.
     */
    public User load() {
        mDao = DatabaseFactory.create().userDao();
        List<User> list = mDao.loadAll();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public void deleteAll() {
        mDao = DatabaseFactory.create().userDao();
        mDao.deleteAll();
    }
}
