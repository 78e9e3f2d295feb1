/*
 * Serializable request that names a gateway, its type and group, and the device numbers to add
 * under it.
 */
package com.module.main.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceAdd  implements Serializable {

    public int gatewayId;
    public int gatewayType;
    public int groupId;
    public List<DevicesBean> devices = new ArrayList<>();


    public static class DevicesBean implements Serializable {

        public String deviceNo;

    }

}
