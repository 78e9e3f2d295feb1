package com.module.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Definition of a device type. availableCategories lists the categories it accepts, e.g. only
 * category 3 in the sample.
 */
public class DeviceProduct implements Serializable {


    /**
     * deviceCode : 5
     * isIntegrated : true
     * beatSpan : 0
     * name : 水电柱
     * abbreviation : SDZ
     * code : SDZ
     * deviceDataPolicy : fixDevice
     * model : SDY21
     * availableCategories : [{"categoryName":"引擎电路板","categoryId":3}]
     * isSupportSite : false
     * deviceNo : SDZ
     * hwProtocol : 0
     */

    public String deviceCode;
    public boolean isIntegrated;
    public int beatSpan;
    public String name;
    public String abbreviation;
    public String code;
    public String deviceDataPolicy;
    public String model;
    public boolean isSupportSite;
    public String deviceNo;
    public int hwProtocol;
    public List<AvailableCategoriesBean> availableCategories;

    public static class AvailableCategoriesBean implements Serializable {
        /**
         * categoryName : 引擎电路板
         * categoryId : 3
         */

        public String categoryName;
        public int categoryId;
    }
}
