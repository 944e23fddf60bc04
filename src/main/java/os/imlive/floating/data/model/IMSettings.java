/*
 * Stores the IM connection settings as a row of the Room table im_settings and maps the same
 * fields from JSON through Gson. It is also Serializable, so one object can be parsed, stored and
 * passed between components as it is.
 */
package os.imlive.floating.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "im_settings")
public class IMSettings implements Serializable {

    public static final long serialVersionUID = 4791715620221797378L;

    @PrimaryKey(autoGenerate = true)
    public long mId;

    @SerializedName("clientId")
    @ColumnInfo(name = "client_id")
    public String mClientId;

    @SerializedName("pwd")
    @ColumnInfo(name = "pwd")
    public String mPwd;

    @SerializedName("serverUrl")
    @ColumnInfo(name = "server_url")
    public String mServerUrl;

    @SerializedName("username")
    @ColumnInfo(name = "username")
    public String mUsername;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
    }

    public String getPwd() {
        return mPwd;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
