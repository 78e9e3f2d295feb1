package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能 页面跳转
 * Extra arguments go into the Intent as "key_1", "key_2", ... in order, keeping their type.
 * Routes ("/user/LoginActivity", ...) name activities of modules this package cannot import, so
 * they are opened by class name.
 */
public class JumpUtil {

    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/user/LoginActivity", "com.module.user.view.login.LoginActivity");
        ROUTES.put("/user/UserActivity", "com.module.user.view.user.UserActivity");
        ROUTES.put("/user/UserReportActivity", "com.module.user.view.user.UserReportActivity");
        ROUTES.put("/user/UserRoleActivity", "com.module.user.view.user.UserRoleActivity");
        ROUTES.put("/user/HelpFeedActivity", "com.module.user.view.me.HelpFeedActivity");
        ROUTES.put("/user/SetActivity", "com.module.user.view.me.SetActivity");
        ROUTES.put("/user/DeviceNumberActivity", "com.module.user.view.me.DeviceNumberActivity");
        ROUTES.put("/main/MainActivity", "com.module.main.view.activity.MainActivity");
        ROUTES.put("/common/LocationFilter", "com.common.baidu.LocationFilter");
        ROUTES.put("/device/DevicePaperActivity", "com.module.main.view.activity.device.info.DevicePaperActivity");
        ROUTES.put("/device/DeviceAirActivity", "com.module.main.view.activity.device.info.DeviceAirActivity");
        ROUTES.put("/device/DeviceLampActivity", "com.module.main.view.activity.device.info.DeviceLampActivity");
        ROUTES.put("/device/DeviceHelpActivity", "com.module.main.view.activity.device.info.DeviceHelpActivity");
        ROUTES.put("/device/DeviceFlushActivity", "com.module.main.view.activity.device.info.DeviceFlushActivity");
        ROUTES.put("/scan/CaptureActivity", "com.module.scan.CaptureActivity");
    }

    public static void toActivity(Context context, Class<?> cls, Object... values) {
        Intent intent = getIntent(context, cls, values);
        // Started from a non-activity context, the activity needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toActivityForResult(Activity activity, Class<?> cls, int requestCode, Object... values) {
        activity.startActivityForResult(getIntent(activity, cls, values), requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void toActivityForResult(Fragment fragment, Class<?> cls, int requestCode, Object... values) {
        fragment.startActivityForResult(getIntent(fragment.getActivity(), cls, values), requestCode);
    }

    /**
     * 路由跳转
     */
    public static void toActivity(Context context, String path) {
        Class<?> cls = getRouteClass(path);
        if (cls != null) {
            toActivity(context, cls);
        }
    }

    /**
     * 路由跳转, the result comes back with requestCode.
     */
    public static void toActivity(Activity activity, String path, int requestCode) {
        toActivity(activity, path, new HashMap<String, Object>(), requestCode);
    }

    /**
     * 路由跳转 with the map's entries as extras under their own keys; the result comes back with
     * requestCode.
     */
    public static void toActivity(Activity activity, String path, Map<String, Object> map, int requestCode) {
        Class<?> cls = getRouteClass(path);
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            putExtra(intent, entry.getKey(), entry.getValue());
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 返回结果: RESULT_OK, then finish.
     */
    public static void returnResult(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * 返回结果: RESULT_OK with value under "key_1", then finish.
     */
    public static void returnResult(Activity activity, Object value) {
        Intent intent = new Intent();
        putExtra(intent, "key_1", value);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private static Intent getIntent(Context context, Class<?> cls, Object... values) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < values.length; i++) {
            putExtra(intent, "key_" + (i + 1), values[i]);
        }
        return intent;
    }

    /**
     * Lists go in as ArrayList (Serializable). A value of another type is left out.
     */
    private static void putExtra(Intent intent, String key, Object value) {
        if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof List && !(value instanceof ArrayList)) {
            intent.putExtra(key, new ArrayList<>((List<?>) value));
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
    }

    /**
     * Null, with a log line, when the route is unknown or its class is not in the app.
     */
    private static Class<?> getRouteClass(String path) {
        String name = ROUTES.get(path);
        if (name == null) {
            LogUtils.i("JumpUtil", "unknown route " + path);
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            LogUtils.i("JumpUtil", "no class for route " + path + ": " + name);
            return null;
        }
    }
}
