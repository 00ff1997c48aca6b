package com.obralix.news.data.models.article;

import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.NewsDatabaseDao;

import i.a.a.c_2;
import i.a.a.j.d_2;
import i.a.a.k.a_2;

import java.util.Map;

/**
 * Session that owns one DAO per entity type. Each DAO is built from a copy of the shared config,
 * with the given scope type applied to that copy.
 */
public class DaoSession extends c_2 {

    private final a_2 articleDaoConfig;
    private final a_2 topicDaoConfig;
    private final a_2 websiteNewsDBDaoConfig;
    private final a_2 newsDatabaseDaoConfig;

    private final ArticleDao articleDao;
    private final TopicDao topicDao;
    private final WebsiteNewsDBDao websiteNewsDBDao;
    private final NewsDatabaseDao newsDatabaseDao;

    public DaoSession(i.a.a.i.a_2 db, d_2 identityScopeType, Map<Class<? extends i.a.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Every DAO class must have an entry in the map, or get() returns null and clone() throws.
        // Cloning keeps the a() calls here and in clear() on this session's copy.
        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.a(identityScopeType);

        topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
        topicDaoConfig.a(identityScopeType);

        websiteNewsDBDaoConfig = daoConfigMap.get(WebsiteNewsDBDao.class).clone();
        websiteNewsDBDaoConfig.a(identityScopeType);

        newsDatabaseDaoConfig = daoConfigMap.get(NewsDatabaseDao.class).clone();
        newsDatabaseDaoConfig.a(identityScopeType);

        // The DAOs are created only after every config is prepared, and each DAO receives this
        // session.
        articleDao = new ArticleDao(articleDaoConfig, this);
        topicDao = new TopicDao(topicDaoConfig, this);
        websiteNewsDBDao = new WebsiteNewsDBDao(websiteNewsDBDaoConfig, this);
        newsDatabaseDao = new NewsDatabaseDao(newsDatabaseDaoConfig, this);

        // Pairs each entity class with its DAO, so all four entity types are reachable from this
        // session.
        registerDao(Article.class, articleDao);
        registerDao(Topic.class, topicDao);
        registerDao(WebsiteNewsDB.class, websiteNewsDBDao);
        registerDao(NewsDatabase.class, newsDatabaseDao);
    }
    
    /**
     * Acts only on this session's four config copies, not on the map entries passed to the
     * constructor.
     */
    public void clear() {
        articleDaoConfig.a();
        topicDaoConfig.a();
        websiteNewsDBDaoConfig.a();
        newsDatabaseDaoConfig.a();
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public TopicDao getTopicDao() {
        return topicDao;
    }

    public WebsiteNewsDBDao getWebsiteNewsDBDao() {
        return websiteNewsDBDao;
    }

    public NewsDatabaseDao getNewsDatabaseDao() {
        return newsDatabaseDao;
    }

}
