package com.svavo.washroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.base.BaseActivity;
import com.common.util.SPUtils;
import com.common.util.ViewUtils;
import com.module.main.view.activity.MainActivity;
import com.module.user.R;
import com.module.user.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.BooleanSupplier;

/**
 * What Android does around the app in a test: the stand-in API server on this machine, the main looper,
 * and the activities that the app starts, each created when the one before it asks for it.
 */
public final class Host {

    public static final int PORT = Integer.getInteger("stub.port", 18080);

    private Host() {
    }

    private static Application device;

    public static void server() {
        newDevice();
        stubserver.ApiServer.start(PORT);
    }

    /**
     * Robolectric begins each test with a new application and clock while the app's statics stay: as on a newly
     * started device, the double-click guard forgets its last click and the pages of earlier tests leave the bus.
     */
    private static void newDevice() {
        if (device == RuntimeEnvironment.getApplication()) {
            return;
        }
        device = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
        Map<?, ?> pages = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object page : new ArrayList<>(pages.keySet())) {
            EventBus.getDefault().unregister(page);
        }
    }

    /** Runs the main looper (and its clock) until cond holds; the HTTP answers come on other threads. */
    public static boolean await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets a second and a half of real time pass, for answers that change nothing on the screen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle(100);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates the activity and brings it to the front of the task, where BaseActivity looks for it. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        newDevice();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), cls);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Creates the activity that `from` started last, with its intent, as Android would; the system's permission
     * dialogs are not the app's activities.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            return null;
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user's tap: a moment passes first, so that the app's double-click guard lets it through. */
    public static void click(View view) {
        idle(600);
        view.performClick();
        idle(100);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Logs in through LoginActivity as a user would and returns the MainActivity it opens, with the permission it
     * asks for on start granted in the system dialog.
     */
    public static MainActivity login(String account, String password) {
        server();
        BaseActivity.user = null;
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_edit_account, account);
        type(login, R.id.login_edit_pwd, password);
        click(login.findViewById(R.id.login_button));
        if (!await(() -> SPUtils.get("uid", 0) != 0)) {
            throw new AssertionError("login failed: " + account);
        }
        MainActivity main = next(login);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            idle(100);
        }
        return main;
    }

    /** The visible view that shows the text, in the view's tree; null if none. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button that shows the text, in the dialog in front or else in the activity. */
    public static void tap(Activity activity, String text) {
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean inDialog = dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
        tap(inDialog ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), text);
    }

    /** Taps the text where a user would: on it or on the row around it that takes the tap. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError(text + " is not shown");
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Hands the result of started back to caller, as Android does when started finishes. */
    public static void back(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idle(100);
    }

    /** A finger drag of dy pixels from the middle of the view (down for a refresh, up for load-more). */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(100);
    }

    /** A request to the stand-in server as any client would send it; the whole answer. */
    public static JSONObject http(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/api/" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The data of a successful answer to a request sent with the app's token (a POST when there is a body). */
    public static Object call(String path, String body) {
        JSONObject answer = http(body == null ? "GET" : "POST", path, SPUtils.get("token", ""), body);
        if (!answer.getBooleanValue("success")) {
            throw new AssertionError(path + ": " + answer.getString("message"));
        }
        return answer.get("data");
    }

    /**
     * Has the server answer the path (in lower case, below /api/) with what reply makes of the request's parameters,
     * as a backend that answers otherwise would, or with a server error where reply throws; until the undo runs.
     */
    public static Runnable answer(String path, Function<Map<String, Object>, Object> reply) {
        Map<String, Object> routes = ReflectionHelpers.getStaticField(stubserver.ApiServer.class, "ROUTES");
        Class<?> route = ReflectionHelpers.loadClass(Host.class.getClassLoader(), "stubserver.ApiServer$Route");
        Object old = routes.put(path, Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route},
                (proxy, method, args) -> reply.apply(ReflectionHelpers.getField(args[0], "p"))));
        return () -> routes.put(path, old);
    }

    /** A reply that fails, as a request to a backend that is down does. */
    public static Object down(Map<String, Object> request) {
        throw new IllegalStateException("down");
    }

    /** The page numbers that two pulls for more on the layout ask the path for, when the server fails the first. */
    public static List<Object> pagesAskedAfterAFailure(View layout, String path) {
        // a first page still on its way would take the failure meant for the pull
        settle();
        List<Object> asked = new CopyOnWriteArrayList<>();
        Runnable undo = answer(path, p -> {
            asked.add(p.get("pageIndex"));
            return asked.size() == 1 ? down(p) : JSON.parseObject("{\"data\":[]}");
        });
        try {
            drag(layout, -400);
            settle();
            drag(layout, -400);
            await(() -> asked.size() == 2);
            settle();
        } finally {
            undo.run();
        }
        return asked;
    }

    /** The stand-in server's records, for what it keeps but does not answer. */
    public static JSONObject db() {
        return ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(Host.class.getClassLoader(), "stubserver.Data"), "db");
    }

    /** The visible texts of the activity, then those of the dialog in front, if one shows. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
