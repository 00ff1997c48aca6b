/*
 * Holds one shared set of app services behind a lazily created static instance. init builds them
 * in order: the preferences first, then the news service that takes them, then the preference and
 * memory stores, then a greenDAO session over the "news-db" database. The getters then hand these
 * out. Nothing is built until init runs, so before that the plain getters return null and the two
 * storage getters throw on the null storage manager. A database that fails to open still yields a
 * DatabaseManager, holding a null session.
 */
package com.obralix.news.core;

import android.content.Context;

import com.obralix.news.api.NewsService;
import com.obralix.news.core.database.DatabaseHelper;
import com.obralix.news.core.database.DatabaseManager;
import com.obralix.news.prefs.AppPreferences;
import com.obralix.news.core.storage.MemoryCache;
import com.obralix.news.core.storage.PrefStorage;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.data.models.article.DaoMaster;
import com.obralix.news.data.models.article.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class AppContainer {
    private static AppContainer instance;
    private Context context;

    private StorageManager storageManager;
    private NewsService requestManager;
    private DatabaseManager databaseManager;
    private AppPreferences apiService;
    private Database writableDb;
    private DaoSession daoSession;

    /**
     * Not synchronized; the first caller creates an empty container that still needs init.
     */
    public static AppContainer getInstance() {
        if (instance == null) instance = new AppContainer();
        return instance;
    }

    public PrefStorage getPrefStorage() {
        return storageManager.getPrefStorage();
    }

    public MemoryCache getMemoryCache() {
        return storageManager.getMemoryCache();
    }

    public NewsService getRequestManager() {
        return requestManager;
    }

    public DatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public AppPreferences getApiService() {
        return apiService;
    }

    /**
     * Only drops the static reference; the next getInstance returns a new container that must be
     * initialised again.
     */
    public void reset() {
        instance = null;
    }

    public void init(Context ctx) {
        context = ctx;
        apiService = new AppPreferences(context);
        requestManager = new NewsService(apiService);

        storageManager = new StorageManager();
        storageManager.init(ctx);

        DatabaseOpenHelper helper = new DatabaseHelper(context, "news-db");
        try {
            writableDb = helper.getWritableDb();
            daoSession = new DaoMaster(writableDb).newSession();
            databaseManager = new DatabaseManager(daoSession);
        } catch (Exception | Error error) {
            error.printStackTrace();
            daoSession = null;
            databaseManager = new DatabaseManager(daoSession);
        }
    }
}
