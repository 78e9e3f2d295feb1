/*
 * Building and washroom tree. It holds a list of buildings, each with its own node list, plus a
 * separate list of washroom nodes held directly; both lists use the same node type.
 */
package com.module.cleaner.bean;

import java.io.Serializable;
import java.util.List;

public class SpaceBean implements Serializable {
    public List<AppCleanBuildsBean> appCleanBuilds;
    public List<AppCleanWashroomNodesBean> appCleanWashroomNodes;

    public static class AppCleanWashroomNodesBean implements Serializable {
        public String washRoomName;// 厕所名称
        public int groupId;// 集团Id
    }

    public static class AppCleanBuildsBean implements Serializable {
        public int spaceId;// 楼宇Id
        public String spaceName;// 楼宇名称
        public List<AppCleanWashroomNodesBean> appCleanWashroomNodes;
    }
}
