/*
 * Carries a single date string.
 */
package com.module.main.bean;

import java.io.Serializable;

public class HelpBean implements Serializable {
    public String dateString;
}
