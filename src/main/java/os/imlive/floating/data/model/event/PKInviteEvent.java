/*
 * Pairs a PKInviteList with an int position, storing both exactly as they are passed to the
 * constructor.
 */
package os.imlive.floating.data.model.event;

import os.imlive.floating.data.model.PKInviteList;

/**
 * PKInviteEvent class
 */

public class PKInviteEvent {

    public PKInviteList mPKInviteList;

    public int mPosition;

    public PKInviteEvent(PKInviteList list, int position) {
        mPKInviteList = list;
        mPosition = position;
    }
}
