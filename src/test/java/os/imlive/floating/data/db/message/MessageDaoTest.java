/*
 * Checks how received private messages fill the chat store and how it is read back. Each test
 * signs in and then feeds messages to a CustomMessageHandler in the envelope the backend uses. It
 * then reads the results through the static RemoteMessageDao and MessageDao queries, or through
 * ChatViewModel. The store is shared state, so every test writes to it only after signing in.
 */
package os.imlive.floating.data.db.message;

import com.wheat.im.api.events.biz.InstantMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import os.imlive.floating.Screen;
import os.imlive.floating.data.im.CustomMessageHandler;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.vm.ChatViewModel;

import static org.junit.Assert.assertEquals;

/**
 * The chat store as private messages fill it: the IM handler stores what the broker delivers
 * (in the backend's envelope), the message screens read it back.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before all tests in the class, so the backend is up before any test signs in.
        Screen.backend();
    }

    @Test
    public void eachConversationCountsItsUnreadMessagesUntilItIsOpened() throws Exception {
        Screen.behindGate();
        new Screen().signIn("13800000004");
        CustomMessageHandler handler = new CustomMessageHandler();

        // Two senders are used. 10002 sends msgId 900001 once and msgId 900002 twice, and 10003
        // sends 900003 once. The repeated msgId is a delivery that must not be counted twice.
        handler.receiveMessage(text(900001, 10002, "在吗", 1000));
        handler.receiveMessage(text(900002, 10002, "在吗？", 2000));
        handler.receiveMessage(text(900002, 10002, "在吗？", 2000));
        handler.receiveMessage(text(900003, 10003, "你好", 3000));

        // The count is 3 and not 4 because the repeated msgId 900002 is stored once: two messages
        // from 10002 plus one from 10003.
        assertEquals(3, RemoteMessageDao.getUnreadCount());
        List<YoYoChatMsg> conversations = RemoteMessageDao.getUnFollowMessages();
        assertEquals(2, conversations.size());
        // Conversations come newest first, so 10003 (time 3000) is ahead of 10002 (latest time
        // 2000).
        assertEquals(10003, conversations.get(0).getUid());
        // A conversation row shows its latest message, and its unread count covers both distinct
        // messages.
        assertEquals("在吗？", conversations.get(1).getContent());
        assertEquals(2, conversations.get(1).getUnreadCount());

        // Opening the conversation with 10002 clears its 2 unread messages, which leaves only the
        // 1 from 10003.
        new ChatViewModel().UpdateMessageByUid(10002);
        assertEquals(1, RemoteMessageDao.getUnreadCount());
    }

    @Test
    public void aConversationIsReadBackOldestFirstOnePageAtATime() throws Exception {
        Screen.behindGate();
        new Screen().signIn("13800000004");
        CustomMessageHandler handler = new CustomMessageHandler();
        // Timestamps are 1000 ms apart, so message i is older than message i+1, and index order
        // equals time order.
        for (int i = 1; i <= 25; i++) {
            handler.receiveMessage(text(910000 + i, 10002, "第" + i + "条", 1000L * i));
        }
        // A message from another sender is added, with a later time, to show that a page holds
        // only the asked uid's messages.
        handler.receiveMessage(text(920000, 10003, "别人", 99000));

        // The second argument is how many messages to skip from the newest end. The first call
        // skips 0, and the second skips the size of the first page.
        List<YoYoChatMsg> newest = MessageDao.getMessagePageByUid(10002, 0);
        List<YoYoChatMsg> older = MessageDao.getMessagePageByUid(10002, newest.size());

        // A page holds 20 messages. Skipping 0 gives the 20 newest (6 to 25) listed oldest first,
        // and skipping 20 leaves 1 to 5.
        assertEquals(20, newest.size());
        assertEquals("第6条", newest.get(0).getContent());
        assertEquals("第25条", newest.get(19).getContent());
        assertEquals(5, older.size());
        assertEquals("第1条", older.get(0).getContent());
    }

    /** A private text as the backend delivers it on popo/chat/recv/{uid}. */
    private static InstantMessage text(long msgId, long from, String text, long time) {
        // The text is pasted into the JSON unescaped, so callers pass only text without quotes or
        // backslashes. mShortId is derived as uid minus 2000, for example 10002 gives 8002.
        return new InstantMessage("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT\",\"payload\":{\"text\":\"" + text
                + "\"},\"anchorUid\":0,\"msgId\":" + msgId + ",\"time\":" + time + ",\"user\":{\"uid\":" + from
                + ",\"mShortId\":" + (from - 2000) + ",\"name\":\"u" + from + "\",\"head\":\"\",\"gender\":\"female\",\"vipLevel\":\"0\","
                + "\"labelUrlList\":[],\"follow\":false,\"headwearUrl\":\"\",\"beUserSupported\":false}}}");
    }
}
