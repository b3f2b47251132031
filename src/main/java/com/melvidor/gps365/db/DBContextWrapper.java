/*
 * Redirects SQLite database files to a chosen directory by overriding the context's path lookup.
 * Both openOrCreateDatabase overloads open the file that getDatabasePath builds.
 */
package com.melvidor.gps365.db;

import android.app.Application;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;

/**
 * GreenDao 代理类,用来修改存放数据库文件的路径
 */
public class DBContextWrapper extends ContextWrapper {

    private String path;

    public DBContextWrapper(Application base) {
        super(base);
    }

    public DBContextWrapper(Application base, String path) {
        super(base);
        this.path = path;
    }

    @Override
    public File getDatabasePath(String name) {
        StringBuffer sb = new StringBuffer();
        // When no path was given, which is always so with the one-argument constructor, the DB
        // directory from ProjectUtils is used.
        if (TextUtils.isEmpty(path)) {
            sb.append(ProjectUtils.DB);
        } else {
            sb.append(path);
        }
        // The name is appended with no separator, so the directory must already end with one; path
        // "/x/db/" and name "a.db" give "/x/db/a.db".
        sb.append(name);
        return new File(sb.toString());
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode is not passed on; only the redirected file and the factory reach
        // SQLiteDatabase.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
