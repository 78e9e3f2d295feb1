/*
 * Models a space hierarchy three levels deep: a root space, its child spaces as SonSpacesBeanX,
 * and their children as SonSpacesBean. Each level repeats the same descriptive fields: names,
 * location text, layer data, and floor and room counts. SpaceSelectAdapter shows the second level
 * as groups and the third as children.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.List;

public class ExpandableMode implements Serializable {

    /**
     * id : 23
     * parentId : 0
     * spaceName : 码垛平台
     * spaceDesc : 码垛平台
     * lngLat :
     * layer : 码垛平台
     * layerLevel : 0
     * layerCode :
     * longitude : 0
     * latitude : 0
     * floorCount : 0
     * minFloor : 0
     * maxFloor : 0
     * roomCount : 0
     * createDate : null
     * creater : null
     * updateDate : null
     * sonSpaces : [{"id":3856,"parentId":23,"spaceName":"堆场","spaceDesc":"堆场","lngLat":"","layer":"堆场","layerLevel":1,"layerCode":"","longitude":0,"latitude":0,"floorCount":0,"minFloor":0,"maxFloor":0,"roomCount":0,"createDate":null,"creater":null,"updateDate":null,"sonSpaces":[]}]
     */

    public int id;
    public int parentId;
    public String spaceName;
    public String spaceDesc;
    public String lngLat;
    public String address;
    public String layer;
    /**
     * Depth starts at 0 for the root, as the sample's 0 for the root and 1 for its child show.
     */
    public int layerLevel;
    public String lng;
    public String lat;
    public int floorCount;
    public int minFloor;
    public int maxFloor;
    public int roomCount;
    /**
     * Each entry has the type that SpaceSelectAdapter takes for its groups.
     */
    public List<SonSpacesBeanX> sonSpaces;

    public static class SonSpacesBeanX implements Serializable {
        /**
         * id : 3856
         * parentId : 23
         * spaceName : 堆场
         * spaceDesc : 堆场
         * lngLat :
         * layer : 堆场
         * layerLevel : 1
         * layerCode :
         * longitude : 0
         * latitude : 0
         * floorCount : 0
         * minFloor : 0
         * maxFloor : 0
         * roomCount : 0
         * createDate : null
         * creater : null
         * updateDate : null
         * sonSpaces : []
         */

        public int id;
        public int parentId;
        public String spaceName;
        public String spaceDesc;
        public String lngLat;
        public String address;
        public String layer;
        public int layerLevel;
        public String lng;
        public String lat;
        public int floorCount;
        public int minFloor;
        public int maxFloor;
        public int roomCount;

        /**
         * Each entry has the type SpaceSelectAdapter uses for child rows; a null list gives the
         * group no children.
         */
        public List<SonSpacesBean> sonSpaces;

        public static class SonSpacesBean implements Serializable {
            public int id;
            public int parentId;
            public String spaceName;
            public String spaceDesc;
            public String lngLat;
            public String address;
            public String layer;
            public int layerLevel;
            public String lng;
            public String lat;
            public int floorCount;
            public int minFloor;
            public int maxFloor;
            public int roomCount;
            /**
             * At this level sonSpaces is a String rather than a list, so the tree stops here and
             * no deeper spaces are modelled.
             */
            public String sonSpaces;
        }
    }


}
