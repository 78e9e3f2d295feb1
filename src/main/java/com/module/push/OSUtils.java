package com.module.push;

import android.os.Build;
import android.text.TextUtils;

import com.common.util.SPUtils;

/**
 * Tells which phone maker's system the app runs on, so PushInit can pick the vendor push channel.
 */
public class OSUtils {
    /**
     * PUSH_TYPE values, sent as "manufacturer" with the push token. 5 means no vendor channel
     * (the value MainActPresenter falls back to and logout sends).
     */
    public static final int PUSH_XIAOMI = 1;
    public static final int PUSH_HUAWEI = 2;
    public static final int PUSH_OPPO = 3;
    public static final int PUSH_VIVO = 4;
    public static final int PUSH_NONE = 5;

    /**
     * Decides the vendor channel in the order PushInit checks them and stores it as PUSH_TYPE.
     */
    public static int getPushType() {
        int type;
        if (isMIUI()) {
            type = PUSH_XIAOMI;
        } else if (isEmui()) {
            type = PUSH_HUAWEI;
        } else if (isOppo()) {
            type = PUSH_OPPO;
        } else if (isVivo()) {
            type = PUSH_VIVO;
        } else {
            type = PUSH_NONE;
        }
        SPUtils.put("PUSH_TYPE", type);
        return type;
    }

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name")) || isMaker("xiaomi");
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui")) || isMaker("huawei");
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom")) || isMaker("oppo");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getProp("ro.vivo.os.version")) || isMaker("vivo");
    }

    private static boolean isMaker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Reads a system property; "" when it is not set or cannot be read.
     */
    private static String getProp(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
