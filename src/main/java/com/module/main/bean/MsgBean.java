/*
 * Holds one page of message entries together with paging counters. Each entry describes a message
 * about a device and carries read and handled flags. All fields are public and are filled from
 * outside.
 */
package com.module.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgBean implements Serializable {
    /**
     * data : [{"id":2169,"deviceName":"flomin1213","alarmId":1,"deviceLocation":null,"messageName":"338","messageTime":"12月18日 13:59","deviceIcon":"","spaceName":"黑嘻嘻-公厕","washRoomName":"公厕","isRead":false,"ishandle":false}]
     * pageIndex : 1
     * pageSize : 10
     * totalCount : 36
     * totalPage : 4
     */

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * Starts as an empty list, so iterating it before any data arrives does not throw. A later
     * assignment can still replace it with null.
     */
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean implements Serializable {
        /**
         * id : 2169
         * deviceName : flomin1213
         * alarmId : 1
         * deviceLocation : null
         * messageName : 338
         * messageTime : 12月18日 13:59
         * deviceIcon :
         * spaceName : 黑嘻嘻-公厕
         * washRoomName : 公厕
         * isRead : false
         * ishandle : false
         */

        public int id;
        public String deviceName;
        public int alarmId;
        public String deviceLocation;
        public String messageName;
        public String messageTime;
        public String deviceIcon;
        public String spaceName;
        public String washRoomName;
        public boolean isRead;
        public boolean ishandle;
    }
}
