/*
 * Holds one extra attribute, the rich level, which Gson parses from the JSON key richLevel.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class ExpandJsonInfo {


    /*富豪等级*/
    @SerializedName("richLevel")
    public int richLevel;

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }
}
