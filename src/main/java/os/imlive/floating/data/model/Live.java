/*
 * Describes one live room parsed from JSON and moved between Android components. Gson maps the
 * keys named in the annotations onto the fields, and the Parcelable methods copy every field into
 * a Parcel and back in one fixed order. The accessors only read and write fields, and the three
 * boolean flags use getters named passphraseOn, priceOn and secretOn instead of an is prefix. Gson
 * builds instances through the explicit no-argument constructor, while Parcel reads go through the
 * Parcel constructor by way of CREATOR, so the write order and the read order must stay identical.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Live implements Parcelable {

    @SerializedName("lid")
    public long mLiveId;

    @SerializedName("coverUrl")
    public String mCover;

    @SerializedName("title")
    public String mTitle;

    /**
     * This field is mapped from the key "passphaseOn" exactly as written in the annotation;
     * renaming the field does not change the key.
     */
    @SerializedName("passphaseOn")
    public boolean mPassphraseOn;

    @SerializedName("priceOn")
    public boolean mPriceOn;

    @SerializedName("price")
    public int mPrice;

    @SerializedName("secret")
    public boolean mSecretOn;

    @SerializedName("tagList")
    public List<String> mTags;

    @SerializedName("diamondSum")
    public long mDiamondSum;

    @SerializedName("luxuriousSum")
    public long luxuriousSum;

    /**
     * This is the only floating-point sum: it goes through writeDouble and readDouble, while the
     * other sums use longs.
     */
    @SerializedName("contributeSum")
    public double contributeSum;

    @SerializedName("audienceCount")
    public long mAudienceCount;

    @SerializedName("charmNumber")
    public long charmNumber;

    @SerializedName("tag")
    public String tag;

    @SerializedName("pullUrl")
    public String pullUrl;

    @SerializedName("agoraPullStreamUrl")
    public String agoraPullStreamUrl;

    @SerializedName("baseTag")
    public String baseTag;

    @SerializedName("redpack")
    public boolean redpack;

    /**
     * These flags are written and read near the end of the Parcel layout, after baseTag, as single
     * bytes.
     */
    @SerializedName("pk")
    public boolean pk;

    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public boolean isRedpack() {
        return redpack;
    }

    public void setRedpack(boolean redpack) {
        this.redpack = redpack;
    }

    public String getBaseTag() {
        return baseTag;
    }

    public void setBaseTag(String baseTag) {
        this.baseTag = baseTag;
    }

    /**
     * Although it is declared after the accessors, this field is still part of the Parcel layout
     * and is written and read after pk.
     */
    @SerializedName("contributePageUrl")
    public String contributePageUrl;

    public String getContributePageUrl() {
        return contributePageUrl;
    }

    @SerializedName("rectangleCoverUrl")
    public String rectangleCoverUrl;

    public String getRectangleCoverUrl() {
        return rectangleCoverUrl;
    }

    public void setRectangleCoverUrl(String rectangleCoverUrl) {
        this.rectangleCoverUrl = rectangleCoverUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAgoraPullStreamUrl() {
        return agoraPullStreamUrl;
    }

    public void setAgoraPullStreamUrl(String agoraPullStreamUrl) {
        this.agoraPullStreamUrl = agoraPullStreamUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }


    public long getCharmNumber() {
        return charmNumber;
    }

    public void setCharmNumber(long charmNumber) {
        this.charmNumber = charmNumber;
    }

    public double getContributeSum() {
        return contributeSum;
    }

    public void setContributeSum(long contributeSum) {
        this.contributeSum = contributeSum;
    }

    public long getLuxuriousSum() {
        return luxuriousSum;
    }

    public void setLuxuriousSum(long luxuriousSum) {
        this.luxuriousSum = luxuriousSum;
    }

    public long getAudienceCount() {
        return mAudienceCount;
    }

    public void setAudienceCount(long audienceCount) {
        mAudienceCount = audienceCount;
    }

    public String getCover() {
        return mCover;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public long getDiamondSum() {
        return mDiamondSum;
    }

    public void setDiamondSum(long diamondSum) {
        mDiamondSum = diamondSum;
    }

    public long getLiveId() {
        return mLiveId;
    }

    public void setLiveId(long liveId) {
        mLiveId = liveId;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean passphraseOn() {
        return mPassphraseOn;
    }

    public void setPassphraseOn(boolean passphraseOn) {
        mPassphraseOn = passphraseOn;
    }

    public boolean priceOn() {
        return mPriceOn;
    }

    public void setPriceOn(boolean priceOn) {
        mPriceOn = priceOn;
    }

    public boolean secretOn() {
        return mSecretOn;
    }

    public void setSecretOn(boolean secretOn) {
        mSecretOn = secretOn;
    }


    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false, and the read side turns any
     * nonzero byte back into true. These 21 writes are the wire layout: each has a matching read
     * at the same position in the Parcel constructor, so adding a field means appending it to
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mAudienceCount);
        dest.writeString(this.mCover);
        dest.writeStringList(this.mTags);
        dest.writeLong(this.mDiamondSum);
        dest.writeLong(this.luxuriousSum);
        dest.writeDouble(this.contributeSum);
        dest.writeLong(this.charmNumber);
        dest.writeLong(this.mLiveId);
        dest.writeByte(this.mPassphraseOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPriceOn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mPrice);
        dest.writeByte(this.mSecretOn ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeString(this.tag);
        dest.writeString(this.pullUrl);
        dest.writeString(this.agoraPullStreamUrl);
        dest.writeString(this.baseTag);
        dest.writeByte(this.redpack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pk ? (byte) 1 : (byte) 0);
        dest.writeString(this.contributePageUrl);
        dest.writeString(this.rectangleCoverUrl);
    }

    /**
     * This constructor must be declared explicitly because the Parcel constructor removes Java's
     * implicit default one; Gson and plain new Live() calls both use it.
     */
    public Live() {
    }

    /**
     * The reads must mirror writeToParcel exactly. For example, swapping mDiamondSum and
     * luxuriousSum here would silently exchange their values, since both are longs and the Parcel
     * stores no field names.
     */
    public Live(Parcel in) {
        this.mAudienceCount = in.readLong();
        this.mCover = in.readString();
        // Returns null when a null list was written, so a missing "tagList" key stays null after
        // the round trip.
        this.mTags = in.createStringArrayList();
        this.mDiamondSum = in.readLong();
        this.luxuriousSum = in.readLong();
        this.contributeSum = in.readDouble();
        this.charmNumber = in.readLong();
        this.mLiveId = in.readLong();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.mPassphraseOn = in.readByte() != 0;
        this.mPriceOn = in.readByte() != 0;
        this.mPrice = in.readInt();
        this.mSecretOn = in.readByte() != 0;
        this.mTitle = in.readString();
        this.tag = in.readString();
        this.pullUrl = in.readString();
        this.agoraPullStreamUrl = in.readString();
        this.baseTag = in.readString();
        this.redpack = in.readByte() != 0;
        this.pk = in.readByte() != 0;
        this.contributePageUrl = in.readString();
        this.rectangleCoverUrl = in.readString();
    }

    /**
     * Parcel.readParcelable and similar calls find this public static CREATOR field by name to
     * rebuild a Live from its bytes.
     */
    public static final Parcelable.Creator<Live> CREATOR = new Parcelable.Creator<Live>() {
        @Override
        public Live createFromParcel(Parcel source) {
            return new Live(source);
        }

        @Override
        public Live[] newArray(int size) {
            return new Live[size];
        }
    };
}
