// Stands in for the app's backend, which can't be had: the MQTT broker and what the server publishes on it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Api.o;

/**
 * The broker (Moquette, on 127.0.0.1) and the server side of the IM topics. A client connects with
 * the user name, password and client id issued at login; anything else is refused (CONNACK 4/5).
 * The server reads what the app publishes (room chat, private chat, acks, voice heartbeats) and
 * publishes room messages on popo/live/{anchor}/bcast and .../ucast/{uid}, private and system
 * messages on popo/chat/recv/{uid} (kept until acked) and kicks on popo/chat/kick/{uid}.
 */
final class Im {

    private static final Pattern ROOM_PUB = Pattern.compile("popo/live/(\\d+)/pub/(\\d+)");
    private static final Pattern CHAT_SEND = Pattern.compile("popo/chat/(\\d+)/send/(\\d+)");
    private static final Pattern CHAT_ACK = Pattern.compile("popo/chat/ack/(\\d+)");
    private static final Pattern HEARTBEAT = Pattern.compile("popo/live/(-?\\d+)/heartbeat/(\\d+)/type/\\d+");
    private static final Pattern CHAT_RECV = Pattern.compile("popo/chat/recv/(\\d+)");
    private static final Pattern ROOM_UCAST = Pattern.compile("popo/live/(\\d+)/ucast/(\\d+)");

    private final Server server = new Server();
    private final Store st;
    private final ScheduledExecutorService timer;
    private final int port;
    /** Called (holding the Store) when a user's current IM connection ends. */
    volatile Consumer<Store.User> onGone = u -> { };

