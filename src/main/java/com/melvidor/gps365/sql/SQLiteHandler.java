package com.melvidor.gps365.sql;

import android.content.Context;

/**
 * Entry to the local store of alerts and chat messages: after setSqLite, sqlite.alertHelper and
 * sqlite.chatHelper read and write the records of one device.
 */
public class SQLiteHandler {

    public SQLiteDB sqlite;

    public void setSqLite(String tag, Context context) {
        sqlite = SQLiteDB.getInstance(context);
    }
}
