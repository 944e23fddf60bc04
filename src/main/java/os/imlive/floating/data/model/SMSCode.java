package os.imlive.floating.data.model;

/**
 * Data of the SMS-code endpoints.
 */
public class SMSCode {
}
