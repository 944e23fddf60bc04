// Stands in for the unserved IM SDK (com.wheat.im): a small IM client over Eclipse Paho.
package com.wheat.im.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wheat.im.api.events.BaseOpEvent;
import com.wheat.im.api.events.biz.InstantMessage;
import com.wheat.im.api.events.connection.ConnStateEvent;
import com.wheat.im.api.events.connection.ConnectEvent;
import com.wheat.im.api.events.mqtt.PublishMessageEvent;
import com.wheat.im.api.events.mqtt.SubscribeTopicEvent;
import com.wheat.im.api.events.mqtt.UnsubscribeTopicEvent;
import com.wheat.im.mqtt.Publication;
import com.wheat.im.mqtt.Subscription;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

/**
 * The IM service. {@link #init} fetches the broker URL from the IM settings URL of {@link ConnOpts}
 * (POST {"clientId","username"}, answer {"code":"S_OK","data":{"serverUrl":"tcp://host:port"}}) and
 * connects there with the user name, password and client id of {@link MqttOpts}. Paho reconnects a
 * lost connection by itself and the service then subscribes its topics again. Connection state,
 * connect, subscribe, unsubscribe and publish results are posted on the default EventBus from the
 * service's and Paho's threads.
 */
public class IMService {

    private static final String TAG = "IMService";

    /** Longest wait before a new connect attempt after failed ones. */
    private static final long MAX_RETRY_DELAY_MS = 60 * 1000L;

    /** Wait between two fetches of the IM settings. */
    private static final long FETCH_RETRY_DELAY_MS = 1000L;

    private static final IMService INSTANCE = new IMService();

