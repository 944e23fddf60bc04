/*
 * Sets the module segment to chat for every chat topic subclass.
 */
package os.imlive.floating.data.im.topic.chat;

import os.imlive.floating.data.im.topic.BaseTopic;

public abstract class ChatTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "chat";
    }

}
