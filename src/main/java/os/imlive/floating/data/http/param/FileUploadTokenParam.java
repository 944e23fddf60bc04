/*
 * Request body carrying one file name, serialized under the JSON key filename.
 */
package os.imlive.floating.data.http.param;

import com.google.gson.annotations.SerializedName;

public class FileUploadTokenParam {

    @SerializedName("filename")
    public String mFileName;

    public FileUploadTokenParam(String fileName) {
        this.mFileName = fileName;
    }
}
