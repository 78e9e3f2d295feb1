/*
 * Receives Xiaomi push command results. On a successful registration that comes with arguments, it
 * passes the first argument, the registration id, to a single static listener. Failed results, and
 * results that arrive before a listener is set, are dropped.
 */
package com.module.push.xiaomi;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送: hands the registration id to the listener set by PushInit.
 */
public class XMMessageReceiver extends PushMessageReceiver {

    /**
     * Static, so every receiver instance shares it; setListener replaces any earlier listener.
     */
    private static xmMessage listener;

    public interface xmMessage {
        void getToken(String token);
    }

    public static void setListener(xmMessage message) {
        listener = message;
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        List<String> arguments = message.getCommandArguments();
        // The result code is checked, and the list checked for null and for being empty, before
        // index 0 is read.
        if (message.getResultCode() == ErrorCode.SUCCESS && arguments != null && !arguments.isEmpty()) {
            String regId = arguments.get(0);
            Log.i("XMPush", "get token:" + regId);
            if (listener != null) {
                listener.getToken(regId);
            }
        }
    }
}
