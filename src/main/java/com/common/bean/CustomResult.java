/*
 * Serializable response holder with a success flag, result code and message, plus a nested
 * DataBean that carries its own message and code and app update details such as version, size,
 * checksum and download location.
 */
package com.common.bean;

import java.io.Serializable;

public class CustomResult implements Serializable {

    public boolean success;
    public int resultCode;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String msg;
        public int code;

        public String versionName;
        public String versionCode;
        public int updateStatus;
        public String modifyContent;
        public int apkSize;
        public String apkMd5;
        public String downloadUrl;
    }
}
