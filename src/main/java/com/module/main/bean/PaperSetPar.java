package com.module.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The payload for paperSet: a device id and the settings to apply to each sub-device. The outer
 * class does not implement Serializable, although its nested type does, so only the sub-device
 * entries can go through Java serialization on their own.
 */
public class PaperSetPar {
    /**
     * deviceId : 10
     * subDevices : [{"deviceId":1,"gearMode":67,"priority":119,"useMode":0},{"deviceId":2,"gearMode":67,"priority":119,"useMode":0},{"deviceId":3,"gearMode":67,"priority":119,"useMode":0},{"deviceId":4,"gearMode":67,"priority":119,"useMode":0}]
     */

    public int deviceId;
    public List<SubDevicesBean> subDevices = new ArrayList<>();

    public static class SubDevicesBean implements Serializable {
        /**
         * deviceId : 1
         * gearMode : 67
         * priority : 119
         * useMode : 0
         */

        public int deviceId;
        public int gearMode;
        public int priority;
        public int useMode;
    }
}
