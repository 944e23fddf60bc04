/*
 * Builds the topic string a subclass subscribes or publishes on, from a fixed app prefix, an
 * optional module segment and a subtopic that each subclass supplies.
 */
package os.imlive.floating.data.im.topic;

import android.text.TextUtils;

import com.wheat.im.mqtt.protocol.topic.Topic;

public abstract class BaseTopic implements Topic {
    public String mAppName = "popo";

    @Override
    public String getLiteral() {
        // A null or empty module drops that segment, so a global topic gives popo/bcast rather
        // than popo//bcast.
        if (TextUtils.isEmpty(getModule())) {
            return mAppName + "/" + getSubTopic();
        } else {
            return mAppName + "/" + getModule() + "/" + getSubTopic();
        }
    }

    abstract public String getSubTopic();

    abstract public String getModule();
}
