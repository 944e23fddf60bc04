/*
 * Full-page message centre: the factory packs fromLive into the fragment arguments, and
 * getLayoutID picks the full-page layout.
 */
package os.imlive.floating.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.floating.R;

/**
 * The Messages tab of MainActivity.
 */
public class MsgFragmentFull extends MsgFragmentBase {
    /**
     * Arguments, unlike constructor fields, are kept by the framework when the fragment is
     * recreated.
     */
    public static MsgFragmentFull newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        MsgFragmentFull fragment = new MsgFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_msg_full;
    }
}
