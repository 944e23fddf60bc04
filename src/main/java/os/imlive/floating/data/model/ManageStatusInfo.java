/*
 * Holds four state flags of a room member for the menu labels. Gson matches JSON keys to the field
 * names directly, so a missing key leaves its flag false and renaming a field breaks the mapping.
 */
package os.imlive.floating.data.model;

/**
 * The current state of a room member (chooses the menu labels).
 */
public class ManageStatusInfo {

    public boolean admin;

    public boolean forbidTalk;

    public boolean kick;

    public boolean black;

    public boolean isAdmin() {
        return admin;
    }

    public boolean isForbidTalk() {
        return forbidTalk;
    }

    public boolean isKick() {
        return kick;
    }

    public boolean isBlack() {
        return black;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setForbidTalk(boolean forbidTalk) {
        this.forbidTalk = forbidTalk;
    }

    public void setKick(boolean kick) {
        this.kick = kick;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }
}
