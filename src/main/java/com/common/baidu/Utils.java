package com.common.baidu;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 定位结果工具
 */
public class Utils {

    /**
     * Address of the last fix passed to getLocationStr; null when that fix had none.
     */
    public static String address;

    /**
     * Describes a fix as text for the log, e.g. "纬度:22.54 经度:114.05 地址:广东省深圳市...", and keeps
     * its address in {@link #address}.
     */
    public static String getLocationStr(BDLocation location, LocationClient locationClient) {
        address = location.getAddrStr();
        StringBuffer sb = new StringBuffer(256);
        sb.append("纬度:").append(location.getLatitude());
        sb.append(" 经度:").append(location.getLongitude());
        sb.append(" 地址:").append(address);
        return sb.toString();
    }
}
