/*
 * A mutable holder for a profile edit: the caller's uid and token plus the editable gender, bio,
 * name, avatar, country, birthday and cover list, each with a plain getter and setter and no JSON
 * key annotations.
 */
package os.imlive.floating.data.model;

import java.util.List;

public class UserInfoEdit {
    public long uid;
    public String token;
    public String gender;
    public String mBio;
    public String mUsername;
    public String mAvatar;
    public String mCountry;
    /**
     * A boxed Long, so it can be left null when no birthday is set, while the primitive uid
     * defaults to 0.
     */
    public Long mBirthday;
    public List<String> mCovers;


    public String getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getmAvatar() {
        return mAvatar;
    }

    public String getmBio() {
        return mBio;
    }

    public Long getmBirthday() {
        return mBirthday;
    }

    public String getmCountry() {
        return mCountry;
    }

    public List<String> getmCovers() {
        return mCovers;
    }

    public String getmUsername() {
        return mUsername;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setmBio(String mBio) {
        this.mBio = mBio;
    }

    public void setmBirthday(Long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setmCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list also show up here.
     */
    public void setmCovers(List<String> mCovers) {
        this.mCovers = mCovers;
    }

    public void setmUsername(String mUsername) {
        this.mUsername = mUsername;
    }
}
