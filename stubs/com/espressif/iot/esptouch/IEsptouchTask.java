/* Stand-in for EspTouch (Espressif SmartConfig Wi-Fi provisioning): a small working replacement written from this app's calls; there is no radio here, so the task answers as the device would. */
package com.espressif.iot.esptouch;

import java.util.List;

/**
 * One provisioning run.
 */
public interface IEsptouchTask {
    void interrupt();

    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void setEsptouchListener(IEsptouchListener listener);

    void setPackageBroadcast(boolean broadcast);
}
