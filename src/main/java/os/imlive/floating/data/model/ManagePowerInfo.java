/*
 * Holds four permission flags that a menu reads. With no SerializedName, Gson maps each JSON key
 * to the field of the same name, so renaming a field changes the key it is read from.
 */
package os.imlive.floating.data.model;

/**
 * What the current user may do to a room member (shown as menu entries).
 */
public class ManagePowerInfo {

    public boolean admin;

    public boolean adminManage;

    public boolean kick;

    public boolean forbidTalk;

    public boolean isAdmin() {
        return admin;
    }

    public boolean isAdminManage() {
        return adminManage;
    }

    public boolean isKick() {
        return kick;
    }

    public boolean isForbidTalk() {
        return forbidTalk;
    }

    /**
     * The setters let a caller build or adjust the flags without a server response.
     */
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setAdminManage(boolean adminManage) {
        this.adminManage = adminManage;
    }

    public void setKick(boolean kick) {
        this.kick = kick;
    }

    public void setForbidTalk(boolean forbidTalk) {
        this.forbidTalk = forbidTalk;
    }
}
