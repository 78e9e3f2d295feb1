/* Stand-in for XUpdate (app update check, utils.UpdateUtils): a small working replacement written from this app's calls. */
package com.xuexiang.xupdate.utils;

import android.content.Context;

/**
 * Keeps the version the user chose to ignore in SharedPreferences.
 */
public class UpdateUtils {

    private static final String PREFS = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_ignore_version";

    /**
     * Saves the ignored version name; an empty name clears it.
     */
    public static void saveIgnoreVersion(Context context, String versionName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_IGNORE_VERSION, versionName).apply();
    }

    public static boolean isIgnoreVersion(Context context, String versionName) {
        return versionName != null && versionName.equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_IGNORE_VERSION, ""));
    }
}
