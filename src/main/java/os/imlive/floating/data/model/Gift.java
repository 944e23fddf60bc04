/*
 * Holds one gift as Gson reads it from JSON, and lets it move between Android components as a
 * Parcelable or through Java serialization. Most fields carry a @SerializedName key; page,
 * position and isEmpty have none, so Gson fills them only from keys spelled exactly like those
 * field names. The getters and setters only read and write the public fields, so callers may use
 * either one. writeToParcel and the Gift(Parcel) constructor are a pair that must list the same
 * sixteen fields in the same order. Android uses CREATOR to rebuild a Gift from a Parcel.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 礼物
 */

public class Gift implements Parcelable, Serializable {

    @SerializedName("description")
    public String mDescription;

    @SerializedName("gid")
    public long mGid;

    @SerializedName("iconUrl")
    public String mIconUrl;

    @SerializedName("name")
    public String mName;

    @SerializedName("price")
    public int mPrice;

    @SerializedName("priceUnit")
    public  String mPriceUnit;

    @SerializedName("bid")
    public long mBid;

    public int page;

    public int position;

    @SerializedName("count")
    public long mCount;

    @SerializedName("bursts")
    public int bursts;

    @SerializedName("label")
    public String label;

    @SerializedName("vipLabel")
    public String vipLabel;

    /**
     * Starts false and is not written by writeToParcel, so a Gift rebuilt from a Parcel always has
     * isEmpty false whatever the sender held; Java serialization does keep it.
     */
    public boolean isEmpty = false;

    public String getBagLuckGiftDescribe() {
        return bagLuckGiftDescribe;
    }

    public void setBagLuckGiftDescribe(String bagLuckGiftDescribe) {
        this.bagLuckGiftDescribe = bagLuckGiftDescribe;
    }

    @SerializedName("bagLuckGiftDescribe")
    public String bagLuckGiftDescribe;

    @SerializedName("luckGiftDescribe")
    public String luckGiftDescribe;

    public String getLuckGiftDescribe() {
        return luckGiftDescribe;
    }

    public void setLuckGiftDescribe(String luckGiftDescribe) {
        this.luckGiftDescribe = luckGiftDescribe;
    }

    public int getType() {
        return type;
    }

    @SerializedName("type")
    public int type;

    public int getBursts() {
        return bursts;
    }

    public void setBursts(int bursts) {
        this.bursts = bursts;
    }

    public long getGid() {
        return mGid;
    }

    public void setGid(long gid) {
        mGid = gid;
    }

    /**
     * Writes mBid, so getBid returns the value passed here; no other setter touches mBid.
     */
    public void setmid(long mid) {
        mBid = mid;
    }

    public long getBid() {
        return mBid;
    }


    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }
    public long getCount() {
        return mCount;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public String getLabel() {
        return label;
    }

    public String getVipLabel() {
        return vipLabel;
    }


    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getName() {
        return mName;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        mPriceUnit = priceUnit;
    }

    public Gift() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every field written is a primitive or a
        // String.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a wire format: Gift(Parcel) reads the same types at the same
        // positions, so adding, removing or reordering a line needs the same change there, or
        // every later field is read from the wrong place.
        dest.writeLong(this.mBid);
        dest.writeLong(this.mGid);
        dest.writeString(this.mName);
        dest.writeString(this.mDescription);
        dest.writeString(this.mIconUrl);
        dest.writeInt(this.mPrice);
        dest.writeInt(this.page);
        dest.writeInt(this.position);
        dest.writeString(this.mPriceUnit);
        dest.writeLong(this.mCount);
        dest.writeInt(this.bursts);
        dest.writeString(this.label);
        dest.writeString(this.vipLabel);
        dest.writeString(this.bagLuckGiftDescribe);
        dest.writeString(this.luckGiftDescribe);
        dest.writeInt(this.type);
    }

    // Reads in the same order as writeToParcel writes
    public Gift(Parcel in) {
        // Each read must match writeToParcel in type as well as order; reading an int where a long
        // was written shifts every read after it.
        this.mBid = in.readLong();
        this.mGid = in.readLong();
        this.mName = in.readString();
        this.mDescription = in.readString();
        this.mIconUrl = in.readString();
        this.mPrice = in.readInt();
        this.page = in.readInt();
        this.position = in.readInt();
        this.mPriceUnit = in.readString();
        this.mCount = in.readLong();
        this.bursts = in.readInt();
        this.label = in.readString();
        this.vipLabel = in.readString();
        this.bagLuckGiftDescribe = in.readString();
        this.luckGiftDescribe = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel a Gift; createFromParcel
     * delegates to Gift(Parcel), and newArray returns an array of nulls for the caller to fill.
     */
    public static final Creator<Gift> CREATOR = new Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel source) {
            return new Gift(source);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
