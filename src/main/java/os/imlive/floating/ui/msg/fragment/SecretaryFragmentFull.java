/*
 * Secretary list variant using the activity_msg_list_comm layout; newInstance stores fromLive in
 * the arguments that the base class reads in onCreate.
 */
package os.imlive.floating.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.floating.R;

public class SecretaryFragmentFull extends SecretaryFragmentBase {
    public static SecretaryFragmentFull newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        SecretaryFragmentFull fragment = new SecretaryFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_list_comm;
    }
}
