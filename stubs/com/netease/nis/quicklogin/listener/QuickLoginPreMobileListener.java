// Stand-in for the NetEase Yidun one-click login SDK (see QuickLogin): result of pre-fetching the
// device's mobile number.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {

    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
