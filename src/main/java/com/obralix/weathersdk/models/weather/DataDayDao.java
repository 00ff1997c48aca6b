/*
 * greenDAO mapping between DataDay objects and the DATA_DAY table. The same column order (_id,
 * DAILY_ID, TIME, ICON, TEMPERATURE_MIN, TEMPERATURE_MAX, HUMIDITY) runs through the Properties
 * ordinals, the CREATE TABLE text, the 1-based bind indexes and the 0-based cursor offsets.
 * bindValues writes an entity into an insert or update statement, and readEntity rebuilds one from
 * a query row. _queryDaily_Data builds its query once, caches it, and reuses it with a new
 * parameter for every Daily whose days are loaded.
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
 * DAO for DataDay, keyed by the Long `_id` row id.
 */
public class DataDayDao extends AbstractDao<DataDay, Long> {

    /**
     * Matches the quoted name in createTable and dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "DATA_DAY";

    public DataDayDao(DaoConfig config) {
        super(config);
    }

    public DataDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Properties of entity DataDay.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in a row. It must equal the offset that
         * readEntity adds for the same field, for example TemperatureMin is 4 and is read at
         * offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DailyId = new Property(1, Long.class, "dailyId", false, "DAILY_ID");
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property TemperatureMin = new Property(4, double.class, "temperatureMin", false, "TEMPERATURE_MIN");
        public final static Property TemperatureMax = new Property(5, double.class, "temperatureMax", false, "TEMPERATURE_MAX");
        public final static Property Humidity = new Property(6, double.class, "humidity", false, "HUMIDITY");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DATA_DAY" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and the nullable DAILY_ID and ICON columns may hold NULL. Because _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks a fresh id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_DAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DAILY_ID\" INTEGER," + // 1: dailyId
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"ICON\" TEXT," + // 3: icon
                "\"TEMPERATURE_MIN\" REAL NOT NULL ," + // 4: temperatureMin
                "\"TEMPERATURE_MAX\" REAL NOT NULL ," + // 5: temperatureMax
                "\"HUMIDITY\" REAL NOT NULL);"); // 6: humidity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_DAY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DataDay entity) {
        // Clears the values left in a reused statement. Without this, a null id, dailyId or icon
        // would keep the value bound for the previous entity, because those slots are skipped
        // below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement indexes are 1-based, one higher than the Properties ordinals: id is
            // ordinal 0 and is bound at 1.
            stmt.bindLong(1, id);
        }
 
        Long dailyId = entity.getDailyId();
        if (dailyId != null) {
            stmt.bindLong(2, dailyId);
        }
        // The primitive columns are always bound, so a day that was never set stores time 0 and
        // 0.0 readings rather than NULL.
        stmt.bindLong(3, entity.getTime());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindDouble(5, entity.getTemperatureMin());
        stmt.bindDouble(6, entity.getTemperatureMax());
        stmt.bindDouble(7, entity.getHumidity());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataDay entity) {
        // Same binding as the DatabaseStatement overload, for the Android statement type; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long dailyId = entity.getDailyId();
        if (dailyId != null) {
            stmt.bindLong(2, dailyId);
        }
        stmt.bindLong(3, entity.getTime());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        stmt.bindDouble(5, entity.getTemperatureMin());
        stmt.bindDouble(6, entity.getTemperatureMax());
        stmt.bindDouble(7, entity.getHumidity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the caller's offset, and a NULL there
        // becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DataDay readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, because getLong would turn NULL into
        // 0 and give a false id. The NOT NULL columns are read directly.
        DataDay entity = new DataDay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // dailyId
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.getDouble(offset + 4), // temperatureMin
            cursor.getDouble(offset + 5), // temperatureMax
            cursor.getDouble(offset + 6) // humidity
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataDay entity, int offset) {
        // Refills an existing object in place, with the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDailyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemperatureMin(cursor.getDouble(offset + 4));
        entity.setTemperatureMax(cursor.getDouble(offset + 5));
        entity.setHumidity(cursor.getDouble(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DataDay entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so after an insert getId,
        // hasKey and later updates use it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataDay entity) {
        // Returns null for a null entity. hasKey, by contrast, calls getId directly and throws on
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataDay entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write an existing DataDay back to its row.
        return true;
    }

    /**
     * Built on first use and then reused for every dailyId. Access to it is guarded by
     * synchronized (this).
     */
    private Query<DataDay> daily_DataQuery;

    /** Internal query to resolve the to-many relationship on DailyId, oldest first. */
    public List<DataDay> _queryDaily_Data(Long dailyId) {
        // The lock only covers the one-time build, so two threads cannot both build and assign the
        // query.
        synchronized (this) {
            if (daily_DataQuery == null) {
                QueryBuilder<DataDay> queryBuilder = queryBuilder();
                // null is a placeholder: parameter 0 is filled in below on each call.
                queryBuilder.where(Properties.DailyId.eq(null));
                // Sorting ascending by TIME returns the days in order, for example 1000 before
                // 87400.
                queryBuilder.orderAsc(Properties.Time);
                daily_DataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter on one thread
        // does not change a query running on another.
        Query<DataDay> query = daily_DataQuery.forCurrentThread();
        query.setParameter(0, dailyId);
        return query.list();
    }

}
