/*
 * Pair of counters that MeFragmentPresenter.getAppletHome fetches and hands to the view.
 */
package com.module.cleaner.bean;

import java.io.Serializable;

public class HomeNumberBean implements Serializable {

    public int untreated;// 未处理
    public int userEscalation;// 投诉
}
