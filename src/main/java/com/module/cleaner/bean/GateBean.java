/*
 * One gateway device entry; DeviceInfoPresenter.getGateList delivers a list of these for a group
 * to onGateSuccess.
 */
package com.module.cleaner.bean;

import java.io.Serializable;

public class GateBean implements Serializable {

    public int deviceCategoryId;//  分类Id
    public String deviceCategoryName;//  分类名称
    public String deviceName;//  设备名称
    public String deviceNo;// 设备编号
    public String deviceTypeNo;// 设备型号
    public int id;//  设备id
}
