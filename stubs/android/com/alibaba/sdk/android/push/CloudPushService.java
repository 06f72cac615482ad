// Stand-in for the Aliyun push SDK (not served by any registry). There is no push server here:
// registering gives this install a device id of its own, kept in the app's preferences.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private String deviceId = "";

    public void register(Context context, CommonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("push_stub", Context.MODE_PRIVATE);
        deviceId = prefs.getString("deviceid", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceid", deviceId).apply();
        }
        // register always ends in onSuccess in this stub; the SDK's register can report failure
        // through onFailed.
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }
}
