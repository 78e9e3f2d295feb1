package com.module.cleaner.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home list; the request always sends pageSize 10.
 */
public class MainBean implements Serializable {

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;

    public List<DataBean> data;


    public static class DataBean implements Serializable {
        public float evaluateGrade;//是 评分
        public int groupId;//是 集团id
        public int crowded;//是 拥挤状态
        public int icon;//是 图标：0无 1差 2一般 3好 4优秀 ,5 暂无评价
        public int notification;//是 未处理数量
        public int spaceId;//是 楼宇Id
        public int userReport;//是 公共厕所空间详情 user_report 厕所外部上报数量 公共空间详情 user_report 投诉数量
        public String floorName;//是 楼层名称 公共厕所空间详情 楼层名称 公共空间详情 楼层名称集合组合
        public String name;//是 公共坐标点 名称 公共厕所空间详情 首页名称
        public String spaceName;//是 楼宇名称
        public String washRoomName;//是 厕所名称
        /**
         * Starts as an empty list, so it stays non-null unless the response sets it.
         */
        public List<Integer> washRoomTypes = new ArrayList<>();//是 厕所类型：0无 1公共坐标点 2公共厕所 3公共空间
    }
}
