/*
 * Holds a user's extra profile data, namely age, bio, location and a list of photo URLs, as Gson
 * parses it from JSON, and passes it between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: age, bio, location,
 * covers.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetail implements Parcelable {
    @SerializedName("age")
    public int mAge;

    @SerializedName("bio")
    public String mBio;

    @SerializedName("location")
    public String location;

    /**
     * The JSON key "photoList" fills mCovers.
     */
    @SerializedName("photoList")
    public List<String> mCovers;

    public UserDetail(Parcel in) {
        mAge = in.readInt();
        mBio = in.readString();
        location = in.readString();
        // A list that writeStringList wrote as null comes back here as null, not as an empty list.
        mCovers = in.createStringArrayList();
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    public int getAge() {
        return mAge;
    }

    public String getBio() {
        return mBio;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public String getLocation() {
        return location;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAge);
        dest.writeString(mBio);
        dest.writeString(location);
        // Writes the covers last to match the read order; a null list is recorded as null, so the
        // reader rebuilds it as null.
        dest.writeStringList(mCovers);
    }
}
