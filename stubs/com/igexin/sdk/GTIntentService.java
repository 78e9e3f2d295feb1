/* Stand-in for the Getui push SDK: a small working replacement written from this app's calls. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's service (declared in the manifest) to which Getui hands its client id.
 */
public abstract class GTIntentService extends Service {

    public abstract void onReceiveClientId(Context context, String clientId);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
