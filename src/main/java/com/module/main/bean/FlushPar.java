/*
 * Describes one send of configuration strings to the sub-devices of a device, with a send mode and
 * a beat.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlushPar implements Serializable{
    public int deviceId;
    public int sendMode;//发送方式，0:表示按节拍循环发送，非0:表示轮询发送次数

    /**
     * Starts empty, so callers can add entries without a null check.
     */
    public List<SubDevicesBean> subDevices = new ArrayList<>();
    public int beat;//节拍时间


    public static class SubDevicesBean implements Serializable {
        public int deviceId;
        public String configObjectData;


    }

}
