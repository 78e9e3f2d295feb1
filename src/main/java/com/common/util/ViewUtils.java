package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.common.app.BaseApplication;
import com.common.view.dialog.CommonDialog;

/**
 * 视图工具
 */
public class ViewUtils {

    /**
     * Clicks closer together than this are treated as repeats.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    public static void showMessage(String msg) {
        Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 防止重复点击
     * Returns true for a click that follows the last accepted one within 500 ms; such a click
     * does not restart the interval.
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the text in a CommonDialog. Nothing is shown when the activity is gone or finishing.
     */
    public static void showDialogMsg(Activity activity, int resId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CommonDialog(activity).setContent(activity.getString(resId)).show();
    }
}
