/*
 * Tests the app's data layer directly, without activities. AppContainer is initialised with the
 * Robolectric application before each test, and requests go through its RequestManager to a
 * NewsServer that runs for the whole class. DatabaseManager's asynchronous loads are awaited by
 * idling the main looper. The asserted counts, names and rates depend on the data that NewsServer
 * returns, so changing that data means changing these numbers.
 */
package com.obralix.news.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obralix.news.core.database.DatabaseManager;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.data.models.exchange.Currency.Exrate;
import com.obralix.news.data.models.exchange.Currency.ExrateList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class DataCoreTest {
    private static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void initContainer() {
        AppContainer.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void articlesArePagedByTheirLastCursor() {
        // -1 as the cursor asks for the first page, and blockingFirst waits on the test thread for
        // the reply.
        ArticleObject first = AppContainer.getInstance().getRequestManager().fetchArticles(100, 9, -1L).blockingFirst();
        List<Article> page = first.getData().getArticles();
        assertEquals(20, page.size());
        for (int i = 1; i < page.size(); i++) {
            // Pubdates strictly decrease, so a page runs newest first, and every article belongs
            // to category 100.
            assertTrue(page.get(i - 1).getPubdate() > page.get(i).getPubdate());
            assertEquals(100, page.get(i).getCatId());
        }
        long last = first.getData().getLast();
        // The cursor for the next page is the pubdate of the page's last, oldest, article.
        assertEquals(page.get(19).getPubdate(), last);

        List<Article> next = AppContainer.getInstance().getRequestManager().fetchArticles(100, 9, last).blockingFirst().getData().getArticles();
        // Passing that cursor returns only older articles, here the remaining 5.
        assertEquals(5, next.size());
        for (Article article : next) assertTrue(article.getPubdate() < last);

        // Category 101 with 1 as the second argument returns three articles, the first from source
        // 1.
        List<Article> sourceOnly = AppContainer.getInstance().getRequestManager().fetchArticles(101, 1, -1L).blockingFirst().getData().getArticles();
        assertEquals(3, sourceOnly.size());
        assertEquals(1, sourceOnly.get(0).getSource());
    }

    @Test
    public void exchangeRatesDecodeFromXml() {
        // The rates come from an XML reply; the fifth entry is USD, and buy, sell and transfer
        // stay as formatted strings with thousands separators.
        ExrateList rates = AppContainer.getInstance().getRequestManager().fetchExchangeRates().blockingFirst();
        assertEquals(5, rates.getExrateList().size());
        Exrate usd = rates.getExrateList().get(4);
        assertEquals("USD", usd.getCurrencyCode());
        assertEquals("25,180.00", usd.getBuy());
        assertEquals("25,550.00", usd.getSell());
        assertEquals("25,210.00", usd.getTransfer());
    }

    @Test
    public void bookmarkAndRecentAreSeparateRows() {
        DatabaseManager db = AppContainer.getInstance().getDatabaseManager();
        // addBookmark stores the row as a bookmark whatever flag was passed in, since the
        // bookmarked lookup finds it and the non-bookmarked one does not.
        NewsDatabase bookmark = new NewsDatabase(null, "a001", "{}", "article", false, 1L);
        db.addBookmark(bookmark);
        assertNotNull(db.getBookmarkedDatabaseById("a001"));
        assertNull(db.getNonBookmarkedDatabaseById("a001"));

        // A recent entry for the same id is a separate row, and the bookmark row is left
        // unchanged.
        db.saveDatabaseRecent(new NewsDatabase(null, "a001", "{}", "article", false, 5L));
        NewsDatabase recent = db.getNonBookmarkedDatabaseById("a001");
        assertNotNull(recent);
        assertFalse(recent.getIsBookmark());
        assertEquals(5L, recent.getTimeRecent());

        // a second open refreshes the time of the same row
        db.saveDatabaseRecent(new NewsDatabase(null, "a001", "{}", "article", false, 6L));
        // A second save still leaves one history row, and the test expects its time to be later
        // than the 6 that was passed in.
        List<NewsDatabase> history = awaitList(cb -> db.loadBookmarkedDatabases(false, cb::set));
        assertEquals(1, history.size());
        assertTrue(history.get(0).getTimeRecent() > 6L);
        List<NewsDatabase> bookmarks = awaitList(cb -> db.loadBookmarkedDatabases(true, cb::set));
        assertEquals(1, bookmarks.size());

        db.removeDatabase(db.getBookmarkedDatabaseById("a001"));
        assertNull(db.getBookmarkedDatabaseById("a001"));
        assertNotNull(db.getNonBookmarkedDatabaseById("a001"));
    }

    @Test
    public void syncStoresWebsitesAndTopicsByItsRules() {
        DatabaseManager db = AppContainer.getInstance().getDatabaseManager();
        // isLoaded is false before the first sync and is checked again at the end, where it must
        // be true.
        assertFalse(AppContainer.getInstance().getApiService().isLoaded());
        db.syncWebsites(AppContainer.getInstance().getRequestManager().fetchWebsites().blockingFirst());

        List<WebsiteNewsDB> favourite = awaitList(cb -> db.loadFavoriteWebsites(true, cb::set));
        List<WebsiteNewsDB> others = awaitList(cb -> db.loadFavoriteWebsites(false, cb::set));
        List<String> names = new ArrayList<>();
        for (WebsiteNewsDB w : favourite) names.add(w.getName());
        // The expected list pins both which sites are favourites and the order in which the load
        // returns them.
        assertEquals("[Daily Herald, Morning Post, City Times, Tech Wire]", names.toString());
        assertEquals(2, others.size());
        assertNull("names in NewsConstants.sourceNames are dropped", findSite(favourite, others, "Yan"));
        assertEquals("All News", db.getFirstWebsite().getName());

        List<Topic> topics = db.getAllTopics();
        // 11 topics are stored in all and 9 of them are favourites; World comes first in
        // getAllTopics order.
        assertEquals("the root site's first topic is left out", 11, topics.size());
        List<Topic> favouriteTopics = awaitList(cb -> db.loadFavoriteTopics(true, cb::set));
        assertEquals(9, favouriteTopics.size());
        assertEquals("World", topics.get(0).getName());
        assertTrue(AppContainer.getInstance().getApiService().isLoaded());
    }

    private static WebsiteNewsDB findSite(List<WebsiteNewsDB> a, List<WebsiteNewsDB> b, String name) {
        List<WebsiteNewsDB> all = new ArrayList<>(a);
        all.addAll(b);
        for (WebsiteNewsDB w : all) if (name.equals(w.getName())) return w;
        return null;
    }

    /**
     * Wraps a DatabaseManager load so that awaitList can pass it an AtomicReference whose set
     * method serves as the result callback.
     */
    interface Query<T> {
        void run(AtomicReference<List<T>> callback);
    }

    /** Runs a DatabaseManager load and idles the main looper until its result arrives. */
    static <T> List<T> awaitList(Query<T> query) {
        // Null means no result yet, so a load that reports a null list would look like a timeout.
        AtomicReference<List<T>> result = new AtomicReference<>();
        query.run(result);
        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper is what lets the load's result arrive; the loop gives up after 5
        // seconds of real time.
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // A load that never answers fails here instead of returning null to the test.
        assertNotNull(result.get());
        return result.get();
    }
}
