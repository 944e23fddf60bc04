/*
 * Holds no fields, so only the type of an instance carries meaning.
 */
package os.imlive.floating.data.model.event;

/**
 * AudienceInfoDialogDismissEvent class
 */

public class AudienceInfoDialogDismissEvent {

    public AudienceInfoDialogDismissEvent() {

    }
}
