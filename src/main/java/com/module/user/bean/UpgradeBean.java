/*
 * Serializable result of an app upgrade check: status, version, change notes, and the APK's URL,
 * MD5 and size.
 */
package com.module.user.bean;

import java.io.Serializable;

public class UpgradeBean implements Serializable {
    public int code;
    public String msg;
    public int updateStatus;
    public String versionCode;
    public String versionName;
    public String modifyContent;
    public String downloadUrl;
    public String apkMd5;
    public int apkSize;
}
