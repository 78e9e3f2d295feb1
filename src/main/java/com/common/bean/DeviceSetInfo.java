/*
 * Serializable settings record for one device: type, number, name, icon and priority, its place
 * within space, washroom and inner room, group and link details, category, gateway and an isFsk
 * flag.
 */
package com.common.bean;

import java.io.Serializable;

public class DeviceSetInfo implements Serializable {

    public int id;
    public String deviceTypeNo;
    public String deviceNo;
    public String deviceName;
    public String deviceIcon;
    public String priority;
    public int spaceId;
    public int washRoomId;
    public int washRoomInnerId;
    public int washRoomType;
    public String washRoomInnerName;
    public String washRoomName;
    public String washRoomTypeName;
    public int groupId;
    public int innerType;
    public String linkDeviceName;
    public int linkStatus;
    public int linkId;

    public int categoryId;

    public int gatewayId;
    public boolean isFsk;
}
