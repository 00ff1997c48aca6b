package com.obralix.news.data.models.article;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obralix.news.data.models.NewsDatabaseDao;

import i.a.a.b_2;
import i.a.a.i.f_2;
import i.a.a.j.d_2;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Passed to the open helpers. Raising it triggers onUpgrade, which in DevOpenHelper drops
     * every table, stored bookmarks included.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(i.a.a.i.a_2 db, boolean ifNotExists) {
        // A new DAO must be added here, in dropAllTables, and with registerDaoClass in the
        // constructor.
        ArticleDao.createTable(db, ifNotExists);
        TopicDao.createTable(db, ifNotExists);
        WebsiteNewsDBDao.createTable(db, ifNotExists);
        NewsDatabaseDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(i.a.a.i.a_2 db, boolean ifExists) {
        ArticleDao.dropTable(db, ifExists);
        TopicDao.dropTable(db, ifExists);
        WebsiteNewsDBDao.dropTable(db, ifExists);
        NewsDatabaseDao.dropTable(db, ifExists);
    }
    
    /**
     * Uses DevOpenHelper, so any schema version change wipes all data.
     */
    public static DaoSession newDevSession(Context context, String name) {
        i.a.a.i.a_2 db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new f_2(db));
    }
    
    public DaoMaster(i.a.a.i.a_2 db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArticleDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(WebsiteNewsDBDao.class);
        registerDaoClass(NewsDatabaseDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Open helper that creates all tables when the database is first created.
     **/
    public static abstract class OpenHelper extends i.a.a.i.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(i.a.a.i.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false means plain CREATE TABLE, so a table left over from before makes creation
            // fail.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(i.a.a.i.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets a partly created database upgrade without error. onCreate then
            // rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
