/*
 * Receives vivo push events. Pass-through messages and notification clicks go to the base receiver
 * unchanged. A new registration id is only logged here, because PushInit saves the vivo id from
 * its turnOnPush callback.
 */
package com.module.push.vovo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**推送
 */
public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
    }

    /**
     * Logs only, without calling the base class or saveToken.
     */
    @Override
    public void onReceiveRegId(Context context, String s) {
        Log.d("vovo", " onReceiveRegId= " + s);
    }
}
