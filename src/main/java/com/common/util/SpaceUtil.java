/*
 * Replaces the stored spaces with a new list: every stored row is deleted, then each bean's id,
 * name and floor count are copied into a Space and all are added in one call.
 */
package com.common.util;

import com.common.bean.SpaceBean;
import com.common.dao.entity.Space;
import com.common.dao.helper.SpaceDaoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 空间保存工具
 */
public class SpaceUtil {

    public static void saveSpace(List<SpaceBean.SpacesBean> beanList) {
        // An empty beanList leaves the store empty.
        SpaceDaoHelper.getInstance().deleteAll();
        List<Space> spaces = new ArrayList<>();
        for (SpaceBean.SpacesBean bean : beanList) {
            Space space = new Space();
            space.spaceId = bean.id;
            space.spaceName = bean.spaceName;
            space.floorCount = bean.floorCount;
            spaces.add(space);
        }
        SpaceDaoHelper.getInstance().addData(spaces);
    }
}
