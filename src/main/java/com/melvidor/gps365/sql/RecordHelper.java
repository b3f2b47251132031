package com.melvidor.gps365.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One table of server records (alerts or chat messages). Each row keeps the record's JSON text
 * as the server sent it, with its imei and updatetime beside it for the queries.
 */
public class RecordHelper {

    private final SQLiteOpenHelper mHelper;
    private final String mTable;

    RecordHelper(SQLiteOpenHelper helper, String table) {
        mHelper = helper;
        mTable = table;
    }

    static void createTable(SQLiteDatabase db, String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, imei TEXT, updatetime TEXT, json TEXT)");
    }

    /**
     * Stores every record of the array, in order, in one transaction.
     */
    public void insert(JSONArray records) throws JSONException {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("imei", record.optString("imei"));
                values.put("updatetime", record.optString("updatetime"));
                values.put("json", record.toString());
                db.insert(mTable, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The device's records, newest first (records of the same time in the order they were
     * stored).
     */
    public JSONArray getLastRecords(String imei, String time) throws JSONException {
        JSONArray array = new JSONArray();
        Cursor cursor = mHelper.getReadableDatabase().query(mTable, new String[]{"json"}, "imei = ?", new String[]{imei},
                null, null, "updatetime DESC, _id ASC");
        try {
            while (cursor.moveToNext()) {
                array.put(new JSONObject(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return array;
    }

    public void delrecords(String imei) {
        mHelper.getWritableDatabase().delete(mTable, "imei = ?", new String[]{imei});
    }
}
