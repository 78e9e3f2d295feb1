/*
 * Single-flag result that getDeviceVerify passes to DeviceInfoContract.View.onVerifySuccess.
 */
package com.module.cleaner.bean;

import java.io.Serializable;

public class DeviceVerify implements Serializable {

    public boolean isVerify;
}
