package com.module.main.bean;

import java.io.Serializable;

/**
 * Status of one paper device, with all counters as whole numbers.
 */
public class DevicePaperBean implements Serializable {

    /**
     * id : 143302
     * deviceNo : PJY20C7CB3FD
     * deviceName : 卷纸盒
     * alarms : 0
     * elec : 55
     * remainPaper : 100
     * totalPaper : 0
     * useMode : 1
     * gearMode : 255
     * todayPaper : 74
     * totalUsage : 1771396
     * onlineStatus : 1
     * brand : 洁丽雅
     * rfid : 0
     */

    public int id;
    public String deviceNo;
    public String deviceName;
    public int alarms;
    public int elec;
    public int remainPaper;
    public int totalPaper;
    public int useMode;
    public int gearMode;
    public int todayPaper;
    public int totalUsage;
    public int onlineStatus;
    public String brand;
    /**
     * rfid is held as a string although the sample sends 0.
     */
    public String rfid;
}
