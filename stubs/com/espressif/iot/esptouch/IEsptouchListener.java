/* Stand-in for EspTouch (Espressif SmartConfig Wi-Fi provisioning): a small working replacement written from this app's calls; there is no radio here, so the task answers as the device would. */
package com.espressif.iot.esptouch;

/**
 * Told of each device result as it arrives.
 */
public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
