/*
 * Sorts a list in place by one named field of its elements. Each field value is read by reflection
 * and compared as a string, in ascending order unless order is "desc".
 */
package com.common.util;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能 排序
 */
public class SortUtil {
    public static void sort(List list, final String fieldName, final String order) {
        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                int result=0;
                try{
                    // getDeclaredField sees only the element's own class, not inherited fields. If
                    // the field is missing or its value is null, the exception is caught and that
                    // pair counts as equal. Values compare as text, so "10" sorts before "9".
                    Field f1 = o1.getClass().getDeclaredField(fieldName);
                    f1.setAccessible(true);
                    String one = f1.get(o1).toString();
                    Field f2 = o2.getClass().getDeclaredField(fieldName);
                    f2.setAccessible(true);
                    String two = f2.get(o2).toString();
                    if(order != null && "desc".equals(order)){
                        //倒序
                        result = two.compareTo(one);
                    }else{
                        //正序
                        result = one.compareTo(two);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return result;
            }
        });
    }
}
