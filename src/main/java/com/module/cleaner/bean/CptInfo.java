/*
 * Serializable detail record for one washroom inner entry. CptPresenter.getCptInfo fetches it by
 * washRoomInnerId and passes it to CptContract.View.onSuccess. It adds usage figures (averageTime,
 * dayUse, frequency) to the fields that CptBean also has.
 */
package com.module.cleaner.bean;

import java.io.Serializable;
import java.util.List;

public class CptInfo implements Serializable {

    public String averageTime;// 平均時長
    public int dayUse;// 日使用量
    public int frequency;// 頻次
    public int innerOrder;// 组件顺序
    public int innerType;// 组件类型
    public int isHave;
    public int washroomInnerId;
    public String washroomInnerName;

    public List<AppCleanDevicesBean> appCleanDevices;

    public static class AppCleanDevicesBean implements Serializable {
        public int onlineStatus;// 设备在线状态：0离线 1在线
        public int alarms;// 告警
        public int categoryId;// 设备分类
        // 0无 1门禁8001 2智能厕位地面8002 3智能厕位门8003
        public int id;
        public String deviceName;
        public String deviceNo;
    }
}
