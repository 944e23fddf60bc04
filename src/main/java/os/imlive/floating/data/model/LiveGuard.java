/*
 * Gson fills the three public fields by key, and the accessors only read and write them without
 * checks, so any field may be null or 0 when its key is absent.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveGuard {

    @SerializedName("guardCode")
    public int guardCode;
    @SerializedName("popoUrl")
    public String popoUrl;
    @SerializedName("text")
    public String text;

    public int getGuardCode() {
        return guardCode;
    }

    public void setGuardCode(int guardCode) {
        this.guardCode = guardCode;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