    Im(Store st, int mqttPort, ScheduledExecutorService timer) throws IOException {
        this.st = st;
        this.timer = timer;
        if (mqttPort == 0) {
            // Moquette reports the configured port, not the bound one: pick a free port first.
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                mqttPort = probe.getLocalPort();
            }
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(mqttPort));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "false");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("netty.mqtt.message_size", String.valueOf(1 << 20));
        List<InterceptHandler> handlers = List.of(new Handler());
        server.startServer(new MemoryConfig(props), handlers, null, (clientId, username, password) -> {
            synchronized (st) {
                Store.User u = username == null ? null : st.byImUser(username);
                return u != null && clientId != null && clientId.equals(u.imClientId) && password != null
                        && u.imPwd.equals(new String(password, StandardCharsets.UTF_8));
            }
        }, null);
        this.port = mqttPort;
    }

    int port() {
        return port;
    }

    void stop() {
        server.stopServer();
    }

    void raw(String topic, String json) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "stand-in-backend");
    }

    private JsonObject wrapper(String type, JsonElement payload, long anchor) {
        return o("payloadType", type, "payload", payload, "anchorUid", anchor, "msgId", st.nextMsgId++,
                "time", System.currentTimeMillis());
    }

    /** A LIVE message to everyone in the anchor's room, except the uids given. */
    void room(long anchor, String type, JsonElement payload, Long... exclude) {
        JsonObject w = wrapper(type, payload, anchor);
        if (exclude.length > 0) {
            w.add("excludeUidList", Api.a(List.of(exclude)));
        }
        raw("popo/live/" + anchor + "/bcast", o("action", "LIVE", "data", w).toString());
    }

    /** A LIVE message to one user of the anchor's room. */
    void ucast(long anchor, long uid, String type, JsonElement payload) {
        raw("popo/live/" + anchor + "/ucast/" + uid, o("action", "LIVE", "data", wrapper(type, payload, anchor)).toString());
    }

    /** A LIVE message to every live room, carrying each room's anchorUid. */
    void allRooms(String type, JsonElement payload) {
        for (Store.Room r : st.liveRooms()) {
            room(r.anchor, type, payload);
        }
    }

    /** A CHAT or SYS message to a user's inbox, sent now and again on the next subscribe until acked. */
    void chat(Store.User to, String action, String type, JsonElement payload, Store.User from) {
        JsonObject w = wrapper(type, payload, 0);
        if (from != null) {
            w.add("user", st.chatUser(from, to));
        }
        String json = o("action", action, "data", w).toString();
        st.inbox.computeIfAbsent(to.uid, k -> new LinkedHashMap<>()).put(Api.num(w, "msgId"), json);
        raw("popo/chat/recv/" + to.uid, json);
    }

    /** Tells the client with this id (a replaced session) that it was logged out, and drops it. */
    void kick(long uid, String oldClientId) {
        if (oldClientId == null) {
            return;
        }
        raw("popo/chat/kick/" + uid, o("clientId", oldClientId).toString());
        timer.schedule(() -> server.disconnectClient(oldClientId), 500, TimeUnit.MILLISECONDS);
    }

    /**
     * The new-user pack's guide, 3 s after a viewer of the room listens to it, while a pack is
     * offered to them: the room shows the pop over the pack's tool.
     */
    private void packGuide(long anchor, long uid) {
        timer.schedule(() -> {
            synchronized (st) {
                Store.User u = st.users.get(uid);
                if (u == null || u.inRoom != anchor || st.liveRoom(anchor) == null || LiveApi.packsOffered(st, u).isEmpty()) {
                    return;
                }
            }
            ucast(anchor, uid, "LIVE_CHARGE_ACTIVITY_GUIDE", new JsonObject());
        }, 3, TimeUnit.SECONDS);
    }

    /** Sends a room's last chat lines to a user entering it. */
    void history(Store.Room r, long uid) {
        if (!r.history.isEmpty()) {
            ucast(r.anchor, uid, "LIVE_HISTORY_CHAT", o("historyList", Api.a(r.history)));
        }
    }

    private final class Handler extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "stand-in-backend";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            System.err.println("[backend] broker: " + error);
        }

        @Override
        public void onPublish(InterceptPublishMessage msg) {
            String payload = msg.getPayload().toString(StandardCharsets.UTF_8);
            try {
                synchronized (st) {
                    received(msg.getTopicName(), msg.getUsername(), payload);
                }
            } catch (RuntimeException e) {
                System.err.println("[backend] bad message on " + msg.getTopicName() + ": " + e);
            }
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage msg) {
            gone(msg.getClientID(), msg.getUsername());
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage msg) {
            gone(msg.getClientID(), msg.getUsername());
        }

        /** The user's current connection ended: they are no longer in a room's audience. */
        private void gone(String clientId, String username) {
            synchronized (st) {
                Store.User u = username == null ? null : st.byImUser(username);
                if (u != null && clientId != null && clientId.equals(u.imClientId)) {
                    onGone.accept(u);
                }
            }
        }

        @Override
        public void onSubscribe(InterceptSubscribeMessage msg) {
            Matcher u = ROOM_UCAST.matcher(msg.getTopicFilter());
            if (u.matches()) {
                packGuide(Long.parseLong(u.group(1)), Long.parseLong(u.group(2)));
            }
            Matcher m = CHAT_RECV.matcher(msg.getTopicFilter());
            if (m.matches()) {
                long uid = Long.parseLong(m.group(1));
                timer.schedule(() -> {
                    Collection<String> pending;
                    synchronized (st) {
                        pending = new ArrayList<>(st.inbox.getOrDefault(uid, Map.of()).values());
                    }
                    for (String json : pending) {
                        raw("popo/chat/recv/" + uid, json);
                    }
                }, 300, TimeUnit.MILLISECONDS);
            }
        }
    }

    /** Handles one message the app published; the sender is the session owning the IM user name. */
    private void received(String topic, String username, String payload) {
        Store.User sender = username == null ? null : st.byImUser(username);
        if (sender == null) {
            return;
        }
        Matcher m;
        if ((m = ROOM_PUB.matcher(topic)).matches() && Long.parseLong(m.group(2)) == sender.uid) {
            roomChat(Long.parseLong(m.group(1)), sender, JsonParser.parseString(payload).getAsJsonObject());
        } else if ((m = CHAT_SEND.matcher(topic)).matches() && Long.parseLong(m.group(2)) == sender.uid) {
            privateChat(st.users.get(Long.parseLong(m.group(1))), sender, JsonParser.parseString(payload).getAsJsonObject());
        } else if ((m = CHAT_ACK.matcher(topic)).matches() && Long.parseLong(m.group(1)) == sender.uid) {
            long msgId = Api.num(JsonParser.parseString(payload).getAsJsonObject(), "msgId");
            st.inbox.getOrDefault(sender.uid, new LinkedHashMap<>()).remove(msgId);
        } else if ((m = HEARTBEAT.matcher(topic)).matches() && Long.parseLong(m.group(2)) == sender.uid) {
            Store.Room r = st.roomByLid(Long.parseLong(m.group(1)));
            if (r != null && r.live() && r.connected.containsKey(sender.uid)) {
                r.connected.put(sender.uid, System.currentTimeMillis());
                ucast(r.anchor, sender.uid, "LIVE_VOICE_REPLY", new JsonObject());
            }
        }
        // popo/live/{lid}/ack/{uid} only tells that a prompt was shown; no prompt is re-sent, so
        // there is nothing to record.
    }

    private void roomChat(long anchor, Store.User sender, JsonObject body) {
        Store.Room r = st.liveRoom(anchor);
        String text = Api.str(body, "body");
        if (r == null || text.isEmpty() || Store.in(st.kicked, anchor, sender.uid)) {
            return;
        }
        if (Store.in(st.muted, anchor, sender.uid)) {
            ucast(anchor, sender.uid, "LIVE_TIPS", o("text", "你已被禁言，消息未发送", "style", 0));
            return;
        }
        JsonObject line = o("user", st.imUser(sender, anchor), "text", text, "iconUrl", "");
        room(anchor, "LIVE_CHAT", line);
        r.history.add(line);
        if (r.history.size() > 20) {
            r.history.remove(0);
        }
        st.count(sender, "chat");
        long target = Api.num(body, "targetUuid");
        if (target > 0 && st.users.containsKey(target)) {
            ucast(anchor, target, "LIVE_REMIND_USER", o("user", st.imUser(sender, anchor), "text", text));
        }
    }

    private void privateChat(Store.User peer, Store.User sender, JsonObject body) {
        if (peer == null || peer.uid == sender.uid || st.blacked(peer.uid, sender.uid)) {
            return;
        }
        String text = Api.str(body, "body");
        String image = Api.str(body, "imageUrl");
        if (!image.isEmpty()) {
            chat(peer, "CHAT", "USER_IMG", o("imageUrl", image), sender);
        } else if (!text.isEmpty()) {
            chat(peer, "CHAT", "USER_TEXT", o("text", text), sender);
        }
    }
}
