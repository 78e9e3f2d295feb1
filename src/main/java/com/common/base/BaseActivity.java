/*
 * Common activity base: on creation it loads the logged-in user once into a static field shared by
 * all activities, sets dark status bar icons and adds itself to ActivityUtil's list, removing
 * itself in onDestroy. It offers toasts, message dialogs, a single tracked waiting dialog and
 * static EventBus helpers. Between onPostResume and onPause it listens for the force-offline
 * action; on receipt it shows a dialog whose button clears stored login data, closes tracked
 * activities and opens the login route.
 */
package com.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.common.R;
import com.common.app.BaseApplication;
import com.common.bean.Event;
import com.common.dao.entity.User;
import com.common.dao.helper.UserDaoHelper;
import com.common.util.ActivityUtil;
import com.common.util.JumpUtil;
import com.common.util.SPUtils;
import com.common.view.dialog.CommonDialog;
import com.common.view.dialog.WaitingDialog;
import com.common.view.widget.BaseTitle;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends RxAppCompatActivity {

    /**
     * Holds this activity; dialogs are built on it and dismissDialog casts it to Activity.
     */
    private Context context;

    /**
     * 公共toolbar
     */
    public BaseTitle toolbar;
    private WaitingDialog mDialog;
    /**
     * Static, so it is loaded only while null and then shared by every activity until the
     * force-offline handler clears it.
     */
    public static User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        if (null == user) {
            // A missing uid is read as 0 and still passed to getDataById.
            int uid = SPUtils.get("uid", 0);
            user = UserDaoHelper.getInstance().getDataById(uid);
        }

        // true sets the light-status-bar flag, so the icons and text are drawn dark.
        changStatusIconCollor(true);

        ActivityUtil.getInstance().add(this);
    }

    //沉浸状态栏设置颜色
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // color is a color resource id resolved through getResources, not an ARGB value.
            window.setStatusBarColor(this.getResources().getColor(color));
        }
    }

    //改变状态栏图标及文字颜色
    public void changStatusIconCollor(boolean setDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // OR sets only the light-status-bar bit and AND with its complement clears only
                // that bit, so other visibility flags are kept.
                int vis = decorView.getSystemUiVisibility();
                if (setDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Turns null into an empty string; any non-empty string comes back unchanged.
     */
    public String setString(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str;
        } else {
            return "";
        }
    }

    public void showMessage(String msg) {
        // Uses the application context, so the toast keeps no reference to this activity.
        Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        Toast.makeText(BaseApplication.getApp(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showDialogMsg(String message) {
        new CommonDialog(context).setContent(message).show();
    }

    public void showDialogMsg(String title, String content) {
        new CommonDialog(context).setTitle(title).setContent(content).show();
    }

    public void showLoginDialog() {
        //展示等待对话框
        if (context != null) {
            // Each show call closes the dialog before it, since mDialog only holds the latest one.
            dismissDialog();
            mDialog = new WaitingDialog(context, getString(R.string.in_the_login));
            mDialog.show();
        }
    }

    /**
     * context must be an Activity, or the cast throws.
     */
    private boolean isValidContext(Context context) {
        Activity activity = (Activity) context;
        return !activity.isFinishing();
    }

    public void showDialog() {
        //展示等待对话框
        if (context != null) {
            dismissDialog();
            mDialog = new WaitingDialog(context, getString(R.string.loading));
            mDialog.show();
        }
    }

    public void showDialog(String text) {
        //展示等待对话框
        if (context != null) {
            dismissDialog();
            mDialog = new WaitingDialog(context, text);
            mDialog.show();
        }
    }

    /**
     * Does nothing when the activity is finishing, no dialog has been shown yet, or the dialog is
     * already hidden.
     */
    public void dismissDialog() {
        //隐藏等待对话框
        if (isValidContext(context) && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * EventBus keeps a reference to subscribe until the matching unregister with the same object.
     */
    public static void register(Object subscribe) {
        EventBus.getDefault().register(subscribe);
    }

    /**
     * 解绑
     */
    public static void unregister(Object subscribe) {
        EventBus.getDefault().unregister(subscribe);
    }


    /**
     * Posts to the default bus, so every registered subscriber for Event receives it.
     */
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }


    private ForceOfflineReceiver receiver;
    /**
     * Only broadcasts carrying this action reach ForceOfflineReceiver.
     */
    public static final String action = "com.example.broadcastbestpratice.FORCE_OFFLINE";//完整的包名

    /**
     * Registering on resume and unregistering on pause means only the foreground activity shows
     * the offline dialog.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // 登录页不监听强制下线广播
        if (getRunningActivityName().endsWith("com.module.user.view.login.LoginActivity")) {
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            receiver = new ForceOfflineReceiver();
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Cleared so a later pause does not unregister the same receiver twice, which throws
        // IllegalArgumentException.
        receiver = null;
    }

    /**
     * 获取 activity全名
     *
     * @return 栈顶activity的完整类名
     */
    private String getRunningActivityName() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task and reads that task's top activity.
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        return runningTaskInfo.topActivity.getClassName();
    }

    /**
     * Inner class, so getString and the static user resolve through the enclosing activity.
     */
    class ForceOfflineReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.prompt));
            builder.setMessage(R.string.you_were_forced_offline);
            // With cancel disabled, back and outside taps cannot close it, leaving the button as
            // the only way out.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.enter), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears the in-memory user, the stored login keys and local user rows,
                    // closes all tracked activities, then opens login.
                    user = null;
                    SPUtils.remove(context, "uid");
                    SPUtils.remove(context, "role");
                    SPUtils.remove(context, "SpaceId");
                    //删除本地数据
                    UserDaoHelper.getInstance().deleteAll();
                    ActivityUtil.getInstance().removeAll();
                    JumpUtil.toActivity((Activity) context, "/user/LoginActivity");
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            // getButton returns the button only after show, which is why the color is set
            // afterwards.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate, keeping ActivityUtil's list to live activities.
        ActivityUtil.getInstance().remove(this);
    }
}
