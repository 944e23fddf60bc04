/*
 * Wraps one boolean openPersonalNotice flag. The constructor sets it, and the getter and setter
 * read and replace it afterwards.
 */
package os.imlive.floating.data.model.event;

/**
 * PersonalNoticeEvent class
 * 显示或隐藏主播信息
 */

public class PersonalNoticeEvent {

    public boolean openPersonalNotice;

    public PersonalNoticeEvent(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }

    public boolean isOpenPersonalNotice() {
        return openPersonalNotice;
    }

    public void setOpenPersonalNotice(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }
}
