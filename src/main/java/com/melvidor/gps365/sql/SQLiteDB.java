/*
 * Keeps one SQLiteOpenHelper per process, built on the first call to getInstance. It hands out two
 * RecordHelper objects, one over the alert table and one over the chat table. onCreate asks
 * RecordHelper to create both tables when the database file is first made.
 */
package com.melvidor.gps365.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvidor.gps365.util.Config;

/**
 * The app's database (Config.DATABASE_NAME): one table of alerts and one of chat messages, shared
 * by the whole process.
 */
public class SQLiteDB extends SQLiteOpenHelper {

    private static final String TABLE_ALERT = "alert";

    private static SQLiteDB mInstance;

    public final RecordHelper alertHelper;
    public final RecordHelper chatHelper;

    private SQLiteDB(Context context) {
        // The application context is passed on, so the shared instance does not hold on to the
        // caller's activity.
        super(context.getApplicationContext(), Config.DATABASE_NAME, null, Config.DATABASE_VERSION);
        alertHelper = new RecordHelper(this, TABLE_ALERT);
        chatHelper = new RecordHelper(this, Config.CHAT);
    }

    /**
     * Synchronized so two threads calling at once cannot both build an instance.
     */
    public static synchronized SQLiteDB getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SQLiteDB(context);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        RecordHelper.createTable(db, TABLE_ALERT);
        RecordHelper.createTable(db, Config.CHAT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
