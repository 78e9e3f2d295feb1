/*
 * One page of feedback reports. pageIndex and pageSize place the page, totalCount and totalPage
 * describe the whole result, and data holds this page's entries.
 */
package com.module.user.bean;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable{

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<DataBean> data;

    /**
     * One feedback entry tied to a space and a washroom, with its type, a handled flag, and the
     * URLs of its attached archives.
     */
    public static class DataBean implements Serializable{

        public String content;
        public String createTime;
        public int feedBackType;
        public String feedBackTypeName;
        public int id;
        public boolean isHandle;
        public String nickName;
        public int roomType;
        public int spaceId;
        public String spaceName;
        public int washRoomId;
        public String washRoomName;
        public List<String> archiveUrls;
        public String IdentityCode;
    }
}
