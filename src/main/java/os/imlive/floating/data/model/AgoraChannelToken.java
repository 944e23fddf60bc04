/*
 * Holds the four strings needed to join a media channel (appid, channel, token and username). Gson
 * fills them from JSON, and they are passed between Android components as a Parcelable. The Parcel
 * constructor reads the strings in the same order writeToParcel writes them, so the two must be
 * changed together.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

//agoraChannel:声网创建channel
public class AgoraChannelToken implements Parcelable {

    @SerializedName("appid")
    public String appid;
    @SerializedName("channel")
    public String channel;
    @SerializedName("token")
    public String token;
    @SerializedName("username")
    public String username;


    /**
     * Fields are read in write order; swapping any two reads would put, for example, the token
     * into channel without any error.
     */
    public AgoraChannelToken(Parcel in) {
        appid = in.readString();
        channel = in.readString();
        token = in.readString();
        username = in.readString();
    }


    /**
     * Parcelable requires this to rebuild instances from a Parcel; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<AgoraChannelToken> CREATOR = new Creator<AgoraChannelToken>() {
        @Override
        public AgoraChannelToken createFromParcel(Parcel in) {
            return new AgoraChannelToken(in);
        }

        @Override
        public AgoraChannelToken[] newArray(int size) {
            return new AgoraChannelToken[size];
        }
    };

    public String getAppid() {
        return appid;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "AgoraChannelToken{" +
                "appid='" + appid + '\'' +
                ", channel='" + channel + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(appid);
        dest.writeString(channel);
        dest.writeString(token);
        dest.writeString(username);
    }
}
