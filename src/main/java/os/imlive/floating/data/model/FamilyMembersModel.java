/*
 * Guild member listing: the guild name and its anchors, read from the JSON keys guildName and
 * anchorList, with accessors that return and replace the stored list itself.
 */
package os.imlive.floating.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyMembersModel {

    @SerializedName(value = "anchorList")
    public List<Anchor> anchorList;
    @SerializedName(value = "guildName")
    public String guildName;

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

}
