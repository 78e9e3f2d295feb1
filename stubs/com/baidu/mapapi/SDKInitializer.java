/* Stand-in for the Baidu Map SDK (map, model and search): a small working replacement written from this app's calls. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Holds the SDK-wide settings: the privacy consent and the application context.
 */
public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }
}
