/*
 * Reads only the "style" int from a message, which is 0 when the key is absent.
 */
package os.imlive.floating.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveMsg {

    @SerializedName("style")
    public int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
