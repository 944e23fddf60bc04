/*
 * Stores a user's profile and token as rows of the Room table "user", keyed by uid. Room maps each
 * public field to the column named in its @ColumnInfo annotation, so those names make up the
 * schema. The class-level ListConverter turns the covers list into a value the database can hold.
 * The getters and setters only read and write these fields.
 */
package os.imlive.floating.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import os.imlive.floating.data.db.converter.ListConverter;

@Entity(tableName = "user")//定义表名
@TypeConverters(ListConverter.class)//定义转换类
public class User {
    /**
     *"age":20,
     * "avatar":"头像地址",
     * "bio":"个性签名",
     * "birthday":1546272000000,
     * "covers":"封面地址列表",
     * "country":"国家",
     * "gender":"gender",
     * "name":"昵称",
     * "headwearUrl":"http://..."
     * "token":"用户token",
     */

    @PrimaryKey //主键
    @ColumnInfo(name = "uid")//定义字段名
    public long mUid;

    @ColumnInfo(name = "token")
    public String mToken;

    @ColumnInfo(name = "name")
    public String mName;

    @ColumnInfo(name = "bio")
    public String mBio;
    @ColumnInfo(name = "avatar")
    public String mAvatar;
    @ColumnInfo(name = "gender")
    public String mGender;
    @ColumnInfo(name = "short_id")
    public long mShortId; //100002
    @ColumnInfo(name = "age")
    public int mAge;//年龄
    @ColumnInfo(name = "country")
    public String mCountry;//国籍
    @ColumnInfo(name = "headwearUrl")
    public String headwearUrl;//头饰
    @ColumnInfo(name = "birthday")
    public long mBirthday;//生日
    @ColumnInfo(name = "level_icon")
    public String mLevelIcon; // 这个是个字符串 "玩咖:1:0"

    /**
     * The column is named auspiciousNum while the field and accessors use LiangNum, so queries
     * must use the column name. The value is 0 when none is set.
     */
    @ColumnInfo(name = "auspiciousNum")
    public long mLiangNum; // 吉祥号 828828 可以没有

    /**
     * Room cannot store a List directly, so the ListConverter named on the class converts it to
     * and from a column value whenever rows are written or read.
     */
    @ColumnInfo(name = "covers")
    public List<String> mCovers;

    public int getAge() {
        return mAge;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }


    public List<String> getCovers() {
        return mCovers;
    }

    public String getGender() {
        return mGender;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public long getLiangNum() {
        return mLiangNum;
    }

    public String getName() {
        return mName;
    }

    public long getShortId() {
        return mShortId;
    }

    public String getToken() {
        return mToken;
    }

    public long getUid() {
        return mUid;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public void setCountry(String country) {
        mCountry = country;
    }



    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setHeadwearUrl(String url) {
        this.headwearUrl = url;
    }

    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    public void setLiangNum(long liangNum) {
        mLiangNum = liangNum;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShortId(long shortId) {
        mShortId = shortId;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Changing the uid changes the primary key, so a second object with an uid that is already
     * stored clashes with the existing row.
     */
    public void setUid(long uid) {
        mUid = uid;
    }
}
