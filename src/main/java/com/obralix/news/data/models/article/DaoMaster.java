/*
 * Sets up the greenDAO schema for ArticleDao, TopicDao, WebsiteNewsDBDao and NewsDatabaseDao. The
 * constructor registers each DAO class so that sessions created by newSession get a config for
 * every table, and the static helpers create or drop all four tables in one call. OpenHelper
 * creates the tables when Android first creates the database file. DevOpenHelper, which
 * newDevSession uses, handles any version change by dropping every table and recreating it, which
 * deletes all stored rows.
 */
package com.obralix.news.data.models.article;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obralix.news.data.models.NewsDatabaseDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version. Raising it makes Android call onUpgrade
     * on existing databases, which with DevOpenHelper wipes the data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ArticleDao.createTable(db, ifNotExists);
        TopicDao.createTable(db, ifNotExists);
        WebsiteNewsDBDao.createTable(db, ifNotExists);
        NewsDatabaseDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArticleDao.dropTable(db, ifExists);
        TopicDao.dropTable(db, ifExists);
        WebsiteNewsDBDao.dropTable(db, ifExists);
        NewsDatabaseDao.dropTable(db, ifExists);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade as needed before
        // the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArticleDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(WebsiteNewsDBDao.class);
        registerDaoClass(NewsDatabaseDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope means entities loaded through this session are cached by key, and
        // the same instance is returned for the same row.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Open helper that creates all tables when the database is first created.
     **/
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with IF EXISTS so that a partly built earlier schema does not
            // make the upgrade fail; onCreate then rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
