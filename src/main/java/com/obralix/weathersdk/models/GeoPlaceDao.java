/*
 * Maps GeoPlace objects to rows of the GEO_PLACE table for greenDAO's AbstractDao. createTable and
 * dropTable set up the schema. On each insert or update the base class calls bindValues to copy
 * the fields into a reused statement, and after an insert it calls updateKeyAfterInsert to store
 * the new row id. Reads go the other way through readEntity and readKey, which take columns at the
 * positions the Properties ordinals give. Schema, properties, binding and reading must therefore
 * change together.
 */
package com.obralix.weathersdk.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for GeoPlace, keyed by the Long `_id` row id.
 */
public class GeoPlaceDao extends AbstractDao<GeoPlace, Long> {

    public static final String TABLENAME = "GEO_PLACE";

    public GeoPlaceDao(DaoConfig config) {
        super(config);
    }

    public GeoPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Properties of entity GeoPlace.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position that readEntity uses; the last two arguments mark
         * this property as the primary key and name its column, here _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Latitude = new Property(1, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, String.class, "longitude", false, "LONGITUDE");
        public final static Property Short_address_name = new Property(3, String.class, "short_address_name", false, "SHORT_ADDRESS_NAME");
        public final static Property Full_address_name = new Property(4, String.class, "full_address_name", false, "FULL_ADDRESS_NAME");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the joined SQL valid: createTable(db, true) yields CREATE TABLE
        // IF NOT EXISTS "GEO_PLACE" (...), and false yields CREATE TABLE "GEO_PLACE" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GEO_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" TEXT," + // 1: latitude
                "\"LONGITUDE\" TEXT," + // 2: longitude
                "\"SHORT_ADDRESS_NAME\" TEXT," + // 3: short_address_name
                "\"FULL_ADDRESS_NAME\" TEXT);"); // 4: full_address_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GEO_PLACE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GeoPlace entity) {
        // Statements are reused from row to row, so the bindings are cleared first. A field left
        // null is then simply skipped and goes in as SQL NULL, rather than keeping the previous
        // row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Properties ordinal: id (ordinal 0) binds at
            // 1, latitude (ordinal 1) at 2, and so on. A null id leaves _id NULL, so SQLite picks
            // the next row id.
            stmt.bindLong(1, id);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(2, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(3, longitude);
        }
 
        String short_address_name = entity.getShort_address_name();
        if (short_address_name != null) {
            stmt.bindString(4, short_address_name);
        }
 
        String full_address_name = entity.getFull_address_name();
        if (full_address_name != null) {
            stmt.bindString(5, full_address_name);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeoPlace entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement type;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(2, latitude);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(3, longitude);
        }
 
        String short_address_name = entity.getShort_address_name();
        if (short_address_name != null) {
            stmt.bindString(4, short_address_name);
        }
 
        String full_address_name = entity.getFull_address_name();
        if (full_address_name != null) {
            stmt.bindString(5, full_address_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when its
        // columns follow other columns; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GeoPlace readEntity(Cursor cursor, int offset) {
        // Every column is nullable TEXT or INTEGER, so each one is checked with isNull before
        // being read into its nullable field.
        GeoPlace entity = new GeoPlace( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // latitude
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // short_address_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // full_address_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeoPlace entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLongitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShort_address_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFull_address_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GeoPlace entity, long rowId) {
        // Writes the SQLite row id into the entity and returns it as the key. For example,
        // inserting a GeoPlace with a null id that becomes row 12 leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GeoPlace entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeoPlace entity) {
        // False until an id is set; greenDAO's save uses this to choose insert over update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
