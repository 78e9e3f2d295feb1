/* Stand-in for the HeyTap (OPPO) push SDK: a small working replacement written from this app's calls. */
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Registers the app for HeyTap push. The register id comes from the app key and secret and this
 * device (a UUID kept in the app's preferences), so a device keeps its id; it is handed to the
 * callback's onRegister with code 0.
 */
public class HeytapPushManager {
    private static Context context;
    private static boolean needLog;

    public static void init(Context context, boolean needLog) {
        HeytapPushManager.context = context.getApplicationContext();
        HeytapPushManager.needLog = needLog;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        SharedPreferences prefs = context.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        String registerId = UUID.nameUUIDFromBytes((appKey + ":" + appSecret + ":" + deviceId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        callback.onRegister(0, registerId);
    }
}
