/*
 * Carries an int type and an int position, both set by the constructor.
 */
package os.imlive.floating.data.model.event;

/**
 * MsgSlideEvent class
 */

public class MsgSlideEvent {

    public int type;

    public int position;


    public MsgSlideEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
