package com.module.main.bean;

import java.io.Serializable;

/**
 * Gateway device record. Only id and deviceCategoryId are numbers; the rest are strings.
 */
public class GateBean implements Serializable {


    /**
     * deviceNo : MWG20C00041177
     * deviceCategoryName : 主机
     * deviceCategoryId : 6
     * id : 256
     * deviceName : 网关演示机
     * deviceTypeNo : MG207
     */

    public String deviceNo;
    public String deviceCategoryName;
    public int deviceCategoryId;
    public int id;
    public String deviceName;
    public String deviceTypeNo;
}
