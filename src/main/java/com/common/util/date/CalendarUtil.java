/*
 * Reads the current month and day of the month from a new Calendar on each call.
 */
package com.common.util.date;

import java.util.Calendar;

/**
 * 功能 当前日期
 */
public class CalendarUtil {

    /**
     * 当前月份, 1 to 12.
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 当月第几天, 1 to 31.
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
