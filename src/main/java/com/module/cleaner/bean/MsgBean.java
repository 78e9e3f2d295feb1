/*
 * Paged message response read by MsgFragmentPresenter.getNoticeList, nested three levels deep.
 * Each page lists buildings, each building lists its washrooms, and each washroom lists its
 * individual notices. Every nested class implements Serializable, as the outer class does.
 */
package com.module.cleaner.bean;

import java.io.Serializable;
import java.util.List;

public class MsgBean implements Serializable {

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;

    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int spaceId;
        public String spaceName;

        public List<AppCleanWsahroomsBean> appCleanWsahrooms;

        /**
         * At the washroom level, notification is a count and appCleanNotices holds the notices
         * themselves; nothing here keeps the two in step.
         */
        public static class AppCleanWsahroomsBean implements Serializable {
            public int notification;// 通知数量
            public int spaceId;// 楼宇Id
            public int washRoomType;// 厕所类型：0无 1公共坐标点 2公共厕所 3公共空间
            public String floorName;// 楼层名称
            public int groupId;// 集团id
            public String washRoomName;// 厕所名称
            public List<AppCleanNoticesBean> appCleanNotices;

            public static class AppCleanNoticesBean implements Serializable {
                /**
                 * Both expireTime and messageTime are kept as raw strings, and no code here parses
                 * them.
                 */
                public String expireTime;
                public String deviceName;
                public String deviceNo;
                public String alarmName;
                public int alarmId;// 告警Id
                public int id;
                public String messageTime;// 通知时间
            }
        }
    }
}
