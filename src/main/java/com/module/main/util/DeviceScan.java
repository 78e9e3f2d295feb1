/*
 * Serializable record of one scanned device, with its identifiers, category, gateway link and
 * washroom links.
 */
package com.module.main.util;

import java.io.Serializable;

public class DeviceScan implements Serializable {

    public int id;
    public String deviceName;
    public String deviceNo;
    public int deviceCategoryId;
    public String deviceTypeNo;
    public boolean isIntegrated;
    public int gateWayId;
    public boolean isFsk;
    public int washRoomId;
    public int washRoomInnerId;

    /**
     * The three string fields start as empty strings instead of null.
     */
    public DeviceScan() {
        this.deviceNo = "";
        this.deviceTypeNo = "";
        this.deviceName = "";
    }
}
