/*
 * Maps Article objects to rows of the article SQLite table for greenDAO. createTable defines the
 * columns, bindValues copies an entity's fields into an insert or update statement, and readEntity
 * and readKey rebuild entities from a cursor. Four places share the column order: the Properties
 * ordinals, the CREATE TABLE text, the bind indexes (ordinal plus one, because SQLite parameters
 * start at 1) and the cursor offsets. Adding or moving a field means changing all four together.
 * The row key is _id; when it is null on insert, SQLite assigns one and updateKeyAfterInsert
 * writes it back into the entity.
 */
package com.obralix.news.data.models.article;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "article".
*/
public class ArticleDao extends AbstractDao<Article, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "article";

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the only property flagged as primary key, through the fourth argument true. The
         * last argument is the SQL column name, which differs from the field name for every other
         * property.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property AdType = new Property(1, int.class, "adType", false, "AD_TYPE");
        public final static Property ArticleId = new Property(2, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property CatId = new Property(3, int.class, "catId", false, "CAT_ID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property CoverUrl = new Property(5, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Desc = new Property(6, String.class, "desc", false, "DESC");
        public final static Property Docbaourl = new Property(7, String.class, "docbaourl", false, "DOCBAOURL");
        public final static Property IsLive = new Property(8, String.class, "isLive", false, "IS_LIVE");
        public final static Property Pubdate = new Property(9, long.class, "pubdate", false, "PUBDATE");
        public final static Property Source = new Property(10, int.class, "source", false, "SOURCE");
        public final static Property SubVideo = new Property(11, int.class, "subVideo", false, "SUB_VIDEO");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(13, int.class, "type", false, "TYPE");
        public final static Property Url = new Property(14, String.class, "url", false, "URL");
        /**
         * Boolean fields are declared as boolean here but are stored in INTEGER columns holding 1
         * or 0.
         */
        public final static Property VideoContent = new Property(15, boolean.class, "videoContent", false, "VIDEO_CONTENT");
        public final static Property IsBookmark = new Property(16, boolean.class, "isBookmark", false, "IS_BOOKMARK");
    }


    public ArticleDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive Java fields get NOT NULL columns because they always have a value to bind;
        // String fields and _id may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"article\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"AD_TYPE\" INTEGER NOT NULL ," + // 1: adType
                "\"ARTICLE_ID\" TEXT," + // 2: articleId
                "\"CAT_ID\" INTEGER NOT NULL ," + // 3: catId
                "\"CONTENT\" TEXT," + // 4: content
                "\"COVER_URL\" TEXT," + // 5: coverUrl
                "\"DESC\" TEXT," + // 6: desc
                "\"DOCBAOURL\" TEXT," + // 7: docbaourl
                "\"IS_LIVE\" TEXT," + // 8: isLive
                "\"PUBDATE\" INTEGER NOT NULL ," + // 9: pubdate
                "\"SOURCE\" INTEGER NOT NULL ," + // 10: source
                "\"SUB_VIDEO\" INTEGER NOT NULL ," + // 11: subVideo
                "\"TITLE\" TEXT," + // 12: title
                "\"TYPE\" INTEGER NOT NULL ," + // 13: type
                "\"URL\" TEXT," + // 14: url
                "\"VIDEO_CONTENT\" INTEGER NOT NULL ," + // 15: videoContent
                "\"IS_BOOKMARK\" INTEGER NOT NULL );"); // 16: isBookmark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"article\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Article entity) {
        // The statement is reused across entities, so old bindings are cleared first. Any
        // parameter then left unbound, such as a null String field, is sent as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        // Each bind index is the Properties ordinal plus one; for example, articleId has ordinal 2
        // and binds at index 3.
        Long _id = entity.get_id();
        // A null _id stays unbound, which lets the AUTOINCREMENT column choose the key on insert.
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        stmt.bindLong(2, entity.getAdType());
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }
        stmt.bindLong(4, entity.getCatId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
 
        String docbaourl = entity.getDocbaourl();
        if (docbaourl != null) {
            stmt.bindString(8, docbaourl);
        }
 
        // getIsLive turns a null field into an empty string, so IS_LIVE is written as "" rather
        // than NULL.
        String isLive = entity.getIsLive();
        if (isLive != null) {
            stmt.bindString(9, isLive);
        }
        stmt.bindLong(10, entity.getPubdate());
        stmt.bindLong(11, entity.getSource());
        stmt.bindLong(12, entity.getSubVideo());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindLong(14, entity.getType());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
        // Booleans are stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(16, entity.getVideoContent() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsBookmark() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Article entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getAdType());
 
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }
        stmt.bindLong(4, entity.getCatId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
 
        String docbaourl = entity.getDocbaourl();
        if (docbaourl != null) {
            stmt.bindString(8, docbaourl);
        }
 
        String isLive = entity.getIsLive();
        if (isLive != null) {
            stmt.bindString(9, isLive);
        }
        stmt.bindLong(10, entity.getPubdate());
        stmt.bindLong(11, entity.getSource());
        stmt.bindLong(12, entity.getSubVideo());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindLong(14, entity.getType());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(15, url);
        }
        stmt.bindLong(16, entity.getVideoContent() ? 1L: 0L);
        stmt.bindLong(17, entity.getIsBookmark() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's first column sits in the cursor row. A NULL _id comes
        // back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        // Builds a new Article through the full constructor, in column order. NOT NULL columns are
        // read directly, while nullable text columns are checked with isNull so that a NULL column
        // becomes null.
        Article entity = new Article( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // adType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleId
            cursor.getInt(offset + 3), // catId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // desc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // docbaourl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isLive
            cursor.getLong(offset + 9), // pubdate
            cursor.getInt(offset + 10), // source
            cursor.getInt(offset + 11), // subVideo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
            cursor.getInt(offset + 13), // type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // url
            cursor.getShort(offset + 15) != 0, // videoContent
            cursor.getShort(offset + 16) != 0 // isBookmark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        // Overwrites every field of the given Article from the cursor row, in the same order as
        // the constructor call above, instead of allocating a new instance.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdType(cursor.getInt(offset + 1));
        entity.setArticleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCatId(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDocbaourl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsLive(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPubdate(cursor.getLong(offset + 9));
        entity.setSource(cursor.getInt(offset + 10));
        entity.setSubVideo(cursor.getInt(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.getInt(offset + 13));
        entity.setUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoContent(cursor.getShort(offset + 15) != 0);
        entity.setIsBookmark(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Article entity, long rowId) {
        // Stores the generated SQLite row id in the entity, so later updates and deletes by key
        // reach the inserted row.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Article entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Article entity) {
        // Unlike getKey, this dereferences the entity, so the entity must be non-null.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements on Article rows by key.
        return true;
    }
    
}
