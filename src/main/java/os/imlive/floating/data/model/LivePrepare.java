/*
 * Carries the setup values for a live stream: stream name, publish URLs, cover, title, video size,
 * copy text and a nested channel token. Gson fills these fields from the JSON keys named in
 * @SerializedName, and Android can copy an instance across a Parcel. The Parcel constructor and
 * writeToParcel form a pair: both handle the same eight values in the same order. A new field must
 * therefore be added to both at the same position.
 */
package os.imlive.floating.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LivePrepare implements Parcelable {
    @SerializedName("streamName")
    public String mStreamName;
    @SerializedName("publishStreamUrl")
    public String mPublishStreamUrl;
    @SerializedName("coverUrl")
    public String mCoverUrl;
    @SerializedName("videoSize")
    public String mVideoSize;
    @SerializedName("agoraPublishStreamUrl")
    public String agoraPublishStreamUrl;//(string): 声网发布视频流地址 ,
    @SerializedName("title")
    public String mTitle;
    @SerializedName("copyWriting")
    public String copyWriting;
    @SerializedName("agoraChannelToken")
    public AgoraChannelToken agoraChannelToken;// (agoraChannelToken, optional): 声网Token信息
    public String getAgoraPublishStreamUrl() {
        return agoraPublishStreamUrl;
    }
    public void setAgoraPublishStreamUrl(String agoraPublishStreamUrl) {
        this.agoraPublishStreamUrl = agoraPublishStreamUrl;
    }
    public AgoraChannelToken getAgoraChannelToken() {
        return agoraChannelToken;
    }

    public void setAgoraChannelToken(AgoraChannelToken agoraChannelToken) {
        this.agoraChannelToken = agoraChannelToken;
    }

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<LivePrepare> CREATOR = new Creator<LivePrepare>() {
        @Override
        public LivePrepare createFromParcel(Parcel in) {
            return new LivePrepare(in);
        }

        @Override
        public LivePrepare[] newArray(int size) {
            return new LivePrepare[size];
        }
    };

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getPublishStreamUrl() {
        return mPublishStreamUrl;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVideoSize() {
        return mVideoSize;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Reads must mirror writeToParcel exactly. mTitle is read before mVideoSize even though it is
     * declared after it. Changing the order on only one side would swap the title and the video
     * size.
     */
    public LivePrepare(Parcel in) {
        mStreamName = in.readString();
        mPublishStreamUrl = in.readString();
        mCoverUrl = in.readString();
        mTitle = in.readString();
        mVideoSize = in.readString();
        agoraPublishStreamUrl=in.readString();
        copyWriting=in.readString();
        // The token's own class loader is passed so that its CREATOR can be found. A null token
        // written by writeParcelable comes back as null.
        agoraChannelToken=in.readParcelable(AgoraChannelToken.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStreamName);
        dest.writeString(mPublishStreamUrl);
        dest.writeString(mCoverUrl);
        dest.writeString(mTitle);
        dest.writeString(mVideoSize);
        dest.writeString(agoraPublishStreamUrl);
        dest.writeString(copyWriting);
        // The incoming flags are passed on so that the nested token is written in the same context
        // as this object.
        dest.writeParcelable(agoraChannelToken, flags);
    }
}
