/* Stand-in for EspTouch (Espressif SmartConfig Wi-Fi provisioning): a small working replacement written from this app's calls; there is no radio here, so the task answers as the device would. */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

/**
 * The outcome for one device: success, cancellation, its BSSID and address.
 */
public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
