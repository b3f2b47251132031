package com.melvidor.gps365.db;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.melvidor.gps365.db.build.DaoMaster;
import com.melvidor.gps365.db.build.DaoSession;

/**
 * Owner of the greenDAO session of the health records. The database file lives in
 * ProjectUtils.DB (through DBContextWrapper); the session is null until init runs.
 */
public class DBModule {

    private static final String DB_NAME = "health.db";

    private DaoSession mDaoSession;

    public static DBModule getInstance() {
        return DBModuleHolder.INSTANCE;
    }

    private static class DBModuleHolder {
        private static final DBModule INSTANCE = new DBModule();
    }

    private DBModule() {
    }

    public void init(Context context) {
        // ProjectUtils.init makes the folders only on external storage; the database needs its own.
        FileUtils.createOrExistsDir(ProjectUtils.DB);
        DBContextWrapper wrapper = new DBContextWrapper((Application) context.getApplicationContext());
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(wrapper, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
