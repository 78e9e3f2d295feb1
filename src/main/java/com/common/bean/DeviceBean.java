/*
 * Serializable device record: its identity and place within a washroom, status codes, sensor
 * readings with units noted inline, an alarm value, a nested AQI block, and battery and paper
 * levels. All fields are public and there is no logic, so values are whatever the producer fills
 * in.
 */
package com.common.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable{

    public int id;
    public int categoryId;
    public int washroomId;
    public int washroomInnerId;
    public String washroomInnerName;
    public String deviceNo;
    public String deviceName;
    public int ledStatus;
    public int onlineStatus;
    public int isHave;
    public int faultStatus;
    public String washroomName;

    public boolean isFsk;

    public boolean isLinked;

    public int pM25;                //pM25值(单位:μg/m³)
    public int tem;                //当前温度(单位:℃)
    public int hum;                //当前湿度(0-100)
    public int ch2o;              //甲醛(单位:mg/m³)

    public int h2s;              //硫化氢(单位:mg/m³)
    public int co2;              //二氧化碳(单位:ppm)
    public int nh3;             //氨气(单位:mg/m³)

    public int alarms;                //预警值
    public AqiBean aqi;

    public int elec;          //是电量
    public int remainPaper;   //是剩余纸巾

    /**
     * Nested AQI result; state and unit each use the code set noted on the field.
     */
    public static class AqiBean  implements Serializable{
        public int state;   //	1=优   2=良  3=一般  4=差	  0=未知
        public int value;   //	aqi空气质量
        public String unit; //	g:优秀\c:良好\y:一般\r:不好\d:很差
    }
}
