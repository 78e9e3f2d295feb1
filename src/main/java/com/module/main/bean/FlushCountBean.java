/*
 * Reports today's and this month's consumption as decimals, and a whole-number flush count.
 */
package com.module.main.bean;

import java.io.Serializable;

public class FlushCountBean implements Serializable {


    /**
     * todayConsume : 0.0
     * monthConsume : 0.0
     * flushCount : 159
     */

    public double todayConsume;
    public double monthConsume;
    public int flushCount;
}
