/*
 * Bundles four parts of a user profile, base info, detail, privacy and relation, as nested objects
 * that Gson fills from the "user", "detail", "privacy" and "relation" keys. As a Parcelable it
 * hands the work to each part. writeToParcel writes the four parts as nested parcelables, and the
 * Parcel constructor reads them back in the same order, each with its own class's loader. A part
 * that is null when written comes back null.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserFull implements Parcelable {
    @SerializedName("user")
    public UserBase mUser;

    @SerializedName("detail")
    public UserDetail mUserDetail;

    @SerializedName("privacy")
    public UserPrivacy mUserPrivacy;

    @SerializedName("relation")
    public Relation mRelation;

    /**
     * The order user, detail, privacy, relation must stay in step with writeToParcel. Swapping two
     * reads would hand a part of one type to a field of another and fail with a
     * ClassCastException.
     */
    public UserFull(Parcel in) {
        mUser = in.readParcelable(UserBase.class.getClassLoader());
        mUserDetail = in.readParcelable(UserDetail.class.getClassLoader());
        mUserPrivacy = in.readParcelable(UserPrivacy.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
    }

    public static final Creator<UserFull> CREATOR = new Creator<UserFull>() {
        @Override
        public UserFull createFromParcel(Parcel in) {
            return new UserFull(in);
        }

        @Override
        public UserFull[] newArray(int size) {
            return new UserFull[size];
        }
    };

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public UserDetail getUserDetail() {
        return mUserDetail;
    }

    public UserPrivacy getUserPrivacy() {
        return mUserPrivacy;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }

    public void setUserDetail(UserDetail userDetail) {
        mUserDetail = userDetail;
    }

    public void setUserPrivacy(UserPrivacy userPrivacy) {
        mUserPrivacy = userPrivacy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each part's class name and then that part's own fields through
        // its writeToParcel, passing flags along.
        dest.writeParcelable(mUser, flags);
        dest.writeParcelable(mUserDetail, flags);
        dest.writeParcelable(mUserPrivacy, flags);
        dest.writeParcelable(mRelation, flags);
    }
}
