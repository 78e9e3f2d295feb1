/*
 * Serializable record for one washroom inner entry. LooInfoPresenter.getCptList delivers a list of
 * these to LooInfoContract.View.onCptSuccess, and each entry carries its own list of devices.
 */
package com.module.cleaner.bean;

import java.io.Serializable;
import java.util.List;

public class CptBean implements Serializable {

    public int innerType;// 内部类型
    public int innerOrder;
    public int isHave;

    public List<AppCleanDevicesBean> appCleanDevices;

    public int shapeType;// 形状类型
    public int washRoomType;// 厕所类型
    public int washroomInnerId;
    public String washroomInnerName;

    /**
     * This device entry is a separate type from CptInfo.AppCleanDevicesBean even though its fields
     * are identical, so instances of one cannot be assigned to the other.
     */
    public static class AppCleanDevicesBean implements Serializable {
        public int onlineStatus;// 设备在线状态：0离线 1在线
        public int alarms;// 告警
        public int categoryId;// 设备分类：0无 1门禁8001 2智能厕位地面8002 3智能厕位门8003
        public int id;
        public String deviceName;
        public String deviceNo;
    }
}
