/*
 * Checks how CustomMessageHandler turns room broadcasts into PayloadWrapper events on the default
 * EventBus. Before each test a Room subscriber is registered, and after each test it is
 * unregistered again. Each test instance has its own Room, so each test counts only the wrappers
 * posted during that test. Messages are built in the LIVE envelope by live() and handed straight
 * to receiveMessage.
 */
package os.imlive.floating.data.im;

import com.wheat.im.api.events.biz.InstantMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import os.imlive.floating.Screen;
import os.imlive.floating.data.im.payload.PayloadType;
import os.imlive.floating.data.im.payload.PayloadWrapper;
import os.imlive.floating.data.im.payload.live.LiveChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Room messages as the broker delivers them to the app's IM listener, which parses them and posts
 * the PayloadWrapper the live room screens subscribe to.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageHandlerTest {

    private final Room room = new Room();

    @Before
    public void listen() {
        // Called before registering, so the gate setup comes first and then the subscriber starts
        // collecting.
        Screen.behindGate();
        EventBus.getDefault().register(room);
    }

    @After
    public void stop() {
        // Unregistering matters because the EventBus is process-wide. A Room left registered would
        // keep collecting posts from later tests.
        EventBus.getDefault().unregister(room);
    }

    @Test
    public void aRoomChatLineBecomesItsPayloadWrapperWithTheLineToShow() {
        new CustomMessageHandler().receiveMessage(live("LIVE_CHAT", "{\"user\":{\"uid\":10002,\"shortId\":8002,\"name\":\"阿木\","
                + "\"labelUrlList\":[]},\"text\":\"主播好\",\"iconUrl\":\"\"}"));

        assertEquals(1, room.got.size());
        PayloadWrapper wrapper = room.got.get(0);
        assertEquals(PayloadType.LIVE_CHAT, wrapper.getPayloadType());
        // The anchor uid comes from the envelope (10001 in live()), not from the payload.
        assertEquals(10001, wrapper.getAnchorUid());
        assertEquals("阿木", ((LiveChat) wrapper.getPayload()).getUser().getName());
        assertTrue(wrapper.getContentShow(), wrapper.getContentShow().contains("主播好"));
    }

    @Test
    public void aMessageOfAnUnknownTypeIsDroppedAndTheNextOneStillArrives() {
        CustomMessageHandler handler = new CustomMessageHandler();

        // An unknown payloadType must post nothing and must not stop the handler. The same handler
        // then parses the next message.
        handler.receiveMessage(live("LIVE_SOMETHING_NEW", "{\"text\":\"?\"}"));
        handler.receiveMessage(live("LIVE_TIPS", "{\"text\":\"欢迎来到直播间\",\"style\":0}"));

        assertEquals(1, room.got.size());
        assertEquals(PayloadType.LIVE_TIPS, room.got.get(0).getPayloadType());
        // For LIVE_TIPS the shown content is the payload text itself.
        assertEquals("欢迎来到直播间", room.got.get(0).getContentShow());
    }

    /** A LIVE message as the backend publishes it on popo/live/10001/bcast. */
    private static InstantMessage live(String type, String payload) {
        // The payload is inserted as raw JSON, so callers pass a complete JSON object. The msgId
        // is fixed at 1, and the time is the current clock.
        return new InstantMessage("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"" + type + "\",\"payload\":" + payload
                + ",\"anchorUid\":10001,\"msgId\":1,\"time\":" + System.currentTimeMillis() + "}}");
    }

    public static class Room {
        final List<PayloadWrapper> got = new ArrayList<>();

        @Subscribe
        public void onReceiveLiveMessage(PayloadWrapper wrapper) {
            got.add(wrapper);
        }
    }
}
