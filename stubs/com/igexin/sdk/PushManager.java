/* Stand-in for the Getui push SDK: a small working replacement written from this app's calls. */
package com.igexin.sdk;

import android.content.Context;

/**
 * Entry point of Getui push; initialize keeps the application context (there is no push service
 * to connect to here).
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}
