package com.common.dao.helper;

import com.common.app.BaseApplication;
import com.common.dao.entity.User;
import com.common.dao.entity.UserDao;

/**
 * 功能 用户表操作
 * Rows are looked up by uid, the server member id.
 */
public class UserDaoHelper {

    private static UserDaoHelper instance;

    public static UserDaoHelper getInstance() {
        if (instance == null) {
            instance = new UserDaoHelper();
        }
        return instance;
    }

    /**
     * The DAO is taken from the application's current session on every call.
     */
    private UserDao getDao() {
        return BaseApplication.getApp().getDaoSession().getUserDao();
    }

    /**
     * A row with the same uid is replaced, so logging in again keeps one row per member.
     */
    public void addData(User user) {
        getDao().insertOrReplace(user);
    }

    /**
     * The user must come from this table (its id is set).
     */
    public void updateData(User user) {
        getDao().update(user);
    }

    /**
     * Null when no row has this uid, e.g. for uid 0 before any login.
     */
    public User getDataById(int uid) {
        return getDao().queryBuilder().where(UserDao.Properties.Uid.eq(uid)).unique();
    }

    public void deleteAll() {
        getDao().deleteAll();
    }
}
