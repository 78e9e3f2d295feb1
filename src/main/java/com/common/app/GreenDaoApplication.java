/*
 * Opens the "wash_room" greenDAO database when the application starts and keeps a single
 * DaoSession for the rest of the app.
 */
package com.common.app;

import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDexApplication;

import com.common.dao.entity.DaoMaster;
import com.common.dao.entity.DaoSession;

import org.greenrobot.greendao.database.Database;

public class GreenDaoApplication extends MultiDexApplication {

    DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any component is created, so getDaoSession returns a session from then on.
        setupDatabase();
    }

    public void setupDatabase() {
        //第二个参数为数据库名称
        // An upgrade keeps the stored rows and only creates the tables that are missing.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "wash_room", null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opens or creates the file synchronously, running onCreate or the onUpgrade above when
        // the schema version differs.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
