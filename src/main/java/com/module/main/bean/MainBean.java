/*
 * Holds one page of a paged list: paging counters plus a list of per-space entries. Each entry
 * carries device counts, washroom types and a board of named consumption counts. The values are
 * plain public fields filled from outside, and nothing here computes or checks them. Every nested
 * type also implements Serializable, which Java serialization of the whole object tree needs,
 * because serializing fails on any element that does not implement it.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.List;

public class MainBean implements Serializable {


    /**
     * data : [{"spaceId":247,"companyId":1,"deviceNo":"00000000","untreated":0,"spaceName":"\r\n测试","groupId":2,"washRoomName":"测试公厕","userEscalation":1,"washRoomTypes":[1],"deviceName":"mvs","deviceStatus":0,"deviceOn":1,"deviceOff":0,"deviceTotal":1,"consumeBoard":[{"consumeName":"测试","consumeCount":0},{"consumeName":"三如厕间","consumeCount":0},{"consumeName":"四如厕间","consumeCount":0},{"consumeName":"五如厕间","consumeCount":0}]}]
     * pageIndex : 1
     * pageSize : 10
     * totalCount : 1
     * totalPage : 1
     */

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * This field has no initializer, so it stays null until assigned. Code that reads it directly
     * must handle null as well as an empty list.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * spaceId : 247
         * companyId : 1
         * deviceNo : 00000000
         * untreated : 0
         * spaceName :
         * 测试
         * groupId : 2
         * washRoomName : 测试公厕
         * userEscalation : 1
         * washRoomTypes : [1]
         * deviceName : mvs
         * deviceStatus : 0
         * deviceOn : 1
         * deviceOff : 0
         * deviceTotal : 1
         * consumeBoard : [{"consumeName":"测试","consumeCount":0},{"consumeName":"三如厕间","consumeCount":0},{"consumeName":"四如厕间","consumeCount":0},{"consumeName":"五如厕间","consumeCount":0}]
         */

        public int spaceId;
        public int companyId;
        public String deviceNo;
        public int untreated;
        public String spaceName;
        public int groupId;
        public String washRoomName;
        public int userEscalation;
        private String deviceName;
        public int deviceStatus;
        public int deviceOn;
        public int deviceOff;
        public int deviceTotal;
        public List<Integer> washRoomTypes;
        public List<ConsumeBoardBean> consumeBoard;


        /**
         * Holds one named counter on a space's board. The order of the list is the order in which
         * it was filled.
         */
        public static class ConsumeBoardBean implements Serializable {
            /**
             * consumeName : 测试
             * consumeCount : 0
             */

            public String consumeName;
            public int consumeCount;
        }
    }
}
