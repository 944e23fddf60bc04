// Stand-in for the NetEase Yidun one-click login SDK (see QuickLogin): result of the one-pass
// authorisation, whose access code the app server exchanges for the number.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {

    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);
}
