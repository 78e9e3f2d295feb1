package com.module.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A parameter object passed to the linkSet calls of the lamp and linkage presenters. It holds a
 * device id, two mode values and the sub-devices linked to that device, each with its own link
 * state and LED state.
 */
public class NearLampPar implements Serializable {
    /**
     * deviceId : 312
     * beat : 1
     * sendMode : 1
     * subDevices : []
     */

    public int deviceId;
    public int beat;
    public int sendMode;
    public List<SubDevicesBean> subDevices = new ArrayList<>();

    public static class SubDevicesBean implements Serializable {
        /**
         * deviceId : 211
         * linkId : 2
         * linkStatus : 1
         * ledStatus : 3300
         */

        public int deviceId;
        public int linkId;
        public int linkStatus;
        public int ledStatus;
    }
}
