/*
 * Maps WebsiteNewsDB objects to rows of the "website" table through greenDAO's AbstractDao. The
 * Properties ordinals, the column order in createTable, the 1-based bind indices and the cursor
 * offsets in readEntity all follow the same seven-column order. Null key, text and index values
 * are left unbound and stored as NULL, and after an insert the generated row id is written back to
 * _id.
 */
package com.obralix.news.data.models.article;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WebsiteNewsDBDao extends AbstractDao<WebsiteNewsDB, Long> {

    /**
     * Table name used by createTable and dropTable; it is website, not the entity's class name.
     */
    public static final String TABLENAME = "website";

    public WebsiteNewsDBDao(DaoConfig config) {
        super(config);
    }

    public WebsiteNewsDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity WebsiteNewsDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal equals the column's cursor offset and is one
         * less than its bind index.
         */
        public final static Property _id       = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Id        = new Property(1, Integer.class, "id", false, "ID");
        public final static Property TopicJson = new Property(2, String.class, "topicJson", false, "TOPIC_JSON");
        public final static Property Name      = new Property(3, String.class, "name", false, "NAME");
        public final static Property IconUrl   = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property IsFavorite= new Property(5, boolean.class, "isFavorite", false, "IS_FAVORITE");
        /**
         * Index is a Long property, so, unlike Topic's INDEX column, this one may hold NULL.
         */
        public final static Property Index     = new Property(6, Long.class, "index", false, "INDEX");
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_FAVORITE is the only NOT NULL column because it is the only primitive field; the
        // topic list is stored as JSON text in TOPIC_JSON.
        db.execSQL("CREATE TABLE " + constraint + "\"website\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"TOPIC_JSON\" TEXT," + // 2: topicJson
                "\"NAME\" TEXT," + // 3: name
                "\"ICON_URL\" TEXT," + // 4: iconUrl
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 5: isFavorite
                "\"INDEX\" INTEGER);"); // 6: index
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"website\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WebsiteNewsDB entity) {
        // Clearing first keeps a null field from inheriting the value bound for the previous
        // entity on a reused statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id stays NULL, so SQLite assigns the row id on insert.
            stmt.bindLong(1, _id);
        }

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String topicJson = entity.getTopicJson();
        if (topicJson != null) {
            stmt.bindString(3, topicJson);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        // isFavorite is always bound, as 1 or 0.
        stmt.bindLong(6, entity.getIsFavorite() ? 1L : 0L);

        Long index = entity.getIndex();
        if (index != null) {
            // A null index is left unbound and stored as NULL; readEntity maps it back to null.
            stmt.bindLong(7, index);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WebsiteNewsDB entity) {
        // Same bindings as the DatabaseStatement overload above; keep the two in step.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String topicJson = entity.getTopicJson();
        if (topicJson != null) {
            stmt.bindString(3, topicJson);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }
        stmt.bindLong(6, entity.getIsFavorite() ? 1L : 0L);

        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(7, index);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(WebsiteNewsDB entity, long rowId) {
        // Stores the generated row id on the entity so that later updates and deletes by key reach
        // this row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebsiteNewsDB entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WebsiteNewsDB entity) {
        // Expects a non-null entity; one that was never inserted has a null _id and reports false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the in-place readEntity refresh existing WebsiteNewsDB objects.
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, found at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public WebsiteNewsDB readEntity(Cursor cursor, int offset) {
        // Reads the columns at offset through offset + 6; with offset 0, a NULL INDEX gives a null
        // index and an IS_FAVORITE of 1 gives true. topicJson is read as raw text and is parsed
        // only when convertJsonToTopic is called.
        WebsiteNewsDB entity = new WebsiteNewsDB( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topicJson
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconUrl
                cursor.getShort(offset + 5) != 0, // isFavorite
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // index
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, WebsiteNewsDB entity, int offset) {
        // Overwrites all seven fields of an existing object, setting the nullable ones to null
        // when their columns are NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTopicJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsFavorite(cursor.getShort(offset + 5) != 0);
        entity.setIndex(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

}
