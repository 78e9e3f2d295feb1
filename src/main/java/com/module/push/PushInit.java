/*
 * Registers the device for push and stores the resulting token in preferences under "PUSH_TOKEN".
 * init always starts the igexin PushManager. It then picks at most one vendor channel by checking
 * OSUtils in this order: MIUI, EMUI, OPPO, vivo. Each vendor path gets its token asynchronously,
 * through a background thread, an SDK callback or the Xiaomi receiver listener, and each one ends
 * in saveToken. init must be called first, because every vendor method reads the stored
 * application.
 */
package com.module.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.common.util.SPUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.igexin.sdk.PushManager;
import com.module.push.xiaomi.XMMessageReceiver;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushInit  implements XMMessageReceiver.xmMessage{

    /**
     * OPPO registration callback, built once per instance. Only onRegister acts; the other events
     * are ignored.
     */
    private ICallBackResultService mPushCallback;
    private Application application;
    private static PushInit instance;
    private final String PUSH_TOKEN = "PUSH_TOKEN";

    public PushInit() {
        mPushCallback = new ICallBackResultService() {
            //注册
            @Override
            public void onRegister(int responseCode, String registerID) {
                // Only response code 0 stores the registration id. Any other code is dropped
                // without a log.
                if (responseCode == 0) {
                    Log.i("OPPush","get token:" + registerID);
                    saveToken(registerID);
                }
            }
            @Override
            public void onUnRegister(int responseCode) {
            }
            @Override
            public void onSetPushTime(int responseCode, String pushTime) {
            }
            @Override
            public void onGetPushStatus(int responseCode, int status) {
            }
            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
            }
            @Override
            public void onError(int errorCode, String message) {
            }
        };
    }

    /**
     * Lazily creates the single shared instance, taking the lock only when the first check finds
     * it unset.
     */
    public static PushInit getInstance() {
        if (instance == null) {
            synchronized (PushInit.class) {
                if (instance == null) {
                    instance = new PushInit();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // Stored first, because every vendor init method below reads it.
        this.application = application;
        initGTSdk();
        OSUtils.getPushType();
        // The first matching check wins, so a device that matches several checks registers only
        // with the earliest one.
        if (OSUtils.isMIUI()) { // 小米手机、相同注册方法
            XMPushInit();
        } else if (OSUtils.isEmui()) { //华为手机、相同注册方法
            HWPushInit();
        } else if (OSUtils.isOppo()) {  // Oppo手机、相同注册方法
            OPPushInit();
        } else if (OSUtils.isVivo()) { //VIVO手机、相同注册方法
            VOPushInit();
        }
    }


    /**
     * 判断当前进程是否为应用主进程
     */
    private boolean shouldInit() {
        // Scans the running processes for the one with this pid whose name equals the package
        // name. Secondary processes of the app return false, so Xiaomi registration happens only
        // once.
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = application.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty tokens are skipped. Each valid token overwrites the one before it. Background
     * threads and SDK callbacks can both call this.
     */
    public void  saveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            SPUtils.put(PUSH_TOKEN, token);
        }
    }

    /**
     * 个推
     */
    private void initGTSdk(){
        Log.d("","initializing sdk...");
        PushManager.getInstance().initialize(application);
    }

    /**
     * 小米推送
     */
    private void XMPushInit() {
        if (shouldInit()) {
            // The listener is set before registerPush, so the token that XMMessageReceiver
            // delivers reaches getToken.
            XMMessageReceiver.setListener(this);
            MiPushClient.registerPush(application, ConfigPush.XM_APP_ID, ConfigPush.XM_APP_KEY);
        }
    }

    /**
     * 华为推送
     */
    private void HWPushInit() {
        // getToken blocks, so it runs on its own thread. On an ApiException the failure is logged
        // and nothing is saved.
        new Thread() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(application).getToken(ConfigPush.HW_APP_ID, "HCM");
                    Log.i("HWPush", "get token:" + token);
                    saveToken(token);
                } catch (ApiException e) {
                    Log.e("HWPush", "get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * Oppo推送
     */
    private void OPPushInit() {
        HeytapPushManager.init(application, true);
        // Registration runs off the calling thread. Its result arrives later in
        // mPushCallback.onRegister.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HeytapPushManager.register(application, ConfigPush.OP_APP_KEY, ConfigPush.OP_APP_SECRET, mPushCallback);
            }
        }).start();
    }

    /**
     * Vivo推送
     */
    private void VOPushInit() {
        // If initialize throws, the stack trace is printed and turnOnPush is still attempted.
        try {
            PushClient.getInstance(application).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(application).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // The registration id is read and saved only when the state is 0.
                if (state == 0) {
                    String regId = PushClient.getInstance(application).getRegId();
                    Log.i("VOPush", "get token:" + regId);
                    saveToken(regId);
                }
            }
        });
    }

    /**
     * 小米推送回调的注册token
     * @param token
     */
    @Override
    public void getToken(String token) {
        saveToken(token);
    }
}
