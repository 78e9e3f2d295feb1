/*
 * Holds two whole-number counts: untreated items and user escalations.
 */
package com.module.main.bean;

import java.io.Serializable;

public class HomeNumberBean implements Serializable {

    /**
     * untreated : 0
     * userEscalation : 0
     */

    public int untreated;
    public int userEscalation;
}
