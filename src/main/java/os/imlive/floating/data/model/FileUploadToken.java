/*
 * Upload ticket from the server: a URL to upload to, a URL to download the file from, and the
 * content type to send. Gson fills the m-prefixed fields from the keys uploadUrl, downloadUrl and
 * contentType.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class FileUploadToken {

    @SerializedName("uploadUrl")
    public String mUploadUrl;
    @SerializedName("downloadUrl")
    public String mDownloadUrl;
    @SerializedName("contentType")
    public String mContentType;

    public String getContentType() {
        return mContentType;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUploadUrl() {
        return mUploadUrl;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        mUploadUrl = uploadUrl;
    }
}
