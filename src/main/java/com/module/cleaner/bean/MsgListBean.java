package com.module.cleaner.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of messages; data starts as an empty list, so it stays non-null unless the response
 * sets it.
 */
public class MsgListBean implements Serializable {

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;

    public List<DataBean> data = new ArrayList<>();

    /**
     * deviceIcon is a string code, not an image, as its comment says; ishandle and isRead are
     * separate flags.
     */
    public static class DataBean implements Serializable {
        public int id;//是 合并id
        public String deviceIcon;//是 图标:离线 在线 0,1,2
        public String deviceLocation;//是 设备位置
        public String deviceName;//是 设备名称
        public String duration;//是 持续时长
        public int alarmId;//是 闭环告警id
        public String messageName;//是 消息名称
        public String messageTime;//是 消息时间
        public String spaceName;//是 楼宇名称字段
        public String washRoomName;//是 厕所名称字段
        public boolean ishandle;//是 是否处理
        public boolean isRead;//是 否已读
    }
}
