/* Stand-in for the Getui push SDK: a small working replacement written from this app's calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's Getui push service (declared in the manifest); it does nothing here.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
