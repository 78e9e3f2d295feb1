/*
 * Search filter fields: washroom name, space name, group id and space id.
 */
package com.module.main.bean;

import java.io.Serializable;

public class LooSearch implements Serializable {
    public String washRoomName;
    public String spaceName;
    public int groupId;
    public int spaceId;
}
