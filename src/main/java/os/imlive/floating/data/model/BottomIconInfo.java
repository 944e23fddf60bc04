/*
 * Holds settings for the five bottom tabs, mapped from JSON by Gson. Home, live, message, mine and
 * play each get a BottomIconBean with an icon type, a text colour and image URLs for the selected
 * and unselected states. A tab missing from the JSON leaves its field null, so callers reading a
 * tab's settings must allow for null.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

public class BottomIconInfo {

    @SerializedName("home")
    public BottomIconBean home;
    @SerializedName("live")
    public BottomIconBean live;
    @SerializedName("message")
    public BottomIconBean message;
    @SerializedName("mine")
    public BottomIconBean mine;
    @SerializedName("play")
    public BottomIconBean play;

    public BottomIconBean getHome() {
        return home;
    }

    public BottomIconBean getLive() {
        return live;
    }

    public BottomIconBean getMessage() {
        return message;
    }

    public BottomIconBean getMine() {
        return mine;
    }

    public BottomIconBean getPlay() {
        return play;
    }

    public void setHome(BottomIconBean home) {
        this.home = home;
    }

    public void setLive(BottomIconBean live) {
        this.live = live;
    }

    public void setMessage(BottomIconBean message) {
        this.message = message;
    }

    public void setMine(BottomIconBean mine) {
        this.mine = mine;
    }

    public void setPlay(BottomIconBean play) {
        this.play = play;
    }

    /**
     * A static nested class, so Gson can create it without an enclosing BottomIconInfo instance.
     */
    public static class BottomIconBean {

        /**
         * Stored as received; nothing in this class interprets its values.
         */
        @SerializedName("iconType")
        public int iconType;

        /**
         * Kept as the raw string from JSON; nothing here parses it into a colour value.
         */
        @SerializedName("textColor")
        public String textColor;
        /**
         * The selected and unselected URLs are independent strings, and either may be null if the
         * JSON omits it.
         */
        @SerializedName("selectedUrl")
        public String selectedUrl;
        @SerializedName("unSelectedUrl")
        public String unSelectedUrl;

        public int getIconType() {
            return iconType;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public String getUnSelectedUrl() {
            return unSelectedUrl;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public void setSelectedUrl(String selectedUrl) {
            this.selectedUrl = selectedUrl;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setUnSelectedUrl(String unSelectedUrl) {
            this.unSelectedUrl = unSelectedUrl;
        }
    }
}
