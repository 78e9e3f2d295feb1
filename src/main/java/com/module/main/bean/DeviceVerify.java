/*
 * Wraps a single verification flag for a device.
 */
package com.module.main.bean;

import java.io.Serializable;

public class DeviceVerify implements Serializable {
    public boolean isVerify;

}
