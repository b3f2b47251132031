/*
 * Maps TmpModel objects to the TMP_MODEL table using the same scheme as the heart DAO, but with a
 * floating-point reading. createTable makes five columns, bindValues writes fields into a
 * statement by position, and readKey and readEntity read them back starting at a cursor offset.
 * The SQLite row id is copied into the entity after an insert.
 */
package com.melvidor.gps365.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.melvidor.gps365.activity.health.model.TmpModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TMP_MODEL" (entity TmpModel), written in the form greenDAO's generator gives.
 */
public class TmpModelDao extends AbstractDao<TmpModel, Long> {

    public static final String TABLENAME = "TMP_MODEL";

    /**
     * Properties of entity TmpModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here match the column order in createTable and the offsets in readEntity, so
         * changing one means changing all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property Tmp = new Property(2, float.class, "tmp", false, "TMP");
        public final static Property Imei = new Property(3, String.class, "imei", false, "IMEI");
        public final static Property UsrId = new Property(4, String.class, "usrId", false, "USR_ID");
    }

    public TmpModelDao(DaoConfig config) {
        super(config);
    }

    public TmpModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TMP is REAL NOT NULL, so a reading of 0 is still stored as 0. ifNotExists adds IF NOT
        // EXISTS so an existing table is left alone. DATE holds epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"TMP_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"TMP\" REAL NOT NULL ," + // 2: tmp
                "\"IMEI\" TEXT," + // 3: imei
                "\"USR_ID\" TEXT);"); // 4: usrId
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TmpModel entity) {
        // clearBindings resets every position to NULL, so null fields skipped below are stored as
        // NULL and a null id lets AUTOINCREMENT pick the key. Positions are the ordinals plus one.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
        // The float widens to double for binding, and readEntity narrows it back with getFloat, so
        // a value such as 36.5f round-trips unchanged.
        stmt.bindDouble(3, entity.getTmp());
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(4, imei);
        }
        String usrId = entity.getUsrId();
        if (usrId != null) {
            stmt.bindString(5, usrId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TmpModel entity) {
        // Same binding for a raw SQLiteStatement; keep it in step with the variant above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
        stmt.bindDouble(3, entity.getTmp());
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(4, imei);
        }
        String usrId = entity.getUsrId();
        if (usrId != null) {
            stmt.bindString(5, usrId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TmpModel readEntity(Cursor cursor, int offset) {
        // Null columns become null fields; a DATE of 60000 becomes a Date one minute after the
        // epoch.
        TmpModel entity = new TmpModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // date
                cursor.getFloat(offset + 2), // tmp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imei
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // usrId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TmpModel entity, int offset) {
        // Refills the object in place, with the same order and null rules as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setTmp(cursor.getFloat(offset + 2));
        entity.setImei(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsrId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TmpModel entity, long rowId) {
        // The new SQLite row id becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TmpModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TmpModel entity) {
        // Expects a non-null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
