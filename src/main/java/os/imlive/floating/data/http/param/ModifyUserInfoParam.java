/*
 * Request body for profile edits, holding bio, birthday, country, avatar, a cover photo list, a
 * path, a name and gender, each mapped by Gson to its JSON key. There are two ways to fill it: the
 * seven-argument constructor, or the empty constructor followed by setters for just the values
 * being changed.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModifyUserInfoParam {

    @SerializedName("bio")
    public String mBio;

    /**
     * Boxed Long, so the birthday can stay null when the object is built with the empty
     * constructor.
     */
    @SerializedName("birthday")
    public Long mBirthday;

    @SerializedName("country")
    public String mCountry;

    /**
     * The avatar is sent under the key "head", not under a key named after the field.
     */
    @SerializedName("head")
    public String mAvatar;

    /**
     * The cover list goes out as "photoList"; the constructor and setter store the list reference
     * they are given.
     */
    @SerializedName("photoList")
    public List<String> mCovers;

    @SerializedName("path")
    public String mPath;

    @SerializedName("name")
    public String mUsername;

    @SerializedName("gender")
    public String gender;

    /**
     * Leaves every field null, so callers can set only the values they change.
     */
    public ModifyUserInfoParam() {
    }


    /**
     * Gender is not a parameter and stays null here; the primitive birthday is autoboxed into
     * mBirthday.
     */
    public ModifyUserInfoParam(String bio, long birthday, String country, String avatar, String path, String username, List<String> covers) {
        mBio = bio;
        mBirthday = birthday;
        mCountry = country;
        mAvatar = avatar;
        mUsername = username;
        mCovers = covers;
        this.mPath = path;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public String getBio() {
        return mBio;
    }

    public void setBio(String bio) {
        this.mBio = bio;
    }

    /**
     * Unboxes mBirthday, so this throws NullPointerException when no birthday has been set.
     */
    public long getBirthday() {
        return mBirthday;
    }

    public void setBirthday(long birthday) {
        this.mBirthday = birthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public void setCovers(List<String> covers) {
        this.mCovers = covers;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
