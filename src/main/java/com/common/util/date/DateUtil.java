/*
 * Converts "yyyy-MM-dd HH:mm:ss" text to epoch milliseconds and formats a timestamp for chat
 * lists, picking the format by comparing the stamp's year and day of year with the current time.
 */
package com.common.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 功能 日期工具
 */
public class DateUtil {

    /**
     * 时间转时间戳: "yyyy-MM-dd HH:mm:ss" to milliseconds. Text in another form gives 0.
     */
    public static long dateToStamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 聊天时间格式: today "13:59", yesterday "昨天 13:59", earlier this year "12-18 13:59",
     * other years "2020-12-18 13:59".
     */
    public static String getChatTime(long stamp) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(stamp);
        Date date = time.getTime();

        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        }
        // The years match here, so the day-of-year difference decides: 0 is today and 1 is
        // yesterday; a stamp later today than now still gives 0, and a future day gives a negative
        // value and the month-day format.
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (days == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
