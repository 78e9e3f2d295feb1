/*
 * Runs one ESPTouch Wi-Fi provisioning round in the background and reports the outcome on screen.
 * executeEspTouch turns the SSID, password and BSSID into bytes, cancels any round still held in
 * the static task, and starts a new EsptouchAsyncTask. Only one round is kept in that static
 * field, and the listener is also static, so each call replaces both. The task shows a waiting
 * dialog and builds the provisioning task under a lock. When it finishes, it clears the static
 * task, dismisses the dialog, and shows a failure message or dialog, or a success message followed
 * by the listener call.
 */
package com.module.main.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.common.util.ViewUtils;
import com.common.view.dialog.WaitingDialog;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;
import com.module.main.R;
import com.module.main.view.view.MainWifiDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class EspTouch {
    /**
     * Round currently running; set by executeEspTouch and cleared in onPostExecute.
     */
    private static EsptouchAsyncTask mTask;
    /**
     * Success callback shared by all rounds; each executeEspTouch call overwrites it.
     */
    static OnConnectListener onConnectListener;

    /**
     * 处理wifi信息，返回去掉“”的wifi名
     */
    public static String getSsidString(String ssid) {
        // ssid must not be null. One pair of surrounding quotes is stripped, so a quoted name
        // "Office" becomes Office; a name without both quotes is kept as is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // The placeholder name <unknown ssid> becomes an empty string.
        if (ssid.equals("<unknown ssid>")) {
            ssid = "";
        }
        return ssid;
    }

    public static void executeEspTouch(Activity activity, String ssid, String password, String bssid, OnConnectListener onConnectListener) {
        EspTouch.onConnectListener = onConnectListener;
        byte[] ssidBytes = ByteUtil.getBytesByString(ssid);
        byte[] passwordBytes = ByteUtil.getBytesByString(password);
        byte[] bssidBytes = TouchNetUtil.parseBssid2bytes(bssid);
        //预配的设备数
        byte[] deviceCountData = "1".getBytes();
        //打开广播模式
        byte[] broadcastData = {(byte) 1};
        // The previous round is cancelled first, which also closes its dialog and interrupts its
        // provisioning task.
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        mTask = new EsptouchAsyncTask(activity);
        // The argument order must match the params indexes read in doInBackground.
        mTask.execute(ssidBytes, bssidBytes, passwordBytes,
                deviceCountData, broadcastData);
    }

    private static class EsptouchAsyncTask extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {

        /**
         * A weak reference lets the Activity be collected while the round runs, so callers must
         * handle get() returning null.
         */
        private final WeakReference<Activity> mActivity;

        // guards creation of the esptouch task
        private final Object mLock = new Object();
        private WaitingDialog mDialog;
        private IEsptouchTask mEsptouchTask;

        EsptouchAsyncTask(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        public void showDialog(Context context, String msg) {
            if (context != null) {
                mDialog = new WaitingDialog(context,msg);
                mDialog.show();
            }
        }

        public void dismissDialog() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        /**
         * mEsptouchTask is still null if doInBackground has not built it yet; in that case only
         * the AsyncTask is cancelled and the dialog closed.
         */
        void cancelEsptouch() {
            cancel(true);
            dismissDialog();
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {
            showDialog(mActivity.get(), "设备配置中...");
        }


        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            Activity activity = mActivity.get();
            //参数1 ssid，2 bssid，3 当前密码，4 预配的设备数,为空则表示不设置数量，5 是否使用广播
            byte[] apSsid = params[0];
            byte[] apBssid = params[1];
            byte[] apPassword = params[2];
            byte[] deviceCountData = params[3];
            byte[] broadcastData = params[4];
            // An empty count becomes -1, meaning no set number of results. Here the bytes of "1"
            // parse to 1, so results are requested for one device.
            int taskResultCount = deviceCountData.length == 0 ? -1 : Integer
                    .parseInt(new String(deviceCountData));
            Context context = activity.getApplicationContext();
            synchronized (mLock) {
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword,
                        context);
                // broadcastData[0] is 1 from executeEspTouch, so broadcast packaging is turned on.
                mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
                // Each device result goes through publishProgress, which hands it to
                // onProgressUpdate on the UI thread.
                mEsptouchTask
                        .setEsptouchListener(result -> EsptouchAsyncTask.this
                                .publishProgress(result));
            }
            //返回设备预期数的结果
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onProgressUpdate(IEsptouchResult... values) {
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            Activity activity = mActivity.get();
            // Cleared before any check, so the next executeEspTouch does not try to cancel a round
            // that has already ended.
            mTask = null;
            dismissDialog();
            // Nothing is shown or opened for a screen that the user has left meanwhile.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A null list gets the port failure message and nothing more.
            if (result == null) {
                ViewUtils.showDialogMsg(activity, R.string.esptouch1_configure_result_failed_port);
                return;
            }
            // check whether the task is cancelled and no results received
            IEsptouchResult firstResult = result.get(0);
            if (firstResult.isCancelled()) {
                return;
            }

            // A failed first result opens the Wi-Fi dialog. A successful one shows a success
            // message and calls the shared listener if one is set.
            if (!firstResult.isSuc()) {
                new MainWifiDialog(activity).show();
                return;
            } else {
                ViewUtils.showMessage("配网成功");
                if (onConnectListener != null) {

                    onConnectListener.onConnectClick();
                }
            }
        }
    }

    /**
     * Called on the main thread from onPostExecute once a round succeeds.
     */
    public interface OnConnectListener {
        void onConnectClick();
    }



}
