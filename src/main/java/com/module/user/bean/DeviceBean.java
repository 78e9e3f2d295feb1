/*
 * Serializable count of devices within one category, identified by id and name.
 */
package com.module.user.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    public int categoryId;
    public String categoryName;
    public int count;

}
