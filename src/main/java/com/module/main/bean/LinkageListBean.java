/*
 * One device entry with a flag that says whether it is linked.
 */
package com.module.main.bean;

import java.io.Serializable;

public class LinkageListBean implements Serializable {
    public int deviceId;
    public String deviceName;
    public String deviceNo;
    public boolean isLinked;
}
