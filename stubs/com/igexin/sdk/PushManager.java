/* Stand-in for the Getui push SDK: a small working replacement written from this app's calls. */
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Entry point of Getui push. initialize makes the client id from the package name and this device
 * (a UUID kept in the app's preferences), so a device keeps its id, and hands it to the
 * GTIntentService that the app's manifest declares.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        String clientId = UUID.nameUUIDFromBytes((this.context.getPackageName() + ":" + deviceId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        try {
            ServiceInfo[] services = this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo service : services) {
                Class<?> cls = Class.forName(service.name);
                if (GTIntentService.class.isAssignableFrom(cls)) {
                    ((GTIntentService) cls.getDeclaredConstructor().newInstance()).onReceiveClientId(this.context, clientId);
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            Log.e("GTPush", "no client id handed over", e);
        }
    }
}
