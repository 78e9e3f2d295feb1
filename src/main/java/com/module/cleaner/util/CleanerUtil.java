/*
 * Maps numeric codes to display values: a message type to an icon resource, an alarm code to a
 * status label, and a cubicle state to its text.
 */
package com.module.cleaner.util;

import com.module.cleaner.R;

public class CleanerUtil {
    /**
     * Types 3 and 4 share the paper icon, and 10 and 11 share one icon. Any type outside 1 to 11
     * returns 0, which Android never uses as a resource id, so callers can test for it.
     */
    public static int getMsgImg(int type) {
        if (type == 1) {
            return R.mipmap.cleaner_msg_ic_battery;
        } else if (type == 2) {
            return R.mipmap.cleaner_msg_ic_liquid;
        } else if (type == 3) {
            return R.mipmap.cleaner_msg_ic_paper;
        } else if (type == 4) {
            return R.mipmap.cleaner_msg_ic_paper;
        } else if (type == 5) {
            return R.mipmap.cleaner_msg_ic_temperature;
        } else if (type == 6) {
            return R.mipmap.cleaner_msg_ic_humidity;
        } else if (type == 7) {
            return R.mipmap.cleaner_msg_ic_fdy;
        } else if (type == 8) {
            return R.mipmap.cleaner_msg_ic_co2;
        } else if (type == 9) {
            return R.mipmap.cleaner_msg_ic_pm2;
        } else if (type == 10) {
            return R.mipmap.cleaner_msg_ic_h2s;
        } else if (type == 11) {
            return R.mipmap.cleaner_msg_ic_h2s;
        }
        return 0;
    }

    /**
     * alarms 0 and 1 return the caller's own labels (zeroText, oneText). 2 gives offline, 3
     * abnormal and 4 under maintenance. -1 and every other value give "no data".
     */
    public static String getAlarms(int alarms, String zeroText, String oneText) {
        String str = "";
        if (alarms == -1) {
            str = "无数据";
        } else if (alarms == 0) {
            str = zeroText;
        } else if (alarms == 1) {
            str = oneText;
        } else if (alarms == 2) {
            str = "离线";
        } else if (alarms == 3) {
            str = "异常";
        } else if (alarms == 4) {
            str = "维护中";
        } else {
            str = "无数据";
        }
        return str;
    }


    /**
     * States 0 and 1 have their own texts. Every other state, including negative ones, gives the
     * no-device text.
     */
    public static String getCptText(int stateID) {
        String text = "";
        if (stateID == 0) {
            text = "空闲";
        } else if (stateID == 1) {
            text = "占用";
        } else {
            text = "无设备";
        }
        return text;
    }
}
