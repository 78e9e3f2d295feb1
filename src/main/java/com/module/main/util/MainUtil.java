/*
 * Maps numeric status, room type, air quality and consumable category codes to image resource ids
 * and display strings. Each method starts from a default and replaces it on the first matching
 * code in a chain of equality checks, so any unlisted code returns that default.
 */
package com.module.main.util;

import com.module.main.R;

public class MainUtil {

    /**
     * Returns imgRes0 for status 0 and imgRes1 for status 1. Any other status, for example 2,
     * gives ic_device_warning.
     */
    public static int getStatusRes( int status,int imgRes0, int imgRes1){
        int res = R.mipmap.ic_device_warning;
        if (status == 0) {
            res = imgRes0;
        } else if (status == 1) {
            res = imgRes1;
        }
        return res;
    }

    /**
     * Returns 0, which is no resource, for any roomType outside 0 to 3.
     */
    public static int getDetailsIcon(int roomType){
        int id=0;
        if(roomType==0){
            id = R.mipmap.main_ic_man;
        }else if(roomType==1){
            id = R.mipmap.main_ic_woman;
        }else if(roomType==2){
            id = R.mipmap.main_ic_three;
        }else if (roomType==3){
            //卫浴
            id = R.mipmap.main_ic_wash;
        }
        return id;
    }




    /**
     * Any status other than 1 to 3, including -1, gives ic_air_0.
     */
    public static int getAirIcon(int deviceStatus){
        //0为空气质量未知；1代表优质；2代表良好；3代表一般
        int res = R.mipmap.ic_air_0;
        if (deviceStatus == 1) {
            res = R.mipmap.ic_air_1;
        } else if (deviceStatus == 2) {
            res = R.mipmap.ic_air_2;
        } else if (deviceStatus == 3) {
            res = R.mipmap.ic_air_3;
        }
        return res;
    }


    /**
     * Categories 301, 401, 402, 501, 502 and 1401 each have an image; any other id gives the
     * transparent background.
     */
    public static int getImg(int categoryId) {
        int resId = R.drawable.common_bg_transparency;
        if (categoryId == 301) {
            resId = R.mipmap.ic_main_paper_301;
        } else if (categoryId == 401) {
            resId = R.mipmap.ic_main_paper_401;
        } else if (categoryId == 402) {
            resId = R.mipmap.ic_main_paper_402;
        } else if (categoryId == 501) {
            resId = R.mipmap.ic_main_liquid_501;
        } else if (categoryId == 502) {
            resId = R.mipmap.ic_main_liquid_502;
        } else if (categoryId == 1401) {
            resId = R.mipmap.ic_main_water_1401;
        }
        return resId;
    }


    /**
     * -1为离线；0为空气质量未知；1代表优质；2代表良好；3代表一般
     */
    public static String getAirText(int deviceStatus) {
        // Values outside -1 to 3 fall back to the same -- text as code 0.
        String text ="--";
        if (deviceStatus == -1) {
            text = "离线";
        } else if (deviceStatus == 0) {
            text = "--";
        } else if (deviceStatus == 1) {
            text = "优质";
        } else if (deviceStatus == 2) {
            text = "良好";
        } else if (deviceStatus == 3) {
            text = "一般";
        }
        return text;
    }

    /**
     * 耗材名
     */
    public static String getConsumable(int categoryId){
        // Covers the same six category ids as getImg, where 1401 names water use. Any other id
        // gives an empty string.
        String text ="";
        if (categoryId == 301) {
            text = "大卷纸";
        } else if (categoryId == 401) {
            text = "擦手方纸巾";
        } else if (categoryId == 402) {
            text = "卷筒擦手纸";
        } else if (categoryId == 501) {
            text = "洗手液";
        } else if (categoryId == 502) {
            text = "消毒液";
        }else if (categoryId == 1401) {
            text = "用水量";
        }
        return text;
    }

    /**
     * 耗材单位
     */
    public static String getConsumableUnit(int categoryId){
        // Unit suffix with its parentheses for the same six ids. For example, 501 and 502 both
        // give (L), and unknown ids give an empty string.
        String text ="";
        if (categoryId == 301) {
            text = "(卷)";
        } else if (categoryId == 401) {
            text = "(包)";
        } else if (categoryId == 402) {
            text = "(卷)";
        } else if (categoryId == 501) {
            text = "(L)";
        } else if (categoryId == 502) {
            text = "(L)";
        }else if (categoryId == 1401) {
            text = "(m³)";
        }
        return text;
    }

    /**
     * Codes 0 and 1 use the caller's texts. Codes 2, 3 and 4 give the fixed offline, abnormal and
     * under-maintenance labels. Code -1 and any other code give the no-data label.
     */
    public static String getStatus(int deviceStatus,String text0,String text1) {
        String text = "无数据";
        if (deviceStatus == -1) {
            text = "无数据";
        } else if (deviceStatus == 0) {
            text = text0;
        } else if (deviceStatus == 1) {
            text = text1;
        } else if (deviceStatus == 2) {
            text = "离线";
        } else if (deviceStatus == 3) {
            text = "异常";
        } else if (deviceStatus == 4) {
            text = "维护中";
        }
        return text;
    }
}
