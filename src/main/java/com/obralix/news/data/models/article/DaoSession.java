/*
 * Builds one database session over the four entity tables. The constructor copies each table's
 * DaoConfig from the supplied map, gives each copy an identity scope of the requested type,
 * creates one DAO per config and registers it under its entity class. Each DAO keeps the entities
 * it loads in its config's identity scope until clear() empties all four scopes. The getters
 * return the same DAO instances for the life of the session.
 */
package com.obralix.news.data.models.article;

import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.NewsDatabaseDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articleDaoConfig;
    private final DaoConfig topicDaoConfig;
    private final DaoConfig websiteNewsDBDaoConfig;
    private final DaoConfig newsDatabaseDaoConfig;

    private final ArticleDao articleDao;
    private final TopicDao topicDao;
    private final WebsiteNewsDBDao websiteNewsDBDao;
    private final NewsDatabaseDao newsDatabaseDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the session.
        super(db);

        // Every DAO class must have an entry in the map, or get() returns null and clone() throws.
        // Cloning keeps the identity-scope calls here and in clear() on this session's copy.
        articleDaoConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleDaoConfig.initIdentityScope(identityScopeType);

        topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
        topicDaoConfig.initIdentityScope(identityScopeType);

        websiteNewsDBDaoConfig = daoConfigMap.get(WebsiteNewsDBDao.class).clone();
        websiteNewsDBDaoConfig.initIdentityScope(identityScopeType);

        newsDatabaseDaoConfig = daoConfigMap.get(NewsDatabaseDao.class).clone();
        newsDatabaseDaoConfig.initIdentityScope(identityScopeType);

        // The DAOs are created only after initIdentityScope has run, because AbstractDao picks up
        // its config's identity scope when it is constructed.
        articleDao = new ArticleDao(articleDaoConfig, this);
        topicDao = new TopicDao(topicDaoConfig, this);
        websiteNewsDBDao = new WebsiteNewsDBDao(websiteNewsDBDaoConfig, this);
        newsDatabaseDao = new NewsDatabaseDao(newsDatabaseDaoConfig, this);

        // Registering each DAO by entity class lets the inherited session methods, such as
        // insert(entity) or load(Class, key), find the right DAO from the entity's class.
        registerDao(Article.class, articleDao);
        registerDao(Topic.class, topicDao);
        registerDao(WebsiteNewsDB.class, websiteNewsDBDao);
        registerDao(NewsDatabase.class, newsDatabaseDao);
    }
    
    /**
     * Empties the identity scope of all four tables, so later loads build new objects from the
     * database instead of returning cached ones.
     */
    public void clear() {
        articleDaoConfig.clearIdentityScope();
        topicDaoConfig.clearIdentityScope();
        websiteNewsDBDaoConfig.clearIdentityScope();
        newsDatabaseDaoConfig.clearIdentityScope();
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
