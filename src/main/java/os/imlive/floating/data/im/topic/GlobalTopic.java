/*
 * App-wide broadcast topic; the null module makes its literal popo/bcast.
 */
package os.imlive.floating.data.im.topic;

public class GlobalTopic extends BaseTopic {

    @Override
    public String getModule() {
        return null;
    }

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
