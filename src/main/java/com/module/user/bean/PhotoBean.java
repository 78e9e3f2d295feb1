/*
 * Serializable wrapper around a single photo URL string.
 */
package com.module.user.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {
    public String url;
}
