/*
 * Holds one sign-in task and its reward. Gson fills it from JSON keys that match the field names,
 * and it is passed between Android components as a Parcelable. The seven fields can be set all at
 * once through the full constructor, one by one through the setters, or restored from a parcel
 * through CREATOR. writeToParcel and the Parcel constructor must keep the same field order.
 * toString prints every field under the label UserSign.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SignIn implements Parcelable{
    @SerializedName("description")
    public String description;
    @SerializedName("finishFlag")
    public int finishFlag;
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("rewardType")
    public String rewardType;
    @SerializedName("silverAmount")
    public int silverAmount;
    @SerializedName("icon")
    public String icon;

    /**
     * Static accessor that returns the same CREATOR instance Android uses to unparcel this type.
     */
    public static Parcelable.Creator<SignIn> getCREATOR() {
        return CREATOR;
    }

    public String getDescription() {
        return description;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getSilverAmount() {
        return silverAmount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setSilverAmount(int silverAmount) {
        this.silverAmount = silverAmount;
    }

    /**
     * Sets all seven fields in one call. No no-argument constructor is declared, so code that
     * builds an instance directly must supply every value.
     */
    public SignIn(String description, int finishFlag, long id, String name, String rewardType, int silverAmount, String icon) {
        this.description = description;
        this.finishFlag = finishFlag;
        this.id = id;
        this.name = name;
        this.rewardType = rewardType;
        this.silverAmount = silverAmount;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings, ints and the long id in declaration order. Each write type must match
     * the read at the same position in the Parcel constructor: id, for example, is written with
     * writeLong and read with readLong. A mismatch makes every following field decode wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeInt(this.finishFlag);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.rewardType);
        dest.writeInt(this.silverAmount);
        dest.writeString(this.icon);
    }

    /**
     * Restores the fields in the exact order writeToParcel wrote them.
     */
    public SignIn(Parcel in) {
        this.description = in.readString();
        this.finishFlag = in.readInt();
        this.id = in.readLong();
        this.name = in.readString();
        this.rewardType = in.readString();
        this.silverAmount = in.readInt();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<SignIn> CREATOR = new Parcelable.Creator<SignIn>() {
        @Override
        public SignIn createFromParcel(Parcel source) {
            return new SignIn(source);
        }

        @Override
        public SignIn[] newArray(int size) {
            return new SignIn[size];
        }
    };

    @Override
    public String toString() {
        return "UserSign{" +
                "description='" + description + '\'' +
                ", finishFlag=" + finishFlag +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", silverAmount=" + silverAmount +
                ", icon='" + icon + '\'' +
                '}';
    }
}
