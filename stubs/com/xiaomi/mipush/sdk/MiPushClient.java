/* Stand-in for the Xiaomi MiPush SDK: a small working replacement written from this app's calls. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Registers the app for MiPush. The registration id comes from the app id and key and this
 * device (a UUID kept in the app's preferences), so a device keeps its id; it is sent to the
 * app's receiver (action com.xiaomi.mipush.RECEIVE_MESSAGE) as a register command result.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND_MESSAGE = "mipush_command_message";

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes((appId + ":" + appKey + ":" + deviceId(context))
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER,
                new ArrayList<>(Collections.singletonList(regId)), ErrorCode.SUCCESS);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static String deviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
