/*
 * Checks the IM connection the app opens after signing in. There are three cases: a private
 * message arriving and being acked, a sign-in on another device kicking this one, and a connection
 * refused for bad stored credentials. Each test signs in through signedIn(), which registers a
 * Broker on the EventBus and waits until the app has subscribed its kick topic. A second account
 * signs in over HTTP through loginElsewhere(). connect() then uses that account's IM settings to
 * open an MQTT client (peer) that acts as the other device. stop() unregisters the Broker and
 * closes any peer after each test.
 */
package os.imlive.floating.data.im;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.wheat.im.api.events.BaseOpEvent;
import com.wheat.im.api.events.mqtt.SubscribeTopicEvent;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import os.imlive.floating.Screen;
import os.imlive.floating.data.db.message.MessageDao;
import os.imlive.floating.data.http.ServiceFactory;
import os.imlive.floating.data.http.param.BaseParam;
import os.imlive.floating.data.http.param.SMSLoginParam;
import os.imlive.floating.data.http.param.SMSParam;
import os.imlive.floating.data.http.response.BaseResponse;
import os.imlive.floating.data.http.service.LoginService;
import os.imlive.floating.data.im.payload.chat.ChatSendBody;
import os.imlive.floating.data.im.topic.chat.ChatAckTopic;
import os.imlive.floating.data.im.topic.chat.ChatSendTopic;
import os.imlive.floating.data.model.IMSettings;
import os.imlive.floating.data.model.LogoutInfo;
import os.imlive.floating.data.model.YoYoChatMsg;
import os.imlive.floating.data.model.manager.UserManager;
import os.imlive.floating.data.repository.IMSettingsRepo;
import os.imlive.floating.data.repository.UserRepo;
import os.imlive.floating.ui.MainActivity;
import os.imlive.floating.ui.login.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's IM connection to the stand-in backend's broker, as MainActivity opens it after a
 * sign-in: chat messages in, acks out, and the two ways a session is ended from the server side.
 */
@RunWith(RobolectricTestRunner.class)
public class IMClientTest {

    /**
     * A new Broker per test instance, so each test sees only its own subscription events.
     */
    private final Broker broker = new Broker();
    /**
     * Stays null in tests that open no second MQTT client, and stop() checks for that.
     */
    private MqttClient peer;

    @BeforeClass
    public static void backend() throws Exception {
        Screen.backend();
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(broker);
        if (peer != null) {
            // Disconnects without waiting (quiesce 0, at most 1000 ms), and close(true) forces the
            // close. A peer left open would stay on the broker after the test.
            peer.disconnectForcibly(0, 1000);
            peer.close(true);
        }
    }

