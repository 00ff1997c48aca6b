/*
 * Maps NewsDatabase entities to rows of the news_database SQLite table for greenDAO. Properties
 * gives each field an ordinal that matches its column position in createTable. bindValues writes
 * each field to statement index ordinal + 1, because SQLite binding is 1-based, and readEntity
 * reads the cursor at offset + ordinal. Inserts leave _id unbound when it is null so SQLite
 * assigns the row id, which greenDAO then copies back into the entity through
 * updateKeyAfterInsert.
 */
package com.obralix.news.data.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obralix.news.data.models.article.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "news_database".
 */
public class NewsDatabaseDao extends AbstractDao<NewsDatabase, Long> {

    public static final String TABLENAME = "news_database";

    /**
     * Properties of entity NewsDatabase and their column names.
     */
    public static class Properties {
        /**
         * Only _id is the primary key, set by the fourth argument. Id is a plain text column with
         * no uniqueness, so repeated ids give separate rows.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property IsBookmark = new Property(4, boolean.class, "isBookmark", false, "IS_BOOKMARK");
        public final static Property TimeRecent = new Property(5, long.class, "timeRecent", false, "TIME_RECENT");
    }


    public NewsDatabaseDao(DaoConfig config) {
        super(config);
    }

    public NewsDatabaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_BOOKMARK and TIME_RECENT are NOT NULL, matching the primitive fields that bindValues
        // always binds; the three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"news_database\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" TEXT," + // 1: id
                "\"DATA\" TEXT," + // 2: data
                "\"TYPE\" TEXT," + // 3: type
                "\"IS_BOOKMARK\" INTEGER NOT NULL ," + // 4: isBookmark
                "\"TIME_RECENT\" INTEGER NOT NULL );"); // 5: timeRecent
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"news_database\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsDatabase entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's values in slots this entity leaves null; cleared slots bind as NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        // Booleans are stored as 1 or 0, and readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getIsBookmark() ? 1L : 0L);
        stmt.bindLong(6, entity.getTimeRecent());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsDatabase entity) {
        // Same binding as above, for a raw SQLiteStatement instead of greenDAO's Database wrapper,
        // so the two versions must change together.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        stmt.bindLong(5, entity.getIsBookmark() ? 1L : 0L);
        stmt.bindLong(6, entity.getTimeRecent());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is 0 for a plain query
        // on this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsDatabase entity, long rowId) {
        // Writes the new row id into the entity so later updates and deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsDatabase entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsDatabase entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the generated key back into inserted entities.
        return true;
    }

    @Override
    public NewsDatabase readEntity(Cursor cursor, int offset) {
        // Argument order follows the NewsDatabase constructor. For example, with offset 0, column
        // 4 holding 1 gives isBookmark true, and column 5 supplies timeRecent directly.
        NewsDatabase entity = new NewsDatabase( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.getShort(offset + 4) != 0, // isBookmark
                cursor.getLong(offset + 5) // timeRecent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsDatabase entity, int offset) {
        // Refills an existing entity in place with the same column mapping, so both readEntity
        // versions must stay in step with bindValues.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsBookmark(cursor.getShort(offset + 4) != 0);
        entity.setTimeRecent(cursor.getLong(offset + 5));
    }

}
