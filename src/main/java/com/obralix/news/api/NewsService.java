/*
 * Turns app-level requests into calls on NewsApi. Each method writes a plain query string that
 * starts with a fixed type number, passes it through ParamEncoder.encode, and stores the result
 * under the single key param. It then hands that map to one of three proxies built once in the
 * constructor: JSON for most content, XML for gold and exchange rates, and scalars for the text
 * link. The encoding runs when the method is called, while the request itself waits until the
 * returned Observable is subscribed.
 */
package com.obralix.news.api;

import com.common.base.utils.ParamEncoder;

import com.obralix.news.data.models.article.ArticleDataContent;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Websites;
import com.obralix.news.data.models.exchange.Currency.ExrateList;
import com.obralix.news.data.models.exchange.gold.GoldPriceXml;
import com.obralix.news.data.models.hot.NetNewsContent;
import com.obralix.news.data.models.hot.NetNewsHome;
import com.obralix.news.data.models.hot.search.NetNewsData;
import com.obralix.news.data.models.livescores.LiveScore;
import com.obralix.news.data.models.lottery.Lottery;
import com.obralix.news.data.models.lottery.findresult.FindBridge;
import com.obralix.news.data.models.video.VideoCategory;
import com.obralix.news.prefs.AppPreferences;

import common.utils.Logger;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NewsService {

    /**
     * Backed by the Gson instance that carries the date pattern; serves every JSON model call
     * below.
     */
    private NewsApi newsApi;
    /**
     * Backed by the scalars instance, so responses through it arrive as raw text.
     */
    private NewsApi linkApi;
    /**
     * Backed by the SimpleXml instance, so responses through it are parsed as XML.
     */
    private NewsApi currencyApi;

    /**
     * Each factory call creates its own OkHttpClient, so the proxies built here use separate
     * clients with their own connection handling.
     */
    public NewsService(AppPreferences preferences) {
        NewsApi liveApi = NewsApi.ServiceFactory.createLinkRetrofit().create(NewsApi.class);
        newsApi = NewsApi.ServiceFactory.createNewsRetrofit().create(NewsApi.class);
        currencyApi = NewsApi.ServiceFactory.createXmlNewsRetrofit().create(NewsApi.class);
        linkApi = NewsApi.ServiceFactory.createScalarNewsRetrofit().create(NewsApi.class);
    }

    /**
     * Sends type=1 alone, with no further pairs.
     */
    public Observable<NetNewsHome> fetchNewsHome() {
        Map<String, String> datas = new HashMap<>();
        String param = "type=1";
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getNewsHome(datas);
    }

    /**
     * Example: listId 3, topic 7 and id 42 give the plain string type=2&pid=3&cid=7&id=42, with
     * topic sent as cid and listId as pid.
     */
    public Observable<NetNewsContent> fetchNewsContent(long listId, long topic, long id) {
        Map<String, String> datas = new HashMap<>();
        String param = "type=2" + "&pid=" + listId + "&cid=" + topic + "&id=" + id;
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getNewsContent(datas);
    }

    /**
     * index is sent under the key id; pid 5, index 0 and timestamp 1000 give
     * type=3&pid=5&id=0&timestamp=1000.
     */
    public Observable<NetNewsData> fetchNewsByTimestamp(long pid, long index, long timestamp) {
        Map<String, String> datas = new HashMap<>();
        String param = "type=3" + "&pid=" + pid + "&id=" + index + "&timestamp=" + timestamp;
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getNewsByTimestamp(datas);
    }

    /**
     * Goes through the scalars proxy, so the subscriber receives the raw body text rather than a
     * parsed model.
     */
    public Observable<String> fetchTextLink() {
        Map<String, String> encryptParams = new HashMap<>();
        String param = "type=19";
        encryptParams.put("param", ParamEncoder.encode(param));
        return linkApi.getTextLink(encryptParams);
    }

    /**
     * Returns the same LiveScore model as fetchLiveScoreDetails; the two differ only in the type
     * number, 18 here and 8 there.
     */
    public Observable<LiveScore> fetchLiveScores() {
        Map<String, String> encryptParams = new HashMap<>();
        String param = "type=18";
        encryptParams.put("param", ParamEncoder.encode(param));
        return newsApi.getLiveScores(encryptParams);
    }

    public Observable<VideoCategory> fetchVideoCategories() {
        Map<String, String> encryptParams = new HashMap<>();
        String param = "type=14";
        encryptParams.put("param", ParamEncoder.encode(param));
        return newsApi.getVideoCategories(encryptParams);
    }

    public Observable<LiveScore> fetchLiveScoreDetails() {
        Map<String, String> encryptParams = new HashMap<>();
        String param = "type=8";
        String encodedParam = ParamEncoder.encode(param);
        // Writes both the plain and the encoded parameter to the debug log, the only method here
        // that does so.
        Logger.debug("param:\n" + param + " encode param : " + encodedParam);
        encryptParams.put("param", encodedParam);
        return newsApi.getLiveScoreDetails(encryptParams);
    }

    /**
     * A null articleId is joined as the text null, giving type=6&id=null.
     */
    public Observable<ArticleDataContent> fetchArticleContent(String articleId) {
        Map<String, String> encryptParams = new HashMap<>();
        String param = "type=6" + "&id=" + articleId;
        encryptParams.put("param", ParamEncoder.encode(param));
        return newsApi.getArticleContent(encryptParams);
    }

    public Observable<Websites> fetchWebsites() {
        Map<String, String> encryptParams = new HashMap<>();
        String param = "type=4";
        encryptParams.put("param", ParamEncoder.encode(param));
        return newsApi.getWebsites(encryptParams);
    }

    /**
     * date goes in verbatim after day=, with no format check, so whatever string the caller passes
     * reaches the encoder unchanged.
     */
    public Observable<Lottery> fetchLottery(String date) {
        Map<String, String> encryptParams = new HashMap<>();
        String param = "type=9" + "&day=" + date;
        encryptParams.put("param", ParamEncoder.encode(param));
        return newsApi.getLottery(encryptParams);
    }

    /**
     * Uses the XML proxy because GoldPriceXml is read by SimpleXml; fetchExchangeRates does the
     * same for ExrateList.
     */
    public Observable<GoldPriceXml> fetchGoldPrices() {
        Map<String, String> datas = new HashMap<>();
        String param = "type=11";
        datas.put("param", ParamEncoder.encode(param));
        return currencyApi.getGoldPrices(datas);
    }

    public Observable<ExrateList> fetchExchangeRates() {
        Map<String, String> datas = new HashMap<>();
        String param = "type=12";
        datas.put("param", ParamEncoder.encode(param));
        return currencyApi.getExrateList(datas);
    }

    /**
     * region is sent under the key amp and gameCode under province; a null argument is joined as
     * the text null.
     */
    public Observable<FindBridge> fetchLotteryResults(String drawDate, String region, String gameCode) {
        Map<String, String> datas = new HashMap<>();
        // Example: drawDate d, region r and gameCode g give type=10&day=d&amp=r&province=g before
        // encoding.
        String param = "type=10" + "&day=" + drawDate + "&amp=" + region + "&province=" + gameCode;
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getLotteryResults(datas);
    }

    /**
     * loadType is sent as the page value; index 12 and loadType 2 give type=16&id=12&page=2.
     */
    public Observable<NetNewsData> fetchNewsPage(long index, int loadType) {
        Map<String, String> datas = new HashMap<>();
        String param = "type=16" + "&id=" + index + "&page=" + loadType;
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getNewsPage(datas);
    }

    /**
     * Sends only the id; index 9 gives type=15&id=9.
     */
    public Observable<NetNewsData> fetchNewsDetail(long index) {
        Map<String, String> datas = new HashMap<>();
        String param = "type=15" + "&id=" + index;
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getNewsDetail(datas);
    }

    /**
     * keyword is appended as given, with no escaping, so a keyword holding & or = adds text that
     * reads as further pairs in the plain string before encoding.
     */
    public Observable<NetNewsData> searchNews(String keyword) {
        Map<String, String> datas = new HashMap<>();
        String param = "type=13" + "&query=" + keyword;
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.searchNewsData(datas);
    }

    /**
     * Page length is fixed at 20; topic 1, source 2 and last 0 give
     * type=5&topic=1&source=2&last=0&length=20.
     */
    public Observable<ArticleObject> fetchArticles(int topic, int source, long last) {
        Map<String, String> datas = new HashMap<>();
        String param = "type=5" + "&topic=" + topic + "&source=" + source + "&last=" + last + "&length=20";
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getArticles(datas);
    }

    /**
     * The caller's last value goes under id, while the last key gets System.currentTimeMillis()
     * when the method runs. Two calls with the same arguments therefore build different strings,
     * but resubscribing to one returned Observable reuses the value captured at that call.
     */
    public Observable<ArticleObject> fetchTopicArticle(int topic, String last) {
        Map<String, String> datas = new HashMap<>();
        String param = "type=7" + "&topic=" + topic + "&id=" + last + "&last=" + System.currentTimeMillis();
        datas.put("param", ParamEncoder.encode(param));
        return newsApi.getTopicArticles(datas);
    }


}
