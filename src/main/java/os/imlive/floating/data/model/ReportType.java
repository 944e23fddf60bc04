package os.imlive.floating.data.model;

/**
 * What a report is about, sent by constant name in ReportParam.
 */
public enum ReportType {
    live
}
