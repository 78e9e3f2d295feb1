/*
 * Serializable container for two lists, spaces and rooms, each starting as an empty ArrayList so
 * they are non-null on construction. SpacesBean carries a hierarchy through parentId plus floor
 * range and layer fields; RoomsBean describes a washroom with its group and space name.
 */
package com.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *    rooms (id)
 *    spaces (id)
 *
 *   spaces 需要判断规则 根据层级维度构造数据  layerLevel
 *        int layerLevel;
 *        int minFloor;
 *        int maxFloor;
 *
 */

public class SpaceBean implements Serializable {

    public List<SpacesBean> spaces = new ArrayList<>();
    public List<RoomsBean> rooms = new ArrayList<>();




    public static class SpacesBean implements Serializable {
        public int id;
        public int parentId;
        public String spaceName;
        public int roomCount;

        /**
         * Set to 0 here, the same as the int default.
         */
        public int floorCount=0;
        public int minFloor;
        public int maxFloor;
        public int layerLevel;
        public String layer;

        public String lng;
        public String lat;
        public String spaceDesc;
        public String address;
    }

    public static class RoomsBean implements Serializable{
        public int id;
        public int groupId;
        public String washroomName;
        public String washroomDesc;

        public String spaceName;
    }

}
