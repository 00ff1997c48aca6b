/*
 * Reads and writes the app's greenDAO tables for articles, topics, websites and saved news entries
 * through one DaoSession handed in at construction. Each method first checks that session; without
 * one, writes do nothing, lookups return null and the loaders never call back. Lookups run on the
 * caller's thread and return the first matching row. The load methods query on the RxJava io
 * scheduler and deliver the list on the Android main thread, turning a query failure into an empty
 * list. syncWebsites seeds the topic and website tables from a downloaded list, writing through
 * the DatabaseManager held by AppContainer.
 */
package com.obralix.news.core.database;

import android.annotation.SuppressLint;

import common.utils.Logger;
import common.utils.NetworkUtils;

import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.NewsDatabaseDao;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleDao;
import com.obralix.news.data.models.article.DaoSession;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.TopicDao;
import com.obralix.news.data.models.article.Website;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.data.models.article.WebsiteNewsDBDao;
import com.obralix.news.data.models.article.Websites;
import com.obralix.news.constants.NewsConstants;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * Null when the database failed to open; every method tests it before use.
     */
    private DaoSession daoSession;

    public DatabaseManager(DaoSession session) {
        daoSession = session;
    }

    /**
     * Inserts the article as a new non-bookmarked row unless findArticleById already finds one
     * with the same article id; in that case only a log line is written. The local key is cleared
     * so greenDAO's save inserts rather than updates, and the passed object itself is changed. A
     * bookmarked copy of the same article does not block the insert.
     */
    public void saveArticle(Article item) {
        if (daoSession != null) {
            if (findArticleById(item.getArticleId()) == null) {
                item.setBookmark(false);
                item.set_id(null);
                daoSession.getArticleDao().save(item);
            } else {
                Logger.log("exist item recent!");
            }
        }
    }

    /**
     * Matches on article id among non-bookmarked rows only; returns the first match, or null when
     * NetworkUtils.isEmpty reports no rows or there is no session.
     */
    public Article findArticleById(String itemID) {
        if (daoSession != null) {
            QueryBuilder<Article> queryBuilder = daoSession.getArticleDao().queryBuilder();
            queryBuilder.where(ArticleDao.Properties.ArticleId.eq(itemID), ArticleDao.Properties.IsBookmark.eq(false));
            List<Article> items = queryBuilder.build().list();
            if (!NetworkUtils.isEmpty(items))
                return items.get(0);
        }
        return null;
    }

    /**
     * Returns the topic with this id only if it is marked favorite, otherwise null.
     */
    public Topic findFavoriteTopicById(int id) {
        if (daoSession != null) {
            QueryBuilder<Topic> queryBuilder =
                    daoSession.getTopicDao().queryBuilder();
            queryBuilder.where(TopicDao.Properties.Id.eq(id), TopicDao.Properties.IsFavorite.eq(true));
            List<Topic> items = queryBuilder.build().list();
            if (!NetworkUtils.isEmpty(items))
                return items.get(0);
        }
        return null;
    }

    /**
     * Queries websites whose favorite flag equals isFavorite, unordered, and passes the list to
     * onNext. A query exception is printed and an empty list sent instead, so onNext receives one
     * list per call. An exception thrown inside onNext goes to the logging error consumer. onNext
     * is checked for null only when a session exists. The returned Disposable is not kept, hence
     * the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public void loadFavoriteWebsites(boolean isFavorite, Consumer<List<WebsiteNewsDB>> onNext) throws NullPointerException {
        if (daoSession != null) {
            if (onNext == null) {
                throw new NullPointerException("onNext must not be null");
            }
            Observable.create((ObservableOnSubscribe<List<WebsiteNewsDB>>) emitter -> {
                        List<WebsiteNewsDB> results;
                        try {
                            QueryBuilder<WebsiteNewsDB> queryBuilder = daoSession.getWebsiteNewsDBDao().queryBuilder();
                            queryBuilder.where(WebsiteNewsDBDao.Properties.IsFavorite.eq(isFavorite));
                            results = queryBuilder.build().list();
                            emitter.onNext(results);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            emitter.onNext(new ArrayList<>());
                        }
                        emitter.onComplete();
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, throwable -> Logger.logError(throwable.getMessage()));
        }
    }

    /**
     * Same flow as loadFavoriteWebsites but for topics, sorted by ascending Index, with the list
     * size logged; subscribe gets no error consumer here.
     */
    @SuppressLint("CheckResult")
    public void loadFavoriteTopics(boolean isFavorite, Consumer<List<Topic>> onNext) throws NullPointerException {
        if (daoSession != null) {
            if (onNext == null) {
                throw new NullPointerException("onNext must not be null");
            }
            Observable.create((ObservableOnSubscribe<List<Topic>>) emitter -> {
                        List<Topic> results;
                        try {
                            QueryBuilder<Topic> queryBuilder = daoSession.getTopicDao().queryBuilder();
                            queryBuilder.orderAsc(new Property[]{TopicDao.Properties.Index});
                            queryBuilder.where(TopicDao.Properties.IsFavorite.eq(isFavorite));
                            results = queryBuilder.build().list();
                            Logger.log("topic data size : " + results.size());
                            emitter.onNext(results);
                        } catch (Exception exception) {
                            Logger.log(exception);
                            emitter.onNext(new ArrayList<>());
                        }
                        emitter.onComplete();
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext);
        }
    }

    /**
     * Returns every topic row with no filter or order, or null rather than an empty list when none
     * are stored.
     */
    public List<Topic> getAllTopics() {
        if (daoSession != null) {
            QueryBuilder<Topic> queryBuilder = daoSession.getTopicDao().queryBuilder();
            List<Topic> items = queryBuilder.build().list();
            if (!NetworkUtils.isEmpty(items)) return items;
        }
        return null;
    }

    /**
     * Called by For-you before it reads topics: loads every stored topic row once, so the session
     * holds the topic entities (with their counts) before getAllTopics is read. Does nothing
     * without a session; with no topics stored, getAllTopics still answers null.
     */
    public void initTopics() {
        if (daoSession != null) {
            daoSession.getTopicDao().loadAll();
        }
    }

    /**
     * Looks up a topic by Id whatever its favorite flag; findFavoriteTopicById adds that filter.
     */
    public Topic getTopicById(int id) {
        if (daoSession != null) {
            QueryBuilder<Topic> queryBuilder = daoSession.getTopicDao().queryBuilder();
            queryBuilder.where(TopicDao.Properties.Id.eq(id));
            List<Topic> items = queryBuilder.build().list();
            if (!NetworkUtils.isEmpty(items)) return items.get(0);
        }
        return null;
    }

    /**
     * Like loadFavoriteWebsites but sorted by ascending Index; since updateWebsiteIndex stamps
     * Index with the current time, the site updated most recently comes last.
     */
    @SuppressLint("CheckResult")
    public void loadFavoriteWebsitesOrdered(boolean isFavorite, Consumer<List<WebsiteNewsDB>> onNext) throws NullPointerException {
        if (daoSession != null) {
            if (onNext == null) {
                throw new NullPointerException("onNext must not be null");
            }
            Observable.create((ObservableOnSubscribe<List<WebsiteNewsDB>>) emitter -> {
                        List<WebsiteNewsDB> results;
                        try {
                            QueryBuilder<WebsiteNewsDB> queryBuilder = daoSession.getWebsiteNewsDBDao().queryBuilder();
                            queryBuilder.orderAsc(new Property[]{WebsiteNewsDBDao.Properties.Index});
                            queryBuilder.where(WebsiteNewsDBDao.Properties.IsFavorite.eq(isFavorite));
                            results = queryBuilder.build().list();
                            emitter.onNext(results);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            emitter.onNext(new ArrayList<>());
                        }
                        emitter.onComplete();
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, throwable -> Logger.logError(throwable.getMessage()));
        }
    }

    /**
     * Sets the favorite flag and saves: greenDAO inserts when the topic has no key and updates the
     * stored row when it has one.
     */
    public void insertTopic(Topic topic, boolean isFavorite) {
        if (daoSession != null) {
            topic.setFavorite(isFavorite);
            daoSession.getTopicDao().save(topic);
        }
    }

    /**
     * Uses update, so the topic must already be a stored row with its key set.
     */
    public void updateTopicFavorite(Topic topic, boolean isFavorite) {
        if (daoSession != null) {
            topic.setFavorite(isFavorite);
            daoSession.getTopicDao().update(topic);
        }
    }

    /**
     * Changes the count in memory and then writes the whole row, so any other unsaved field
     * changes on the object are written too.
     */
    public void updateTopicCount(Topic topic, int newCount) {
        if (daoSession != null) {
            topic.setCount(newCount);
            daoSession.getTopicDao().update(topic);
        }
    }

    /**
     * Ordering by Id descending with a limit of one makes this the website with the largest Id, or
     * null with none stored.
     */
    public WebsiteNewsDB getFirstWebsite() {
        if (daoSession != null) {
            QueryBuilder<WebsiteNewsDB> queryBuilder = daoSession.getWebsiteNewsDBDao().queryBuilder();
            queryBuilder.limit(1);
            queryBuilder.orderDesc(WebsiteNewsDBDao.Properties.Id);
            List<WebsiteNewsDB> list = queryBuilder.list();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * Deletes the stored row whose key matches this entity's key.
     */
    public void deleteDatabase(NewsDatabase newsDatabase) {
        if (daoSession != null) {
            daoSession.getNewsDatabaseDao().delete(newsDatabase);
        }
    }

    /**
     * Filters on the Id field, not the local _id key that getFavoriteWebsiteById uses; returns the
     * first match or null.
     */
    public WebsiteNewsDB getWebsiteById(int itemID) {
        if (daoSession != null) {
            QueryBuilder<WebsiteNewsDB> queryBuilder = daoSession.getWebsiteNewsDBDao().queryBuilder();
            queryBuilder.where(WebsiteNewsDBDao.Properties.Id.eq(itemID));
            List<WebsiteNewsDB> items = queryBuilder.build().list();
            if (!items.isEmpty())
                return items.get(0);
        }
        return null;
    }

    /**
     * Writes the whole row with the new favorite flag; the website must already be stored.
     */
    public void updateWebsiteFavorite(WebsiteNewsDB website, boolean favorite) {
        if (daoSession != null) {
            website.setFavorite(favorite);
            daoSession.getWebsiteNewsDBDao().update(website);
        }
    }

    /**
     * Loads saved entries whose bookmark flag equals isBookmark, newest TimeRecent first, with the
     * same threading and empty-list-on-failure rule as the other loaders.
     */
    @SuppressLint("CheckResult")
    public void loadBookmarkedDatabases(boolean isBookmark, Consumer<List<NewsDatabase>> onNext) throws NullPointerException {
        if (daoSession != null) {
            if (onNext == null) {
                throw new NullPointerException("onNext must not be null");
            }
            Observable.create((ObservableOnSubscribe<List<NewsDatabase>>) emitter -> {
                        List<NewsDatabase> results;
                        try {
                            QueryBuilder<NewsDatabase> queryBuilder = daoSession.getNewsDatabaseDao().queryBuilder();
                            queryBuilder.where(NewsDatabaseDao.Properties.IsBookmark.eq(isBookmark));
                            queryBuilder.orderDesc(NewsDatabaseDao.Properties.TimeRecent);
                            results = queryBuilder.build().list();
                            emitter.onNext(results);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            emitter.onNext(new ArrayList<>());
                        }
                        emitter.onComplete();
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, throwable -> Logger.logError(throwable.getMessage()));
        }
    }

    /**
     * Matches the entry Id among non-bookmarked rows only; saveDatabaseRecent uses it to find the
     * existing recent copy.
     */
    public NewsDatabase getNonBookmarkedDatabaseById(String itemID) {
        if (daoSession != null) {
            QueryBuilder<NewsDatabase> queryBuilder = daoSession.getNewsDatabaseDao().queryBuilder();
            queryBuilder.where(NewsDatabaseDao.Properties.Id.eq(itemID), NewsDatabaseDao.Properties.IsBookmark.eq(false));
            List<NewsDatabase> items = queryBuilder.build().list();
            if (!NetworkUtils.isEmpty(items))
                return items.get(0);
        }
        return null;
    }

    /**
     * Same save rule as insertTopic: insert without a key, update with one.
     */
    public void insertWebsite(WebsiteNewsDB website, boolean isFavorite) {
        if (daoSession != null) {
            website.setFavorite(isFavorite);
            daoSession.getWebsiteNewsDBDao().save(website);
        }
    }

    /**
     * Stamps Index with the current time in ms, moving the website to the end of the ascending
     * order used by loadFavoriteWebsitesOrdered. The favorite flag is set in the same update.
     */
    public void updateWebsiteIndex(WebsiteNewsDB website, boolean favorite, long oldIndex) {
        if (daoSession != null) {
            website.setIndex(System.currentTimeMillis());
            website.setFavorite(favorite);
            daoSession.getWebsiteNewsDBDao().update(website);
        }
    }

    /**
     * Same delete by entity key as deleteDatabase.
     */
    public void removeDatabase(NewsDatabase bookmarkDatabase) {
        if (daoSession != null) {
            daoSession.getNewsDatabaseDao().delete(bookmarkDatabase);
        }
    }

    /**
     * Filters on the local _id primary key together with the favorite flag, so a stored but
     * non-favorite website gives null.
     */
    public WebsiteNewsDB getFavoriteWebsiteById(long itemID) {
        if (daoSession != null) {
            QueryBuilder<WebsiteNewsDB> queryBuilder = daoSession.getWebsiteNewsDBDao().queryBuilder();
            queryBuilder.where(WebsiteNewsDBDao.Properties._id.eq(itemID), WebsiteNewsDBDao.Properties.IsFavorite.eq(true));
            List<WebsiteNewsDB> items = queryBuilder.build().list();
            if (!NetworkUtils.isEmpty(items))
                return items.get(0);
        }
        return null;
    }

    /**
     * Seeds the topic and website tables and then marks the preferences as loaded. It returns
     * early on a null or empty list. Past that check, at least one website must remain after
     * filtering, and its topic list must hold an entry, or the get and remove calls throw. The
     * inserts go through AppContainer's DatabaseManager, so they are skipped silently when that
     * manager has no session.
     */
    public void syncWebsites(Websites websites) {
        if (websites == null || websites.getData() == null
                || websites.getData().getWebsites() == null
                || websites.getData().getWebsites().isEmpty()) {
            return;
        }
        List<Website> webSources = websites.getData().getWebsites();
        Logger.log("Total Website Source : " + webSources.size());
        // For each name in NewsConstants.sourceNames, removes the first website whose name matches
        // ignoring case. Breaking right after the removal stops the for-each before it iterates
        // the changed list. Example: names A and B against sites a, b, c leave only c.
        for (String sourceName : NewsConstants.sourceNames) {
            for (Website website : webSources) {
                if (sourceName.equalsIgnoreCase(website.getName())) {
                    webSources.remove(website);
                    break;
                }
            }
        }
        // Takes the topics of the last remaining website and drops its first one; topics t0 to t11
        // leave t1 to t11.
        List<Topic> topics = new ArrayList<>();
        topics.addAll(webSources.get(webSources.size() - 1).getTopic());
        topics.remove(0);

        // Copies id, name, icon URL and the topics, as JSON via convertTopicToJson, into one
        // database row per index.
        List<WebsiteNewsDB> websiteNewsDBS = new ArrayList<>();
        for (int i = 0; i < webSources.size(); i++) {
            WebsiteNewsDB website = new WebsiteNewsDB();
            website.setId(websites.getData().getWebsites().get(i).getId());
            website.setName(websites.getData().getWebsites().get(i).getName());
            website.setIconUrl(websites.getData().getWebsites().get(i).getIconUrl());
            website.setTopicJson(website.convertTopicToJson(websites.getData().getWebsites().get(i).getTopic()));
            websiteNewsDBS.add(website);
        }

        // Indices 0 to 8 are stored as favorites and the rest not; with 11 topics, 9 become
        // favorites and 2 do not.
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (i < 9) {
                AppContainer.getInstance().getDatabaseManager().insertTopic(topics.get(i), true);
            } else {
                AppContainer.getInstance().getDatabaseManager().insertTopic(topics.get(i), false);
            }
        }
        // Likewise indices 0 to 3 become favorite websites; with 6 websites, 4 are favorites and 2
        // are not.
        for (int i = 0; i < websiteNewsDBS.size(); i++) {
            if (i < 4) {
                AppContainer.getInstance().getDatabaseManager().insertWebsite(websiteNewsDBS.get(i), true);
            } else {
                AppContainer.getInstance().getDatabaseManager().insertWebsite(websiteNewsDBS.get(i), false);
            }
        }
        // Runs only after all inserts, so a run that throws earlier leaves the flag unset.
        if (!AppContainer.getInstance().getApiService().isLoaded()) {
            AppContainer.getInstance().getApiService().setLoaded(true);
        }
    }

    /**
     * Records an entry in the non-bookmarked set. A new Id is inserted as a fresh row with its key
     * cleared and bookmark off. For an Id already present, only that row's TimeRecent is set to
     * now, which moves it to the front of loadBookmarkedDatabases(false, ...), and the passed item
     * is left unchanged.
     */
    public void saveDatabaseRecent(NewsDatabase item) {
        if (daoSession != null) {
            NewsDatabase oldItem = getNonBookmarkedDatabaseById(item.getId());
            if (oldItem == null) {
                item.setBookmark(false);
                item.set_id(null);
                daoSession.getNewsDatabaseDao().save(item);
            } else {
                Logger.log("exist item recent!");
                oldItem.setTimeRecent(System.currentTimeMillis());
                daoSession.getNewsDatabaseDao().update(oldItem);
            }
        }
    }

    /**
     * Same as loadBookmarkedDatabases but ordered by descending local _id instead of TimeRecent.
     */
    @SuppressLint("CheckResult")
    public void loadBookmarkedDatabasesOrdered(boolean isBookmark, Consumer<List<NewsDatabase>> onNext) throws NullPointerException {
        if (daoSession != null) {
            if (onNext == null) {
                throw new NullPointerException("onNext must not be null");
            }
            Observable.create((ObservableOnSubscribe<List<NewsDatabase>>) emitter -> {
                        List<NewsDatabase> results;
                        try {
                            QueryBuilder<NewsDatabase> queryBuilder = daoSession.getNewsDatabaseDao().queryBuilder();
                            queryBuilder.where(NewsDatabaseDao.Properties.IsBookmark.eq(isBookmark));
                            queryBuilder.orderDesc(NewsDatabaseDao.Properties._id);
                            results = queryBuilder.build().list();
                            emitter.onNext(results);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            emitter.onNext(new ArrayList<>());
                        }
                        emitter.onComplete();
                    }
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, throwable -> Logger.logError(throwable.getMessage()));
        }
    }

    /**
     * Inserts the entry as a new bookmarked row, separate from any recent row with the same Id,
     * unless a bookmarked row with that Id already exists; a repeat call does nothing. Before the
     * save, the caller's object gets its bookmark flag set and its key cleared.
     */
    public void addBookmark(NewsDatabase bookmarkDatabase) {
        if (daoSession != null) {
            NewsDatabase database = getBookmarkedDatabaseById(bookmarkDatabase.getId());
            if (database == null) {
                bookmarkDatabase.setIsBookmark(true);
                bookmarkDatabase.set_id(null);
                daoSession.getNewsDatabaseDao().save(bookmarkDatabase);
            }
        }
    }

    /**
     * Looks up by Id among bookmarked rows only; weblink is the value compared against Id.
     */
    public NewsDatabase getBookmarkedDatabaseById(String weblink) {
        if (daoSession != null) {
            QueryBuilder<NewsDatabase> queryBuilder = daoSession.getNewsDatabaseDao().queryBuilder();
            queryBuilder.where(NewsDatabaseDao.Properties.Id.eq(weblink), NewsDatabaseDao.Properties.IsBookmark.eq(true));
            List<NewsDatabase> items = queryBuilder.build().list();
            if (!NetworkUtils.isEmpty(items))
                return items.get(0);
        }
        return null;
    }

}
