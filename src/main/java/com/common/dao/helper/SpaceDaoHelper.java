package com.common.dao.helper;

import com.common.app.BaseApplication;
import com.common.dao.entity.Space;
import com.common.dao.entity.SpaceDao;

import java.util.List;

/**
 * 功能 空间表操作
 * Rows are looked up by spaceId, the server space id.
 */
public class SpaceDaoHelper {

    private static SpaceDaoHelper instance;

    public static SpaceDaoHelper getInstance() {
        if (instance == null) {
            instance = new SpaceDaoHelper();
        }
        return instance;
    }

    /**
     * The DAO is taken from the application's current session on every call.
     */
    private SpaceDao getDao() {
        return BaseApplication.getApp().getDaoSession().getSpaceDao();
    }

    /**
     * A stored space with the same spaceId is replaced.
     */
    public void addData(List<Space> spaces) {
        getDao().insertOrReplaceInTx(spaces);
    }

    /**
     * Null when no stored space has this spaceId.
     */
    public Space getDataById(int spaceId) {
        return getDao().queryBuilder().where(SpaceDao.Properties.SpaceId.eq(spaceId)).unique();
    }

    public List<Space> loadAll() {
        return getDao().loadAll();
    }

    public void deleteAll() {
        getDao().deleteAll();
    }
}
