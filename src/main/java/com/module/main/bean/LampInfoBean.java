/*
 * Lamp state: gateway, linkage flag and link id, light color, and online status.
 */
package com.module.main.bean;

import java.io.Serializable;

public class LampInfoBean implements Serializable {
    public int gatewayId;
    public int isLinkage;
    public int linkId;
    public int lightColor;
    public int onlineStatus;
}
