package os.imlive.floating.data.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Random;

import os.imlive.floating.FloatingApplication;
import os.imlive.floating.R;
import os.imlive.floating.ui.MainActivity;

/**
 * Shows and opens the custom messages of the push channel. A custom message is a JSON object with
 * "title", "content", and optionally "popoUrl" (the page MainActivity opens) and "recallId" (the
 * recall event MainActivity reports).
 */
public class NotifierUm {

    private static Intent intentOf(String custom, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        JSONObject json = parse(custom);
        String popoUrl = json.optString("popoUrl");
        String recallId = json.optString("recallId");
        if (!TextUtils.isEmpty(popoUrl)) {
            intent.putExtra("popoUrl", popoUrl);
        }
        if (!TextUtils.isEmpty(recallId)) {
            intent.putExtra("recallId", recallId);
        }
        return intent;
    }

    private static JSONObject parse(String custom) {
        if (!TextUtils.isEmpty(custom)) {
            try {
                return new JSONObject(custom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * Opens the app for a clicked push notification, with the message's page and recall id.
     */
    public static void buildIntent(String custom, Context context) {
        Intent intent = intentOf(custom, context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Raises a system notification for a custom push message; tapping it opens the app like
     * buildIntent.
     */
    public static void notify(String custom) {
        FloatingApplication app = FloatingApplication.getInstance();
        JSONObject json = parse(custom);
        String title = json.optString("title");
        String content = json.optString("content");
        if (TextUtils.isEmpty(title)) {
            title = app.getString(R.string.app_name);
        }

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(app, new Random().nextInt(), intentOf(custom, app),
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NotifierLocal.id, NotifierLocal.name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(app, NotifierLocal.id);
        } else {
            builder = new Notification.Builder(app);
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.app_round_icon);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(3, builder.build());
    }
}
