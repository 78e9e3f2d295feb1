/*
 * Holds one day of consumption data: a date, a total, and per-washroom breakdowns with per-device
 * figures. Days are ordered by their yyyy-MM-dd date string.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConsumeBean implements Serializable, Comparable<ConsumeBean> {

    /**
     * dateString : 2019-01-19
     * consumeCount : 60200
     * averageHours : 0.0736
     * washrooms : [{"washroomName":"男卫生间","spacePath":"第一空间/第二空间/","consumeCount":0,"useCount":7987,"averageHours":0,"devices":[{"deviceName":"卷纸盒","deviceCategoryId":1,"spacePath":"第一空间/第二空间/","consumeCount":0,"averageHours":0}]}]
     */

    public String dateString;
    public float consumeCount;
    public List<WashroomsBean> washrooms;
    /**
     * Per-instance parser used only by compareTo; it expects dates like 2019-01-19.
     */
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int compareTo(ConsumeBean o) {
        // Starts at 1, so any case not shown to be earlier or identical, including a parse
        // failure, sorts this day after the other.
        int result = 1;
        try {
            Date mDate1 = sdf.parse(dateString);
            Date mDate2 = sdf.parse(o.dateString);
            // Example: 2019-01-19 against 2019-01-20 gives an earlier time and so -1; the reverse
            // keeps 1.
            if (mDate1.getTime() < mDate2.getTime()) {
                result = -1;
            }
            // Equality is decided on the raw strings, not on the parsed times, so two spellings of
            // the same date still compare as 1.
            if (this.dateString.equals(o.dateString)) {
                result = 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * One washroom's figures for the day. spacePath is a slash-separated chain of space names, as
     * in the sample.
     */
    public static class WashroomsBean implements Serializable {
        /**
         * washroomName : 男卫生间
         * spacePath : 第一空间/第二空间/
         * consumeCount : 0
         * useCount : 7987
         * averageHours : 0
         * devices : [{"deviceName":"卷纸盒","deviceCategoryId":1,"spacePath":"第一空间/第二空间/","consumeCount":0,"averageHours":0}]
         */

        public String washroomName;
        public String spacePath;
        public float consumeCount;
        public int useCount;
        public float averageHours;
        public List<DevicesBean> devices;

        public static class DevicesBean implements Serializable {
            /**
             * deviceName : 卷纸盒
             * deviceCategoryId : 1
             * spacePath : 第一空间/第二空间/
             * consumeCount : 0
             * averageHours : 0
             */

            public String deviceName;
            public int deviceCategoryId;
            public String spacePath;
            public float consumeCount;
            public float averageHours;
        }
    }
}
