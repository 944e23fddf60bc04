/*
 * Describes one anchor entry in a list. It holds live info, relation and user base as nested
 * Parcelables, plus tag colour, bio, distance and city, all mapped from JSON by Gson. It can be
 * passed between components as a Parcelable and shown by a multi-type list adapter, which reads
 * getItemType to choose a layout. The Parcel constructor and writeToParcel must keep the same
 * seven-field order.
 */
package os.imlive.floating.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class Anchor implements Parcelable, MultiItemEntity {
    /**
     * 直播信息
     */
    @SerializedName("live")
    public Live mLive;

    /**
     * 关系
     */
    @SerializedName("relation")
    public Relation mRelation;

    /**
     * 用户信息
     */
    @SerializedName("user")
    public UserBase mUserBase;

    /**
     * 随机颜色
     */
    @SerializedName("randomTagColor")
    public int randomTagColor;


    /**
     * 个人信息
     */
    @SerializedName("bio")
    public String bio;

    @SerializedName("distance")
    public long distance;

    @SerializedName("city")
    public String city;

    /**
     * No-argument constructor for code that builds an Anchor directly, and for Gson.
     */
    public Anchor() {
    }

    public Anchor(Parcel in) {
        // Nested objects are read with their own class loaders; writeParcelable stores a marker
        // for a null object, so any of these three fields can come back null.
        mLive = in.readParcelable(Live.class.getClassLoader());
        mRelation = in.readParcelable(Relation.class.getClassLoader());
        mUserBase = in.readParcelable(UserBase.class.getClassLoader());
        randomTagColor = in.readInt();
        bio = in.readString();
        // distance is a long on both sides (writeLong and readLong), so large values survive the
        // round trip.
        distance = in.readLong();
        city = in.readString();
    }

    public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
        @Override
        public Anchor createFromParcel(Parcel in) {
            return new Anchor(in);
        }

        @Override
        public Anchor[] newArray(int size) {
            return new Anchor[size];
        }
    };

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUserBase() {
        return mUserBase;
    }

    public int getRandomTagColor() {
        return randomTagColor;
    }

    public String getBio() {
        return bio;
    }

    public long getDistance() {
        return distance;
    }

    public String getCity() {
        return city;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public void setRandomTagColor(int randomTagColor) {
        this.randomTagColor = randomTagColor;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(mLive, flags);
        dest.writeParcelable(mRelation, flags);
        dest.writeParcelable(mUserBase, flags);
        dest.writeInt(randomTagColor);
        dest.writeString(bio);
        dest.writeLong(distance);
        dest.writeString(city);
    }

    /**
     * Type 2 identifies anchor rows among the adapter's item types; Banner returns 4.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
