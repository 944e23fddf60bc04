/*
 * Pairs a text with a UserBase. Both are read by Gson under the default keys "text" and "user",
 * because neither field is annotated.
 */
package os.imlive.floating.data.im.payload.live;

import os.imlive.floating.data.model.UserBase;

public class LivePKMVPReal {

    public String text;

    /**
     * A null user is printed as "null" by toString and is returned as null by getUser.
     */
    public UserBase user;

    public String getText() {
        return text;
    }

    public UserBase getUser() {
        return user;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "LivePKMVP{" +
                "text='" + text + '\'' +
                ", mvpUser=" + user +
                '}';
    }
}
