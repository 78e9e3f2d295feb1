/* Stand-in for the HeyTap (OPPO) push SDK: a small working replacement written from this app's calls. */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of an app service that receives HeyTap push messages (declared in the manifest); it does
 * nothing here.
 */
public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
