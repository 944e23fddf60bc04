package os.imlive.floating.ui.msg;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import os.imlive.floating.Screen;

/**
 * The other side of a private chat: a seed user logged in at the stand-in backend by SMS code and
 * on its broker with a plain paho client and the credentials the backend issued. It sends private
 * messages the way the app does and collects (and acks) what the backend delivers to it.
 */
final class Peer implements AutoCloseable {

    final long uid;
    private final MqttAsyncClient mqtt;
    private final BlockingQueue<JsonObject> inbox = new LinkedBlockingQueue<>();

    private Peer(JsonObject login) throws Exception {
        uid = login.getAsJsonObject("fullUser").getAsJsonObject("user").get("uid").getAsLong();
        JsonObject im = login.getAsJsonObject("messaging");
        mqtt = new MqttAsyncClient(im.get("serverUrl").getAsString(), im.get("clientId").getAsString(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(im.get("username").getAsString());
        options.setPassword(im.get("pwd").getAsString().toCharArray());
        mqtt.connect(options).waitForCompletion(5000);
        mqtt.subscribe("popo/chat/recv/" + uid, 0, (topic, message) -> {
            JsonObject data = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
            inbox.add(data);
            mqtt.publish("popo/chat/ack/" + uid, ("{\"msgId\":" + data.get("msgId") + "}").getBytes(StandardCharsets.UTF_8), 0, false);
        }).waitForCompletion(5000);
    }

    static Peer login(String phone) throws Exception {
        post("/tour/sms", "{\"phoneNumber\":\"" + phone + "\"}");
        String code = Screen.backend().lastSmsCode(phone);
        return new Peer(post("/tour/login/smscode", "{\"phoneNumber\":\"" + phone + "\",\"smsCode\":\"" + code + "\"}")
                .getAsJsonObject("data"));
    }

    /** A text to the user, as the chat screen publishes it. */
    void say(long to, String text) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("body", text);
        mqtt.publish("popo/chat/" + to + "/send/" + uid, body.toString().getBytes(StandardCharsets.UTF_8), 0, false).waitForCompletion(5000);
    }

    /** An image (its URL) to the user, as the chat screen publishes it. */
    void show(long to, String imageUrl) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("imageUrl", imageUrl);
        mqtt.publish("popo/chat/" + to + "/send/" + uid, body.toString().getBytes(StandardCharsets.UTF_8), 0, false).waitForCompletion(5000);
    }

    /** Publishes a message of the server's own (one the stand-in backend never sends) on a topic. */
    void asServer(String topic, String json) throws Exception {
        mqtt.publish(topic, json.getBytes(StandardCharsets.UTF_8), 0, false).waitForCompletion(5000);
    }

    /** The next message delivered to this user (the "data" of the CHAT envelope), or null. */
    JsonObject next(long millis) throws InterruptedException {
        return inbox.poll(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() throws Exception {
        mqtt.disconnectForcibly(1000, 1000);
        mqtt.close();
    }

    private static JsonObject post(String path, String params) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Screen.backend().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"params\":" + params + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
