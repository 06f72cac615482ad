// Stand-in for the Aliyun push SDK (not served by any registry). A push reaches the app as a
// broadcast with one of the ACTION_* actions below (the manifest registers the app's receiver for
// them); this receiver turns it into the matching callback. Extras: "messageId", "title",
// "summary", "content", "extra" (JSON text), "openType".
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.MESSAGE";
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.alibaba.sdk.android.push.NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.NOTIFICATION_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extra");
        int openType = intent.getIntExtra("openType", 1);
        // onReceive here only calls back: it never calls onNotificationReceivedInApp and posts no
        // system notification. In the SDK the notification is already shown by the time
        // onNotification runs.
        switch (intent.getAction()) {
            case ACTION_MESSAGE:
                onMessage(context, new CPushMessage(intent.getStringExtra("content")));
                break;
            case ACTION_NOTIFICATION:
                Map<String, String> extraMap = new HashMap<>();
                if (extra != null) {
                    for (Map.Entry<String, Object> e : JSON.parseObject(extra).entrySet()) {
                        extraMap.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                onNotification(context, title, summary, extraMap);
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, title, summary, extra, openType);
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClickedWithNoAction(context, title, summary, extra);
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary,
                                           Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary,
                                                 String extra);

    protected void onNotificationOpened(Context context, String title, String summary,
                                        String extra, int openType) {
        onNotificationOpened(context, title, summary, extra);
    }

    protected abstract void onNotificationClickedWithNoAction(Context context, String title,
                                                              String summary, String extra);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected void onNotificationRemoved(Context context, String title, String summary,
                                         String extra, int openType, String openActivity) {
    }

    protected abstract void onNotificationReceivedInApp(Context context, String title,
                                                        String summary, Map<String, String> extraMap,
                                                        int openType, String openActivity,
                                                        String openUrl);
}
