/*
 * Sets the module segment to live for every live topic subclass.
 */
package os.imlive.floating.data.im.topic.live;

import os.imlive.floating.data.im.topic.BaseTopic;

public abstract class LiveTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "live";
    }

}
