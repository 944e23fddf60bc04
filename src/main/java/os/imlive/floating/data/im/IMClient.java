/*
 * Static helpers around the IMService singleton. They build the connection, MQTT and process
 * options, start the service from stored IMSettings, shut it down, and publish string messages to
 * a Topic. A publish returns the service's result, or null when nothing was sent or sending
 * failed.
 */
package os.imlive.floating.data.im;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wheat.im.api.ConnOpts;
import com.wheat.im.api.IMService;
import com.wheat.im.api.MqttOpts;
import com.wheat.im.api.ProcessOpts;
import com.wheat.im.mqtt.Publication;
import com.wheat.im.mqtt.QoS;
import com.wheat.im.mqtt.protocol.topic.Topic;

import os.imlive.floating.data.http.RequestConfig;
import os.imlive.floating.data.model.IMSettings;
import os.imlive.floating.data.repository.IMSettingsRepo;
import os.imlive.floating.util.LogUtil;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class IMClient {

    public final static String TAG = "IMClient";

    public static ConnOpts getConnOpts() {
        // The IM settings endpoint is derived from the HTTP base URL. Fetching the settings is
        // retried up to 3 times.
        String url = new StringBuilder().append(RequestConfig.BASE_URL).append("/im/get/url").toString();

        return new ConnOpts(url)
                .setImSettingMaxFetchRetry(3);
    }

    /**
     * imSettings must be non-null, because its username, password and client ID are read directly.
     */
    public static MqttOpts getMqttOpts(IMSettings imSettings) {
        // MQTT 连接参数
        return new MqttOpts(imSettings.getUsername(), imSettings.getPwd(), imSettings.getClientId())
                    .setMqttOpTimeout(5L)
                    .setKeepAlive(15 * 1000L)
                    .setConnectTimeout(10 * 1000L)
                ;
    }

    public static ProcessOpts getProcessOpts() {
        return new ProcessOpts();
    }

    /**
     * If no settings are stored, the service is not initialised at all. The application context is
     * passed so the singleton does not hold the caller's Activity.
     */
    public static void init(Context context) {
        IMSettingsRepo imSettingsRepo = new IMSettingsRepo();
        IMSettings imSettings = imSettingsRepo.load();
        if (imSettings != null) {
            IMService.getInstance().init(context.getApplicationContext(), getConnOpts(), getMqttOpts(imSettings), getProcessOpts());
        }
    }

    public static void quit() {
        try {
            IMService.getInstance().exitApp();
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    /**
     * Defaults: the message is not retained and uses QoS AT_MOST_ONCE.
     */
    public static String send(Topic topic, String msg) {
        return send(topic, msg, false, QoS.AT_MOST_ONCE);
    }

    public static String send(Topic topic, String msg, QoS qoS) {
        return send(topic, msg, false, qoS);
    }

    /**
     * 发布一条消息，目标是【订阅了 topic】的所有客户端。
     *
     * @param topic    目标topic，为null时不发送，返回null
     * @param msg      消息，为null或空串时不发送，返回null
     * @param retained 是否保留消息
     * @param qos      消息的QOS等级
     * @return 发布结果，未发送或发送失败时为null
     */
    public static String send(Topic topic, String msg, boolean retained, QoS qos) {
        if (topic == null || TextUtils.isEmpty(msg)) {
            return null;
        }

        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        MqttMessage mqttMessage = new MqttMessage(msg.getBytes());
        // The enum position is passed as the MQTT QoS level, so the constants in QoS must stay
        // ordered as levels 0, 1 and 2.
        mqttMessage.setQos(qos.ordinal());

        Publication publication = new Publication(topic, mqttMessage);
        try {
            LogUtil.d(TAG, "send msg:" + new Gson().toJson(publication));
            // Exceptions from publishing are logged and turned into a null return, the same result
            // as an ignored input.
            return IMService.getInstance().publishMessage(publication, retained);
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }

        return null;
    }

}
