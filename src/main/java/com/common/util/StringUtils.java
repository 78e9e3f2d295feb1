package com.common.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 6-12位字母及数字
     * True only for 6 to 12 characters made of letters and digits with at least one of each,
     * e.g. "abc123"; "abcdef" and "123456" give false.
     */
    public static boolean isLetterDigit(String str) {
        return str.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]{6,12}$");
    }
}
