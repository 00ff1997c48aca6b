/*
 * Maps Address objects to rows of the ADDRESS table for greenDAO. Properties gives each column an
 * ordinal, and three things must stay in step with it: the column order in createTable, the cursor
 * offset in readEntity and readKey, and the statement position in bindValues, which is the ordinal
 * plus one. After an insert the new row id comes back through updateKeyAfterInsert. attachEntity
 * hands each entity the session it needs to load its forecast.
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
 * DAO for Address, keyed by the Long `_id` row id.
 */
public class AddressDao extends AbstractDao<Address, Long> {

    public static final String TABLENAME = "ADDRESS";

    /**
     * Null when the single-argument constructor was used; attachEntity then passes null to each
     * entity.
     */
    private DaoSession daoSession;

    public AddressDao(DaoConfig config) {
        super(config);
    }

    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Properties of entity Address.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. Only Id is flagged as the primary key, and it
         * maps to the `_id` column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AddressName = new Property(1, String.class, "addressName", false, "ADDRESS_NAME");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
        public final static Property IsCurrentAddress = new Property(5, boolean.class, "isCurrentAddress", false, "IS_CURRENT_ADDRESS");
        public final static Property IsActive = new Property(6, boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property IsAds = new Property(7, boolean.class, "isAds", false, "IS_ADS");
        public final static Property Priority = new Property(8, int.class, "priority", false, "PRIORITY");
        public final static Property FromLocationService = new Property(9, boolean.class, "fromLocationService", false, "FROM_LOCATION_SERVICE");
        public final static Property Created = new Property(10, long.class, "created", false, "CREATED");
        public final static Property Updated = new Property(11, long.class, "updated", false, "UPDATED");
        public final static Property WeatherEntityId = new Property(12, Long.class, "weatherEntityId", false, "WEATHER_ENTITY_ID");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if ADDRESS already exists;
        // DaoMaster.OpenHelper passes false when the database is first created.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns because they always hold a value, while the Long
        // and String fields stay nullable. Booleans are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS_NAME\" TEXT," + // 1: addressName
                "\"COUNTRY\" TEXT," + // 2: country
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"IS_CURRENT_ADDRESS\" INTEGER NOT NULL ," + // 5: isCurrentAddress
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 6: isActive
                "\"IS_ADS\" INTEGER NOT NULL ," + // 7: isAds
                "\"PRIORITY\" INTEGER NOT NULL ," + // 8: priority
                "\"FROM_LOCATION_SERVICE\" INTEGER NOT NULL ," + // 9: fromLocationService
                "\"CREATED\" INTEGER NOT NULL ," + // 10: created
                "\"UPDATED\" INTEGER NOT NULL ," + // 11: updated
                "\"WEATHER_ENTITY_ID\" INTEGER);"); // 12: weatherEntityId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Address entity) {
        // clearBindings resets every position to NULL, so a null field skipped below is written as
        // NULL rather than keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left NULL, which lets SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(2, addressName);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        // true is bound as 1 and false as 0, and readEntity turns them back with != 0.
        stmt.bindLong(6, entity.getIsCurrentAddress() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getPriority());
        stmt.bindLong(10, entity.getFromLocationService() ? 1L: 0L);
        stmt.bindLong(11, entity.getCreated());
        stmt.bindLong(12, entity.getUpdated());
 
        Long weatherEntityId = entity.getWeatherEntityId();
        if (weatherEntityId != null) {
            stmt.bindLong(13, weatherEntityId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Address entity) {
        // Same bindings as the DatabaseStatement version, for a raw SQLiteStatement; any column
        // change must be made in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addressName = entity.getAddressName();
        if (addressName != null) {
            stmt.bindString(2, addressName);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, country);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindLong(6, entity.getIsCurrentAddress() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsActive() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsAds() ? 1L: 0L);
        stmt.bindLong(9, entity.getPriority());
        stmt.bindLong(10, entity.getFromLocationService() ? 1L: 0L);
        stmt.bindLong(11, entity.getCreated());
        stmt.bindLong(12, entity.getUpdated());
 
        Long weatherEntityId = entity.getWeatherEntityId();
        if (weatherEntityId != null) {
            stmt.bindLong(13, weatherEntityId);
        }
    }

    @Override
    protected final void attachEntity(Address entity) {
        // After the base attach, the entity receives this DAO's session, which getWeatherEntity
        // uses to load the linked forecast.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first column of the entity's columns, at offset + 0; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0, columns 0 to
        // 12 fill the constructor arguments in Properties order.
        Address entity = new Address( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addressName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // country
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4), // longitude
            cursor.getShort(offset + 5) != 0, // isCurrentAddress
            cursor.getShort(offset + 6) != 0, // isActive
            cursor.getShort(offset + 7) != 0, // isAds
            cursor.getInt(offset + 8), // priority
            cursor.getShort(offset + 9) != 0, // fromLocationService
            cursor.getLong(offset + 10), // created
            cursor.getLong(offset + 11), // updated
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // weatherEntityId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // Refills an existing object in place with the same column mapping as the other
        // readEntity, including the null checks on the id, the text columns and weatherEntityId.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddressName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCountry(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
        entity.setIsCurrentAddress(cursor.getShort(offset + 5) != 0);
        entity.setIsActive(cursor.getShort(offset + 6) != 0);
        entity.setIsAds(cursor.getShort(offset + 7) != 0);
        entity.setPriority(cursor.getInt(offset + 8));
        entity.setFromLocationService(cursor.getShort(offset + 9) != 0);
        entity.setCreated(cursor.getLong(offset + 10));
        entity.setUpdated(cursor.getLong(offset + 11));
        entity.setWeatherEntityId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Address entity, long rowId) {
        // Writes the new row id back: after an insert that got row 42, getId returns 42 and hasKey
        // is true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Address entity) {
        // A null entity has no key, so this returns null rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Address entity) {
        // An entity has a key once its id is set, whether by insert, load or setId.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