    public static IMService getInstance() {
        return INSTANCE;
    }

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "wheat-im");
        t.setDaemon(true);
        return t;
    });

    /** Subscribed topics and their QoS, subscribed again on every (re)connect. */
    private final Map<String, Integer> mSubscriptions = new LinkedHashMap<>();

    private volatile ReceiveMessageListener mListener;

    /** The current connect attempt or connection; null when idle. */
    private Session mSession;

    /** Connect attempts that failed in a row; spaces out the next attempt. */
    private int mFailures;

    private IMService() {
    }

    public void setReceiveMessageListener(ReceiveMessageListener listener) {
        mListener = listener;
    }

    /**
     * Connects with the given options. Does nothing while a connect attempt or a connection with
     * the same options is under way; other options replace the current connection.
     */
    public void init(Context context, ConnOpts connOpts, MqttOpts mqttOpts, ProcessOpts processOpts) {
        Session old = null;
        synchronized (this) {
            if (mSession != null) {
                if (mSession.sameAs(connOpts, mqttOpts)) {
                    return;
                }
                old = mSession;
            }
            Session session = new Session(connOpts, mqttOpts);
            mSession = session;
            long delay = mFailures == 0 ? 0 : Math.min(MAX_RETRY_DELAY_MS, 1000L << Math.min(mFailures - 1, 16));
            mExecutor.schedule(() -> start(session), delay, TimeUnit.MILLISECONDS);
        }
        if (old != null) {
            close(old);
        }
    }

    /**
     * Disconnects and forgets the connection and the subscribed topics.
     */
    public void exitApp() {
        Session old;
        synchronized (this) {
            old = mSession;
            mSession = null;
            mSubscriptions.clear();
            mFailures = 0;
        }
        if (old != null) {
            close(old);
        }
    }

    public void generalSubscribe(Subscription[] subscriptions) {
        if (subscriptions == null || subscriptions.length == 0) {
            return;
        }
        String[] topics = new String[subscriptions.length];
        int[] qos = new int[subscriptions.length];
        MqttAsyncClient client;
        synchronized (this) {
            for (int i = 0; i < subscriptions.length; i++) {
                topics[i] = subscriptions[i].getTopic().getLiteral();
                qos[i] = subscriptions[i].getQos().ordinal();
                mSubscriptions.put(topics[i], qos[i]);
            }
            client = connectedClient();
        }
        // Without a connection the topics are subscribed when it is made.
        if (client != null) {
            subscribe(client, topics, qos);
        }
    }

    public void generalUnsubscribe(Subscription[] subscriptions) {
        if (subscriptions == null || subscriptions.length == 0) {
            return;
        }
        String[] topics = new String[subscriptions.length];
        MqttAsyncClient client;
        synchronized (this) {
            for (int i = 0; i < subscriptions.length; i++) {
                topics[i] = subscriptions[i].getTopic().getLiteral();
                mSubscriptions.remove(topics[i]);
            }
            client = connectedClient();
        }
        if (client == null) {
            return;
        }
        try {
            client.unsubscribe(topics, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    post(new UnsubscribeTopicEvent(BaseOpEvent.Result.SUCCESS, topics));
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    Log.w(TAG, "unsubscribe failed", e);
                    post(new UnsubscribeTopicEvent(BaseOpEvent.Result.FAIL, topics));
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            Log.w(TAG, "unsubscribe failed", e);
            post(new UnsubscribeTopicEvent(BaseOpEvent.Result.FAIL, topics));
        }
    }

    /**
     * Publishes the message on its topic and returns the trace id that the PublishMessageEvent of
     * this message carries. Without a connection the event reports FAIL.
     */
    public String publishMessage(Publication publication, boolean retained) {
        String traceId = UUID.randomUUID().toString();
        MqttAsyncClient client;
        synchronized (this) {
            client = connectedClient();
        }
        if (client == null) {
            post(new PublishMessageEvent(traceId, BaseOpEvent.Result.FAIL));
            return traceId;
        }
        MqttMessage message = publication.getMessage();
        try {
            client.publish(publication.getTopic().getLiteral(), message.getPayload(), message.getQos(), retained,
                    null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken token) {
                            post(new PublishMessageEvent(traceId, BaseOpEvent.Result.SUCCESS));
                        }

                        @Override
                        public void onFailure(IMqttToken token, Throwable e) {
                            Log.w(TAG, "publish failed", e);
                            post(new PublishMessageEvent(traceId, BaseOpEvent.Result.FAIL));
                        }
                    });
        } catch (MqttException | IllegalArgumentException e) {
            Log.w(TAG, "publish failed", e);
            post(new PublishMessageEvent(traceId, BaseOpEvent.Result.FAIL));
        }
        return traceId;
    }

    private MqttAsyncClient connectedClient() {
        if (mSession == null || mSession.client == null || !mSession.client.isConnected()) {
            return null;
        }
        return mSession.client;
    }

    private void subscribe(MqttAsyncClient client, String[] topics, int[] qos) {
        try {
            client.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    int[] granted = token.getGrantedQos();
                    boolean refused = false;
                    if (granted != null) {
                        for (int g : granted) {
                            refused |= g == 0x80;
                        }
                    }
                    post(new SubscribeTopicEvent(refused ? BaseOpEvent.Result.FAIL : BaseOpEvent.Result.SUCCESS, topics));
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    Log.w(TAG, "subscribe failed", e);
                    post(new SubscribeTopicEvent(BaseOpEvent.Result.FAIL, topics));
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            Log.w(TAG, "subscribe failed", e);
            post(new SubscribeTopicEvent(BaseOpEvent.Result.FAIL, topics));
        }
    }

    /**
     * Runs on the service thread: fetches the broker URL, then starts the connect.
     */
    private void start(Session session) {
        String serverUrl = null;
        int attempts = Math.max(0, session.connOpts.imSettingMaxFetchRetry) + 1;
        for (int i = 0; i < attempts && serverUrl == null; i++) {
            if (!isCurrent(session)) {
                return;
            }
            if (i > 0) {
                try {
                    Thread.sleep(FETCH_RETRY_DELAY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            try {
                serverUrl = fetchServerUrl(session);
            } catch (Exception e) {
                Log.w(TAG, "fetching IM settings from " + session.connOpts.imSettingUrl + " failed: " + e);
            }
        }
        if (serverUrl == null) {
            failed(session, null);
            return;
        }

        MqttOpts opts = session.mqttOpts;
        MqttAsyncClient client;
        try {
            client = new MqttAsyncClient(serverUrl, opts.clientId, new MemoryPersistence());
        } catch (MqttException | IllegalArgumentException e) {
            Log.w(TAG, "bad broker url " + serverUrl, e);
            failed(session, e instanceof MqttException ? (MqttException) e : null);
            return;
        }
        client.setCallback(new SessionCallback(session));
        synchronized (this) {
            if (mSession != session) {
                closeClient(client, opts);
                return;
            }
            session.client = client;
        }

        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setAutomaticReconnect(true);
        options.setKeepAliveInterval((int) TimeUnit.MILLISECONDS.toSeconds(opts.keepAlive));
        options.setConnectionTimeout((int) TimeUnit.MILLISECONDS.toSeconds(opts.connectTimeout));
        if (opts.username != null) {
            options.setUserName(opts.username);
        }
        if (opts.password != null) {
            options.setPassword(opts.password.toCharArray());
        }
        Log.d(TAG, "connecting to " + serverUrl + " as " + opts.clientId);
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    // Reported by SessionCallback.connectComplete.
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    Log.w(TAG, "connect failed", e);
                    failed(session, e instanceof MqttException ? (MqttException) e : new MqttException(e));
                }
            });
        } catch (MqttException e) {
            Log.w(TAG, "connect failed", e);
            failed(session, e);
        }
    }

    /**
     * POSTs the MQTT identity to the IM settings URL and returns data.serverUrl of the answer.
     */
    private String fetchServerUrl(Session session) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("clientId", session.mqttOpts.clientId);
        body.addProperty("username", session.mqttOpts.username);
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);

        int timeout = (int) session.mqttOpts.connectTimeout;
        HttpURLConnection conn = (HttpURLConnection) new URL(session.connOpts.imSettingUrl).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(out);
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + status);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream is = conn.getInputStream()) {
                byte[] b = new byte[4096];
                int n;
                while ((n = is.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            }
            JsonObject answer = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
            JsonElement code = answer.get("code");
            if (code == null || !code.isJsonPrimitive() || !"S_OK".equals(code.getAsString())) {
                throw new IllegalStateException("code " + code);
            }
            JsonElement data = answer.get("data");
            JsonElement url = data != null && data.isJsonObject() ? data.getAsJsonObject().get("serverUrl") : null;
            if (url == null || !url.isJsonPrimitive() || url.getAsString().isEmpty()) {
                throw new IllegalStateException("no data.serverUrl");
            }
            return url.getAsString();
        } finally {
            conn.disconnect();
        }
    }

    private synchronized boolean isCurrent(Session session) {
        return mSession == session;
    }

    /**
     * The connect attempt of this session ended without a connection. Bad credentials (4) and
     * not authorised (5) end the attempts; any other failure reports DISCONNECTED so a new
     * init can try again.
     */
    private void failed(Session session, MqttException e) {
        synchronized (this) {
            if (mSession != session) {
                return;
            }
            mSession = null;
            mFailures++;
        }
        close(session);
        post(new ConnectEvent(BaseOpEvent.Result.FAIL, false, e));
        int code = e == null ? -1 : e.getReasonCode();
        if (code != MqttException.REASON_CODE_FAILED_AUTHENTICATION && code != MqttException.REASON_CODE_NOT_AUTHORIZED) {
            post(new ConnStateEvent(ConnStateEvent.State.DISCONNECTED));
        }
    }

    private void close(Session session) {
        MqttAsyncClient client;
        synchronized (this) {
            client = session.client;
            session.client = null;
        }
        if (client != null) {
            mExecutor.execute(() -> closeClient(client, session.mqttOpts));
        }
    }

    private static void closeClient(MqttAsyncClient client, MqttOpts opts) {
        long timeout = TimeUnit.SECONDS.toMillis(opts.mqttOpTimeout);
        // A connected client finishes its work and says DISCONNECT; any other one (connecting or
        // failed) is just shut down.
        boolean connected = client.isConnected();
        try {
            client.disconnectForcibly(connected ? timeout : 0, timeout, connected);
        } catch (MqttException e) {
            Log.d(TAG, "disconnect: " + e);
        }
        try {
            client.close(true);
        } catch (MqttException e) {
            Log.d(TAG, "close: " + e);
        }
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    private static final class Session {
        final ConnOpts connOpts;
        final MqttOpts mqttOpts;
        MqttAsyncClient client;

        Session(ConnOpts connOpts, MqttOpts mqttOpts) {
            this.connOpts = connOpts;
            this.mqttOpts = mqttOpts;
        }

        boolean sameAs(ConnOpts c, MqttOpts m) {
            return Objects.equals(connOpts.imSettingUrl, c.imSettingUrl)
                    && Objects.equals(mqttOpts.username, m.username)
                    && Objects.equals(mqttOpts.password, m.password)
                    && Objects.equals(mqttOpts.clientId, m.clientId);
        }
    }

    private final class SessionCallback implements MqttCallbackExtended {
        private final Session session;

        SessionCallback(Session session) {
            this.session = session;
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            String[] topics;
            int[] qos;
            MqttAsyncClient client;
            synchronized (IMService.this) {
                if (mSession != session || session.client == null) {
                    return;
                }
                mFailures = 0;
                client = session.client;
                topics = mSubscriptions.keySet().toArray(new String[0]);
                qos = new int[topics.length];
                for (int i = 0; i < topics.length; i++) {
                    qos[i] = mSubscriptions.get(topics[i]);
                }
            }
            Log.d(TAG, (reconnect ? "reconnected to " : "connected to ") + serverURI);
            if (topics.length > 0) {
                subscribe(client, topics, qos);
            }
            post(new ConnStateEvent(ConnStateEvent.State.CONNECTED));
            post(new ConnectEvent(BaseOpEvent.Result.SUCCESS, reconnect, null));
        }

        @Override
        public void connectionLost(Throwable cause) {
            if (!isCurrent(session)) {
                return;
            }
            Log.w(TAG, "connection lost", cause);
            // Paho reconnects by itself (automatic reconnect).
            post(new ConnStateEvent(ConnStateEvent.State.CORRUPTED));
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            ReceiveMessageListener listener = mListener;
            if (listener == null || !isCurrent(session)) {
                return;
            }
            try {
                listener.receiveMessage(new InstantMessage(new String(message.getPayload(), StandardCharsets.UTF_8)));
            } catch (RuntimeException e) {
                // An exception thrown here would make Paho drop the connection.
                Log.w(TAG, "message listener failed on " + topic, e);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
