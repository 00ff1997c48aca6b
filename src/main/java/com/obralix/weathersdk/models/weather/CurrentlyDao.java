/*
 * Maps Currently objects to rows of the CURRENTLY table through greenDAO's AbstractDao. bindValues
 * writes the fields into a reused insert or update statement at 1-based positions, and
 * updateKeyAfterInsert stores the assigned row id. readEntity and readKey read columns from a
 * cursor at the Properties ordinals. Nullable object fields and NOT NULL primitive fields are
 * handled differently throughout, so each column's nullability must match its Java type in the
 * schema, the properties, the binding and the reading.
 */
package com.obralix.weathersdk.models.weather;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obralix.weathersdk.models.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for Currently, keyed by the Long `_id` row id.
 */
public class CurrentlyDao extends AbstractDao<Currently, Long> {

    public static final String TABLENAME = "CURRENTLY";

    public CurrentlyDao(DaoConfig config) {
        super(config);
    }

    public CurrentlyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Properties of entity Currently.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The long and double types here match the primitive fields and the NOT NULL columns in
         * createTable.
         */
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Summary = new Property(2, String.class, "summary", false, "SUMMARY");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Temperature = new Property(4, double.class, "temperature", false, "TEMPERATURE");
        public final static Property WindSpeed = new Property(5, double.class, "windSpeed", false, "WIND_SPEED");
        public final static Property WindBearing = new Property(6, double.class, "windBearing", false, "WIND_BEARING");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns can always be filled because their fields are primitives; SUMMARY
        // and ICON stay nullable like their String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENTLY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"SUMMARY\" TEXT," + // 2: summary
                "\"ICON\" TEXT," + // 3: icon
                "\"TEMPERATURE\" REAL NOT NULL ," + // 4: temperature
                "\"WIND_SPEED\" REAL NOT NULL ," + // 5: windSpeed
                "\"WIND_BEARING\" REAL NOT NULL);"); // 6: windBearing
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENTLY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Currently entity) {
        // Cleared first because the statement is reused, so a null summary or icon goes in as NULL
        // rather than as the previous row's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, so a Currently that was never filled in
        // stores time 0 and readings of 0.0.
        stmt.bindLong(2, entity.getTime());
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        // Indexes run one above the ordinals: temperature, ordinal 4, binds at 5.
        stmt.bindDouble(5, entity.getTemperature());
        stmt.bindDouble(6, entity.getWindSpeed());
        stmt.bindDouble(7, entity.getWindBearing());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Currently entity) {
        // Mirror of the DatabaseStatement overload for the Android statement type; keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(3, summary);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindDouble(5, entity.getTemperature());
        stmt.bindDouble(6, entity.getWindSpeed());
        stmt.bindDouble(7, entity.getWindBearing());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Currently readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are tested with isNull; time and the readings are read
        // directly because their columns are NOT NULL.
        Currently entity = new Currently( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // summary
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.getDouble(offset + 4), // temperature
            cursor.getDouble(offset + 5), // windSpeed
            cursor.getDouble(offset + 6) // windBearing
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Currently entity, int offset) {
        // Same column order as the constructor form, but refills an existing object in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemperature(cursor.getDouble(offset + 4));
        entity.setWindSpeed(cursor.getDouble(offset + 5));
        entity.setWindBearing(cursor.getDouble(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Currently entity, long rowId) {
        // After an insert with a null id, the row id SQLite chose, say 3, becomes the entity's id
        // and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Currently entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Currently entity) {
        // True once the entity has an id, which save uses to pick update over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity type.
        return true;
    }

}
