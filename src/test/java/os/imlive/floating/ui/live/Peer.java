package os.imlive.floating.ui.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import os.imlive.floating.Screen;

/**
 * Test support: another user on another device, talking to the stand-in backend as the app does
 * (a BaseParam envelope with uid and token), for the room's other side (a viewer in the anchor's
 * room, the anchor answering a PK).
 */
final class Peer {

    final long uid;
    private final String token;

    private Peer(long uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /** Logs the seed user with this phone in on its own device. */
    static Peer login(String phone) throws Exception {
        Peer anonymous = new Peer(0, null);
        anonymous.call("/tour/sms", "{\"phoneNumber\":\"" + phone + "\"}");
        JsonObject data = anonymous.call("/tour/login/smscode", "{\"phoneNumber\":\"" + phone
                + "\",\"smsCode\":\"" + Screen.backend().lastSmsCode(phone) + "\"}").getAsJsonObject("data");
        return new Peer(data.getAsJsonObject("fullUser").getAsJsonObject("user").get("uid").getAsLong(),
                data.get("token").getAsString());
    }

    /** Posts params (a JSON object) to the path; returns the whole answer. */
    JsonObject call(String path, String params) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(Screen.backend().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        String body = "{\"params\":" + params + ",\"platform\":\"Android\",\"app\":\"popo\",\"uid\":" + uid
                + (token == null ? "" : ",\"token\":\"" + token + "\"") + "}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
