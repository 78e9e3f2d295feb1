/* Stand-in for the HeyTap (OPPO) push SDK: a small working replacement written from this app's calls. */
package com.heytap.msp.push.callback;

/**
 * Results of HeytapPushManager calls; a response code of 0 means success.
 */
public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int errorCode, String message);
}
