/*
 * Maps Topic objects to rows of the "topic" table through greenDAO's AbstractDao. Properties fixes
 * the order of the seven columns. createTable, the 1-based bind indices in bindValues and the
 * 0-based cursor offsets in readEntity all follow that order, so they must change together. On
 * insert a null _id is left unbound so SQLite assigns the row id, and updateKeyAfterInsert stores
 * it back on the entity, where getKey and hasKey read it.
 */
package com.obralix.news.data.models.article;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TopicDao extends AbstractDao<Topic, Long> {

    public static final String TABLENAME = "topic";

    public TopicDao(DaoConfig config) {
        super(config);
    }
    
    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Properties of entity Topic.<br/>
        Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal is the cursor offset of its column and one
         * less than its bind index.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SourceImage = new Property(3, int.class, "sourceImage", false, "SOURCE_IMAGE");
        public final static Property IsFavorite = new Property(4, boolean.class, "isFavorite", false, "IS_FAVORITE");
        /**
         * The column name INDEX is an SQL keyword, which is why createTable wraps each column name
         * in double quotes.
         */
        public final static Property Index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property Count = new Property(6, int.class, "count", false, "COUNT");
    }


    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL columns, while the Long, Integer and String fields may
        // hold NULL; AUTOINCREMENT keeps SQLite from reusing the row id of a deleted topic.
        db.execSQL("CREATE TABLE " + constraint + "\"topic\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"SOURCE_IMAGE\" INTEGER NOT NULL ," + // 3: sourceImage
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 4: isFavorite
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"COUNT\" INTEGER NOT NULL );"); // 6: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"topic\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Topic entity) {
        // The statement is reused across entities, so clearing it first makes each null field stay
        // NULL instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id is left as NULL, so on insert SQLite assigns the next row id.
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSourceImage());
        // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getIsFavorite() ? 1L: 0L);
        stmt.bindLong(6, entity.getIndex());
        stmt.bindLong(7, entity.getCount());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Topic entity) {
        // Same bindings as the DatabaseStatement overload above; the two must be kept identical.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSourceImage());
        stmt.bindLong(5, entity.getIsFavorite() ? 1L: 0L);
        stmt.bindLong(6, entity.getIndex());
        stmt.bindLong(7, entity.getCount());
    }

    @Override
    protected final Long updateKeyAfterInsert(Topic entity, long rowId) {
        // Writes the generated row id back so that later update, delete or refresh calls can find
        // this row by its key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Topic entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Topic entity) {
        // Needs a non-null entity; a Topic that was never inserted has a null _id and reports
        // false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the in-place readEntity below refresh an existing Topic object.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // offset is where the topic columns start in the cursor row, so the same code reads both
        // plain and joined queries; with offset 0, a stored IS_FAVORITE of 1 gives isFavorite
        // true. The source field keeps its default of 0.
        Topic entity = new Topic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // sourceImage
            cursor.getShort(offset + 4) != 0, // isFavorite
            cursor.getInt(offset + 5), // index
            cursor.getInt(offset + 6) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Topic entity, int offset) {
        // Overwrites every persisted field, setting _id, id and name to null when their columns
        // are NULL; source keeps its current value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceImage(cursor.getInt(offset + 3));
        entity.setIsFavorite(cursor.getShort(offset + 4) != 0);
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setCount(cursor.getInt(offset + 6));
     }
    
}
