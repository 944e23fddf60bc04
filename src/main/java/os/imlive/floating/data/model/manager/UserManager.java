/*
 * Holds the signed-in user in one shared instance and loads it lazily from storage on the first
 * getUser call after start or reset. The getMy accessors read through getUser and fall back to 0
 * or an empty string when no user is available. The update methods change fields on the cached
 * object in memory only.
 */
package os.imlive.floating.data.model.manager;

import java.util.List;

import app.data.user.store.IntentFactory;

import os.imlive.floating.data.model.User;

public class UserManager {

    public static UserManager getInstance() {
        return SingletonFactory.sInstance;
    }

    public static class SingletonFactory {
        public static UserManager sInstance = new UserManager();
    }

    /**
     * 通过此变量对象获取更新用户信息
     */
    public User mUser;

    private UserManager() {
    }

    /**
     * If loadUser returns null, mUser stays null and the next call tries loading again.
     */
    public User getUser() {
        if (mUser == null) {
            mUser = IntentFactory.loadUser();
        }
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void reset() {
        // Clearing the cache makes the next getUser reload from storage instead of returning the
        // old object.
        mUser = null;
    }

    public long getMyUid() {
        User user = this.getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0L;
    }

    public long getMyShortUid() {
        User user = this.getUser();
        if (user != null) {
            return user.getShortId();
        }
        return 0L;
    }

    public String getMyToken() {
        User user = this.getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    public long getLiangNum() {
        User user = this.getUser();
        if (user != null) {
            return user.getLiangNum();
        }
        return 0;
    }

    /**
     * These setters use mUser directly, without the lazy load, so getUser or setUser must have
     * left a non-null user first.
     */
    public void updateName(String name) {
        mUser.setName(name);
    }

    public void updateAvatar(String avatar) {
        mUser.setAvatar(avatar);
    }

    public void updateBirthday(long birthday) {
        mUser.setBirthday(birthday);
    }

    public void updateAge(int age) {
        mUser.setAge(age);
    }

    public void updateGender(String gender) {
        mUser.setGender(gender);
    }

    public void updateBio(String bio) {
        mUser.setBio(bio);
    }

    public void updateCovers(List<String> covers) {
        mUser.setCovers(covers);
    }

    public void updateCountry(String country) {
        mUser.setCountry(country);
    }

    public void updateLevelIcon(String levelIcon) {
        mUser.setLevelIcon(levelIcon);
    }

    public void updateHeadwear(String headwear) {
        mUser.setHeadwearUrl(headwear);
    }


}
