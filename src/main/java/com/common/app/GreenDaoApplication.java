package com.common.app;

import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDexApplication;

import com.common.dao.entity.DaoMaster;
import com.common.dao.entity.DaoSession;

public class GreenDaoApplication extends MultiDexApplication {

    DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs at startup so the session exists before any component calls getDaoSession.
        setupDatabase();
    }

    public void setupDatabase() {
        //第二个参数为数据库名称
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "wash_room", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
