/*
 * Settings passed to the event reporter when BasePlayer constructs it.
 */
package app.report;

import sdk.app.base.BusinessType;

/**
 * 上报数据格式
 * */
public class ReportInfo {
    public boolean enabled;
    public String appName;
    public BusinessType businessType;
}
