/*
 * greenDAO mapping between DataHour and DATA_HOUR, with six columns in a fixed order: _id,
 * HOURLY_ID, TIME, ICON, TEMPERATURE and HUMIDITY. That order links the Properties ordinals, the
 * table definition, the bind indexes (ordinal + 1) and the cursor offsets. Inserts and updates go
 * through bindValues, reads through readEntity. _queryHourly_Data is what Hourly.getData calls: it
 * compiles a query on HOURLY_ID once, keeps it, and runs it per thread with the requested id.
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

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for DataHour, keyed by the Long `_id` row id.
 */
public class DataHourDao extends AbstractDao<DataHour, Long> {

    /**
     * Must stay equal to the name written in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "DATA_HOUR";

    public DataHourDao(DaoConfig config) {
        super(config);
    }

    public DataHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Properties of entity DataHour.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the flag set to true marks _id as the primary key. The ordinals 0 to 5
         * match the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HourlyId = new Property(1, Long.class, "hourlyId", false, "HOURLY_ID");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Temperature = new Property(4, double.class, "temperature", false, "TEMPERATURE");
        public final static Property Humidity = new Property(5, double.class, "humidity", false, "HUMIDITY");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating a table that is already there does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Five columns follow _id. HOURLY_ID and ICON accept NULL. The rest are NOT NULL and are
        // always bound from primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_HOUR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOURLY_ID\" INTEGER," + // 1: hourlyId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"ICON\" TEXT," + // 3: icon
                "\"TEMPERATURE\" REAL NOT NULL ," + // 4: temperature
                "\"HUMIDITY\" REAL NOT NULL);"); // 5: humidity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_HOUR\"";
        // Without IF EXISTS, dropping a missing table raises an error from execSQL.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DataHour entity) {
        // Clearing matters because the id, hourlyId and icon slots are left unbound when null.
        // Otherwise a reused statement would carry the previous hour's values into them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id is inserted as NULL, so SQLite gives the row a new AUTOINCREMENT id.
            stmt.bindLong(1, id);
        }
 
        Long hourlyId = entity.getHourlyId();
        if (hourlyId != null) {
            stmt.bindLong(2, hourlyId);
        }
        // Always bound: an unset time is written as 0.
        stmt.bindLong(3, entity.getTime());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindDouble(5, entity.getTemperature());
        stmt.bindDouble(6, entity.getHumidity());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataHour entity) {
        // The Android SQLiteStatement variant must bind exactly what the overload above binds, at
        // the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long hourlyId = entity.getHourlyId();
        if (hourlyId != null) {
            stmt.bindLong(2, hourlyId);
        }
        stmt.bindLong(3, entity.getTime());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindDouble(5, entity.getTemperature());
        stmt.bindDouble(6, entity.getHumidity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL first column gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DataHour readEntity(Cursor cursor, int offset) {
        // The isNull checks keep the nullable columns null. The primitive columns are read
        // straight, since the schema forbids NULL in them.
        DataHour entity = new DataHour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // hourlyId
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.getDouble(offset + 4), // temperature
            cursor.getDouble(offset + 5) // humidity
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataHour entity, int offset) {
        // Refills a given object field by field, with the offsets used by the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHourlyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemperature(cursor.getDouble(offset + 4));
        entity.setHumidity(cursor.getDouble(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataHour entity, long rowId) {
        // After an insert the assigned row id goes into the entity, so a second save updates that
        // row rather than adding a new one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataHour entity) {
        // A null entity has no key. hasKey below dereferences the entity without this check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataHour entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing DataHour rows to be updated.
        return true;
    }

    /**
     * Cached compiled query for _queryHourly_Data, created once under synchronized (this).
     */
    private Query<DataHour> hourly_DataQuery;

    /** Internal query to resolve the to-many relationship on HourlyId, oldest first. */
    public List<DataHour> _queryHourly_Data(Long hourlyId) {
        // Only the lazy build is locked. Running the query needs no lock because each thread gets
        // its own copy.
        synchronized (this) {
            if (hourly_DataQuery == null) {
                QueryBuilder<DataHour> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which setParameter replaces with the real
                // hourlyId on every call.
                queryBuilder.where(Properties.HourlyId.eq(null));
                // Ascending TIME puts the hours in chronological order.
                queryBuilder.orderAsc(Properties.Time);
                hourly_DataQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps a parameter set on one thread from affecting a query running
        // on another.
        Query<DataHour> query = hourly_DataQuery.forCurrentThread();
        query.setParameter(0, hourlyId);
        return query.list();
    }

}
