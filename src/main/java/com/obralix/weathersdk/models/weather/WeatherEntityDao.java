/*
 * greenDAO mapping for WeatherEntity over eight columns, in the order _id, ADDRESS_ID,
 * IS_HOURLY_BY_TIME, UPDATED, TIMEZONE, CURRENTLY_ID, HOURLY_ID and DAILY_ID. The same order ties
 * together the Properties ordinals, the schema, the bind indexes and the read offsets. The boolean
 * flag is stored as an integer 1 or 0 and read back as nonzero. attachEntity gives each attached
 * entity this DAO's session, which its lazy getters need to load the linked parts.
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
 * DAO for WeatherEntity, keyed by the Long `_id` row id.
 */
public class WeatherEntityDao extends AbstractDao<WeatherEntity, Long> {

    public static final String TABLENAME = "WEATHER_ENTITY";

    /**
     * Set only by the two-argument constructor. With the other constructor attached entities
     * receive null and cannot lazy-load.
     */
    private DaoSession daoSession;

    public WeatherEntityDao(DaoConfig config) {
        super(config);
    }

    public WeatherEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Properties of entity WeatherEntity.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties give the ordinal, Java type, field name, key flag and column name. For
         * example, IsHourlyByTime is ordinal 2 and is read at offset + 2.
         */
        public final static Property AddressId = new Property(1, long.class, "addressId", false, "ADDRESS_ID");
        public final static Property IsHourlyByTime = new Property(2, boolean.class, "isHourlyByTime", false, "IS_HOURLY_BY_TIME");
        public final static Property Updated = new Property(3, long.class, "updated", false, "UPDATED");
        public final static Property Timezone = new Property(4, String.class, "timezone", false, "TIMEZONE");
        public final static Property CurrentlyId = new Property(5, Long.class, "currentlyId", false, "CURRENTLY_ID");
        public final static Property HourlyId = new Property(6, Long.class, "hourlyId", false, "HOURLY_ID");
        public final static Property DailyId = new Property(7, Long.class, "dailyId", false, "DAILY_ID");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three part links are nullable INTEGER columns without a foreign key constraint, so
        // the schema does not check that the linked rows exist. The timestamp and address columns
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS_ID\" INTEGER NOT NULL ," + // 1: addressId
                "\"IS_HOURLY_BY_TIME\" INTEGER NOT NULL ," + // 2: isHourlyByTime
                "\"UPDATED\" INTEGER NOT NULL ," + // 3: updated
                "\"TIMEZONE\" TEXT," + // 4: timezone
                "\"CURRENTLY_ID\" INTEGER," + // 5: currentlyId
                "\"HOURLY_ID\" INTEGER," + // 6: hourlyId
                "\"DAILY_ID\" INTEGER);"); // 7: dailyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DROP TABLE with an optional IF EXISTS. Without it, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherEntity entity) {
        // The four nullable slots (id, timezone and the three part ids) are skipped when null, so
        // clearing first keeps the previous entity's values from staying in them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive columns are always bound, at index = ordinal + 1.
        stmt.bindLong(2, entity.getAddressId());
        // The boolean is stored as 1 or 0, because SQLite has no boolean type.
        stmt.bindLong(3, entity.getIsHourlyByTime() ? 1L: 0L);
        stmt.bindLong(4, entity.getUpdated());
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(5, timezone);
        }
 
        // A part with no id leaves its slot unbound, which stores NULL.
        Long currentlyId = entity.getCurrentlyId();
        if (currentlyId != null) {
            stmt.bindLong(6, currentlyId);
        }
 
        Long hourlyId = entity.getHourlyId();
        if (hourlyId != null) {
            stmt.bindLong(7, hourlyId);
        }
 
        Long dailyId = entity.getDailyId();
        if (dailyId != null) {
            stmt.bindLong(8, dailyId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherEntity entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement, with the same indexes and
        // null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAddressId());
        stmt.bindLong(3, entity.getIsHourlyByTime() ? 1L: 0L);
        stmt.bindLong(4, entity.getUpdated());
 
        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(5, timezone);
        }
 
        Long currentlyId = entity.getCurrentlyId();
        if (currentlyId != null) {
            stmt.bindLong(6, currentlyId);
        }
 
        Long hourlyId = entity.getHourlyId();
        if (hourlyId != null) {
            stmt.bindLong(7, hourlyId);
        }
 
        Long dailyId = entity.getDailyId();
        if (dailyId != null) {
            stmt.bindLong(8, dailyId);
        }
    }

    @Override
    protected final void attachEntity(WeatherEntity entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base attach step. Until then the to-one
        // getters return the fields unchanged, and getAlerts throws if alerts is null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public WeatherEntity readEntity(Cursor cursor, int offset) {
        // The part links are read as ids only. The part objects stay empty until the getters load
        // them.
        WeatherEntity entity = new WeatherEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // addressId
            cursor.getShort(offset + 2) != 0, // isHourlyByTime
            cursor.getLong(offset + 3), // updated
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timezone
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // currentlyId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // hourlyId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // dailyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeatherEntity entity, int offset) {
        // Refills an existing entity. Because the part ids go through plain setters, a changed id
        // makes the matching getter reload that part on its next call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddressId(cursor.getLong(offset + 1));
        entity.setIsHourlyByTime(cursor.getShort(offset + 2) != 0);
        entity.setUpdated(cursor.getLong(offset + 3));
        entity.setTimezone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrentlyId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setHourlyId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDailyId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(WeatherEntity entity, long rowId) {
        // Saves the assigned row id into the entity. getAlerts uses it as the value that alerts
        // link back to.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeatherEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WeatherEntity entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so an already stored forecast can be updated by its id.
        return true;
    }

}
