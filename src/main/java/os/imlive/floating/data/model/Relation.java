/*
 * Carries the follow and black flags, which Gson fills from JSON or which are rebuilt from a
 * Parcel when the object is passed between Android components. The parcel constructor must read
 * the bytes in the same order that writeToParcel writes them.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The current user's relation to another user: following and blacklisted.
 */
public class Relation implements Parcelable {

    @SerializedName("follow")
    public boolean follow;

    @SerializedName("black")
    public boolean black;

    public Relation() {
    }

    protected Relation(Parcel in) {
        follow = in.readByte() != 0;
        // This read must stay second: the parcel holds follow and then black as single bytes, so
        // swapping the reads would swap the flags.
        black = in.readByte() != 0;
    }

    public static final Creator<Relation> CREATOR = new Creator<Relation>() {
        @Override
        public Relation createFromParcel(Parcel in) {
            return new Relation(in);
        }

        @Override
        public Relation[] newArray(int size) {
            return new Relation[size];
        }
    };

    public boolean follow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean black() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeByte((byte) (black ? 1 : 0));
    }
}
