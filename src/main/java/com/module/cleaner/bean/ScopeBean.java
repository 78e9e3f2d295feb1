/*
 * Paged list of scope entries, each naming a group, a building and a washroom;
 * SpaceListContract.View.onSuccess receives it.
 */
package com.module.cleaner.bean;

import java.io.Serializable;
import java.util.List;

public class ScopeBean implements Serializable {

    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public int groupId;//是 集团id
        public String spaceName;//是 楼宇名称
        public String washRoomName;//是 厕所名称
    }
}