    @Test
    public void aPrivateMessageOnTheUsersChatTopicReachesTheAppAndIsAckedOnItsAckTopic() throws Exception {
        Screen screen = signedIn("13800000004", 10004);
        // The peer is a different account (uid 10003). It can therefore publish as sender 10003 to
        // user 10004, and it listens on 10004's ack topic to see the app's ack.
        peer = connect(loginElsewhere(screen, "13800000003"));
        BlockingQueue<String> acks = new LinkedBlockingQueue<>();
        // Subscribes before publishing, so an ack sent quickly cannot be missed.
        peer.subscribe(new ChatAckTopic(10004).getLiteral(), (topic, m) -> acks.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
        ChatSendBody body = new ChatSendBody();
        body.setBody("晚上好");

        // QoS 0, not retained: the message is delivered once to whoever is subscribed now.
        peer.publish(new ChatSendTopic(10003, 10004).getLiteral(), body.toString().getBytes(StandardCharsets.UTF_8), 0, false);

        assertTrue("no ack", screen.settleUntil(() -> !acks.isEmpty(), 10000));
        // The message is stored under the sender's conversation (10003), with the text that was
        // sent.
        List<YoYoChatMsg> chat = MessageDao.getMessagePageByUid(10003, 0);
        assertEquals(1, chat.size());
        assertEquals("晚上好", chat.get(0).getContent());
        // The ack carries the msgId the app stored, which ties the ack to this exact message.
        assertEquals(chat.get(0).getMsgId(), JsonParser.parseString(acks.poll()).getAsJsonObject().get("msgId").getAsLong());
    }

    @Test
    public void signingInOnAnotherDeviceSendsThisOneBackToTheLoginScreenToSignInAgain() throws Exception {
        Screen screen = signedIn("13800000002", 10002);

        // Signing in to the same phone number elsewhere is what triggers the server-side kick of
        // this session.
        loginElsewhere(screen, "13800000002");

        assertKickedToLogin(screen);
        // Dismisses the kick dialog, which lets the login screen be used again.
        screen.click("我知道了");
        screen.signIn("13800000002");
        // After signing in again, the token kept in the store matches the one held in memory.
        assertEquals(new UserRepo().load().getToken(), UserManager.getInstance().getUser().getToken());
    }

    @Test
    public void aConnectionRefusedForStaleCredentialsSendsTheUserBackToTheLoginScreen() throws Exception {
        Screen screen = signedIn("13800000001", 10001);
        IMSettingsRepo repo = new IMSettingsRepo();
        IMSettings stale = repo.load();
        // Only the IM password is changed. The HTTP token stays valid, so the refusal must come
        // from the MQTT connect.
        stale.setPwd("stale");
        repo.save(stale);

        // Restarting MainActivity makes the app connect again with the stale settings it just
        // saved.
        screen.start(MainActivity.class);

        assertKickedToLogin(screen);
    }

    /** Signed in through the login screen, with the app's chat topics subscribed on the broker. */
    private Screen signedIn(String phone, long uid) throws Exception {
        Screen.behindGate();
        // Registered before signing in, so the subscribe events fired during sign-in are recorded.
        EventBus.getDefault().register(broker);
        Screen screen = new Screen();
        screen.signIn(phone);
        // Subscription events are recorded as JSON strings. The check looks for the user's kick
        // topic text anywhere in that JSON, and waits up to 10000 ms.
        assertTrue("chat topics not subscribed", screen.settleUntil(() -> broker.subscribed.stream()
                .anyMatch(s -> s.contains("popo/chat/kick/" + uid)), 10000));
        return screen;
    }

    private static void assertKickedToLogin(Screen screen) throws Exception {
        assertTrue(screen.texts(), screen.settleUntil(() -> screen.top() instanceof LoginActivity, 10000));
        // The login screen receives the reason as the "logoutInfo" extra. Both kinds of
        // server-side ending are expected to arrive as KICK.
        LogoutInfo info = (LogoutInfo) screen.top().getIntent().getSerializableExtra("logoutInfo");
        assertNotNull(info);
        assertEquals(LogoutInfo.Type.KICK.name(), info.getType());
    }

    /** Another device signs in to this phone's account with the app's login service; gives its IM settings. */
    private static IMSettings loginElsewhere(Screen screen, String phone) throws Exception {
        LoginService login = ServiceFactory.create(LoginService.class);
        // The SMS code is requested first, so the backend has a code to report for this phone in
        // the next step.
        await(screen, login.sms(new BaseParam<>(new SMSParam("86", phone, "", "ok"))));
        String code = Screen.backend().lastSmsCode(phone);
        BaseResponse<os.imlive.floating.data.model.LoginData> r =
                await(screen, login.smsLogin(new BaseParam<>(new SMSLoginParam("86", phone, code, ""))));
        assertTrue(r.getMsg(), r.succeed());
        return r.getData().getIMSettings();
    }

    private static <T> T await(Screen screen, LiveData<T> live) throws Exception {
        Object[] got = new Object[1];
        live.observeForever(v -> got[0] = v);
        screen.settleUntil(() -> got[0] != null, 10000);
        // The cast is unchecked because the observed value comes back as Object; the caller's type
        // parameter fixes the result type.
        @SuppressWarnings("unchecked")
        T value = (T) got[0];
        return value;
    }

    private static MqttClient connect(IMSettings im) throws Exception {
        // MemoryPersistence keeps in-flight state in memory, so the client writes no files. The
        // client id, user name and password all come from the other account's IM settings.
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + Screen.backend().mqttPort(), im.getClientId(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(im.getUsername());
        options.setPassword(im.getPwd().toCharArray());
        client.connect(options);
        return client;
    }

    public static class Broker {
        final List<String> subscribed = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onSubscribeTopic(SubscribeTopicEvent ev) {
            if (ev.getResult() == BaseOpEvent.Result.SUCCESS) {
                // Only successful subscriptions are kept. Each is kept as its full Gson JSON, so
                // tests can search it for a topic without knowing the event's fields.
                subscribed.add(new Gson().toJson(ev));
            }
        }
    }
}
