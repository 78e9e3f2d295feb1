package com.common.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 功能 非空检查
 * true means empty: null, "" or only blanks.
 */
public class CheckUtil {

    public static boolean checkNull(TextView textView) {
        return checkNull(textView.getText().toString());
    }

    public static boolean checkNull(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
    }
}
