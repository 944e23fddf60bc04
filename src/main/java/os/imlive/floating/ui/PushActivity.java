/*
 * Opens the app from a Umeng push notification, passing the notification's popoUrl and recallId on
 * to MainActivity when k.d.a.a.a.H() returns non-null, and otherwise starting SplashActivity
 * without them. onCreate reads the two values from intent extras, while onMessage parses them out
 * of the push body JSON. Both paths finish this activity after starting the next one, but onCreate
 * routes only when popoUrl is non-empty.
 */
package os.imlive.floating.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.message.UmengNotifyClickActivity;

import k.d.a.a.a;

import org.json.JSONObject;

import os.imlive.floating.util.AppUtil;

public class PushActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String lastUrl = getIntent().getStringExtra("popoUrl");
        String lastOnceId = getIntent().getStringExtra("recallId");
        // An empty or missing popoUrl skips routing entirely, leaving this activity open and
        // handling to the superclass.
        if (!TextUtils.isEmpty(lastUrl)) {

            if (k.d.a.a.a.H() != null) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("popoUrl", lastUrl);
                intent.putExtra("recallId", lastOnceId);
                startActivity(intent);
            } else {

                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String lastUrl = "";
        String lastOnceId = null;
        // The payload is expected as {"body":{"custom":"..."}} where custom is itself a JSON
        // string that holds popoUrl and recallId.
        String body = intent.getStringExtra("body");
        try {
            JSONObject objectBody = new JSONObject(body);
            JSONObject extraBody = objectBody.optJSONObject("body");
            // A missing inner body gives null from optJSONObject, so this call throws; the catch
            // then leaves lastUrl as "" and lastOnceId as null.
            JSONObject object = new JSONObject(extraBody.optString("custom"));
            // optString yields "" for absent keys, so a parsed payload without recallId forwards
            // "" rather than null.
            lastUrl = object.optString("popoUrl");
            lastOnceId = object.optString("recallId");
        } catch (Exception e) {
            System.out.println(AppUtil.getErrorStack(e, -1));
        }
        // Unlike onCreate, this routes even when lastUrl is empty, for example after a parse
        // failure.
        if (k.d.a.a.a.H() != null) {
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.putExtra("popoUrl", lastUrl);
            intent2.putExtra("recallId", lastOnceId);
            startActivity(intent2);
        } else {

            Intent intent2 = new Intent(this, SplashActivity.class);
            startActivity(intent2);
        }
        finish();

    }


}
