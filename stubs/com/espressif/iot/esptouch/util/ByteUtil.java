/* Stand-in for EspTouch (Espressif SmartConfig Wi-Fi provisioning): a small working replacement written from this app's calls; there is no radio here, so the task answers as the device would. */
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

/**
 * Byte conversions for the provisioning data.
 */
public class ByteUtil {

    /**
     * The UTF-8 bytes of the string.
     */
    public static byte[] getBytesByString(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
