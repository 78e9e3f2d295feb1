package com.module.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes one washroom layout, with its type and its inner rooms. The natural order sorts
 * layouts by roomType ascending, so a sorted list groups them by type.
 */
public class RoomLayout implements Serializable,Comparable<RoomLayout>{


    /**
     * washRoomId : 332
     * roomType : 0
     * roomTypeName : 独立公厕
     * washRoomInners : [{"washRoomInnerId":332,"innerType":0,"washRoomInnerName":"测试"}]
     */

    public int washRoomId;
    public int roomType;
    public String roomTypeName;
    public List<WashRoomInnersBean> washRoomInners = new ArrayList<>();

    @Override
    public int compareTo(RoomLayout roomLayout) {
        // The subtraction gives a negative, zero or positive result. For example, types 0 and 2
        // give -2, so type 0 sorts first. Equal types compare as 0, and a stable sort such as
        // Collections.sort keeps those in their input order.
        return this.roomType - roomLayout.roomType;
    }

    public static class WashRoomInnersBean implements Serializable {
        /**
         * washRoomInnerId : 332
         * innerType : 0
         * washRoomInnerName : 测试
         */

        public int washRoomInnerId;
        public int innerType;
        public String washRoomInnerName;
    }
}
