package com.common.util;

import com.common.R;

/**
 * 功能 设备类型的图片及名称
 * Category ids: 101/102/201 网关, 301 大卷纸, 401 擦手方纸巾, 402 卷筒擦手纸, 403 感应擦手纸,
 * 501 洗手液, 502 消毒液, 601 空气质量, 701 坑位占用, 801 人体感应, 1102 指示灯, 1301 SOS求助,
 * 1401 冲水. isFsk marks a device on the FSK (hwProtocol 1) protocol; for 101 that is the WiFi
 * gateway, the only one with a WiFi reset.
 */
public class DeviceUtil {

    /**
     * Unknown categories get the transparent background.
     */
    public static int getDeviceImg(int categoryId, boolean isFsk) {
        int resId = R.drawable.common_bg_transparency;
        if (categoryId == 301) {
            resId = R.mipmap.ic_device_paper_1;
        } else if (categoryId == 401 || categoryId == 402 || categoryId == 403) {
            resId = R.mipmap.ic_device_paper_hand_1;
        } else if (categoryId == 501 || categoryId == 502) {
            resId = R.mipmap.ic_device_soap_1;
        } else if (categoryId == 601) {
            resId = R.mipmap.ic_air_0;
        } else if (categoryId == 701) {
            resId = R.mipmap.ic_matong;
        } else if (categoryId == 801) {
            resId = R.mipmap.ic_linkage_people;
        } else if (categoryId == 1102) {
            resId = R.mipmap.ic_linkage_lamp;
        } else if (categoryId == 1301) {
            resId = R.mipmap.ic_help_normal;
        } else if (categoryId == 1401) {
            resId = R.mipmap.ic_main_water_1401;
        }
        return resId;
    }

    /**
     * 灯的颜色: 0 绿, 1 红, 3 蓝, other values (4 is off) white, as on the lamp screen.
     */
    public static int getLampImg(int ledStatus) {
        int resId = R.mipmap.ic_lamp_white;
        if (ledStatus == 0) {
            resId = R.mipmap.ic_lamp_green;
        } else if (ledStatus == 1) {
            resId = R.mipmap.ic_lamp_red;
        } else if (ledStatus == 3) {
            resId = R.mipmap.ic_lamp_blue;
        }
        return resId;
    }

    /**
     * Unknown categories give "未知设备".
     */
    public static String getDeviceStr(int categoryId, boolean isFsk) {
        String text = "未知设备";
        if (categoryId == 101) {
            text = isFsk ? "WiFi网关" : "网关";
        } else if (categoryId == 102 || categoryId == 201) {
            text = "网关";
        } else if (categoryId == 301) {
            text = "大卷纸";
        } else if (categoryId == 401) {
            text = "擦手方纸巾";
        } else if (categoryId == 402) {
            text = "卷筒擦手纸";
        } else if (categoryId == 403) {
            text = "感应擦手纸";
        } else if (categoryId == 501) {
            text = "洗手液";
        } else if (categoryId == 502) {
            text = "消毒液";
        } else if (categoryId == 601) {
            text = "空气质量";
        } else if (categoryId == 701) {
            text = "坑位占用";
        } else if (categoryId == 801) {
            text = "人体感应";
        } else if (categoryId == 1102) {
            text = "指示灯";
        } else if (categoryId == 1301) {
            text = "SOS求助";
        } else if (categoryId == 1401) {
            text = "冲水";
        }
        return text;
    }
}
