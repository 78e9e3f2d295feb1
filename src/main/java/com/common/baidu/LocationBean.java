package com.common.baidu;

import java.io.Serializable;

public class LocationBean implements Serializable {
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 经度
     */
    public String longitude;
    /**
     * Starts non-null; latitude and longitude stay null until a fix or a search pick sets them.
     */
    public String address = "";

}
