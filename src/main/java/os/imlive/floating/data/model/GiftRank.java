/*
 * Holds one row of a gift ranking as Gson reads it: a long count plus the Relation, UserBase and
 * Live objects under keys relation, user and live. Live has only a getter. GiftRankInfo uses this
 * type both for its list rows and for the current user's own row.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物排行 单个用户信息
 */
public class GiftRank {

    @SerializedName("count")
    public long mCount;

    @SerializedName("relation")
    public Relation mRelation;

    @SerializedName("user")
    public UserBase mUser;

    @SerializedName("live")
    public Live mLive;

    public long getCount() {
        return mCount;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }

    public Live getLive() {
        return mLive;
    }
}
