/*
 * Declares the Retrofit endpoints of one content server and builds the Retrofit instances that
 * back them. Every endpoint is a GET on news.php whose whole query comes from a map the caller
 * builds, so requests differ only in what that map holds, never in path. ServiceFactory makes four
 * Retrofit instances that differ mainly in their converter: Gson with a date pattern, lenient
 * Gson, SimpleXml and scalars. A proxy made from any one instance exposes every method, but a call
 * parses only when that instance's converter can read its return type, so each method must be
 * paired with a fitting instance.
 */
package com.obralix.news.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The map is marked encoded, so Retrofit puts its keys and values into the URL without
 * percent-encoding them again, and any value holding spaces or reserved characters must already be
 * escaped by the caller. Each method returns an RxJava 2 Observable from the call adapter, so
 * nothing is sent until subscription, and each new subscription sends the request again. Methods
 * sharing a return type, such as getLiveScores and getLiveScoreDetails, produce identical requests
 * for the same map.
 */
public interface NewsApi {

    //Type home
    @GET("news.php")
    Observable<NetNewsHome> getNewsHome(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Detail
    @GET("news.php")
    Observable<NetNewsContent> getNewsContent(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type link
    @GET("news.php")
    Observable<String> getTextLink(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Live
    @GET("news.php")
    Observable<LiveScore> getLiveScores(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Categories Video
    @GET("news.php")
    Observable<VideoCategory> getVideoCategories(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Live Score Details
    @GET("news.php")
    Observable<LiveScore> getLiveScoreDetails(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Source
    @GET("news.php")
    Observable<Websites> getWebsites(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Lottery
    @GET("news.php")
    Observable<Lottery> getLottery(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Exchange Rate
    @GET("news.php")
    Observable<ExrateList> getExrateList(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Gold Price
    @GET("news.php")
    Observable<GoldPriceXml> getGoldPrices(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Time Stamp
    @GET("news.php")
    Observable<NetNewsData> getNewsByTimestamp(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Search
    @GET("news.php")
    Observable<NetNewsData> searchNewsData(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Page News
    @GET("news.php")
    Observable<NetNewsData> getNewsPage(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type News Page Detail
    @GET("news.php")
    Observable<NetNewsData> getNewsDetail(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Find Lottery
    @GET("news.php")
    Observable<FindBridge> getLotteryResults(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Articles
    @GET("news.php")
    Observable<ArticleObject> getArticles(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type Article Content
    @GET("news.php")
    Observable<ArticleDataContent> getArticleContent(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    //Type topic Article
    @GET("news.php")
    Observable<ArticleObject> getTopicArticles(@QueryMap(encoded = true) Map<String, String> listQueryMap);

    /**
     * Holds static builders only. Each call builds a new OkHttpClient and Retrofit, so nothing is
     * cached or shared between results, and callers that want reuse must keep the returned
     * instance.
     */
    class ServiceFactory {
        /**
         * Builds the JSON instance whose Gson applies the date pattern set below; the base URL
         * lookup and client settings match the other three builders.
         */
        public static Retrofit createNewsRetrofit() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs request lines, headers and full response bodies for every call made
            // through this client.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(logging);
            // A connection that takes more than ten seconds, or a read that waits more than ten
            // seconds, fails the Observable with an error.
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Gson uses this pattern when it reads or writes java.util.Date fields in the models.
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:SSS'Z'");
            Gson gson = gsonBuilder.create();
            // The system property news.server replaces the base URL when set; otherwise the
            // default host is used. Retrofit needs a base URL ending in a slash, which the default
            // keeps, and news.php is resolved against it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("news.server", "http://content.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
            return retrofit;
        }

        /**
         * Same client setup as createNewsRetrofit, but with a lenient Gson and a different default
         * host; because it reads the same news.server property, setting that property points both
         * builders at one host.
         */
        public static Retrofit createLinkRetrofit() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(logging);
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient mode lets Gson accept JSON that is not strictly well-formed, such as
            // unquoted names or strings, instead of failing the parse.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("news.server", "http://links.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
            return retrofit;
        }

        /**
         * Uses SimpleXml, so response bodies are read as XML into model classes such as the
         * gold-price and exchange-rate types; no Gson converter is added, so JSON models cannot be
         * read through this instance.
         */
        public static Retrofit createXmlNewsRetrofit() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(logging);
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("news.server", "http://content.example/"))
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
            return retrofit;
        }

        /**
         * Uses only the scalars converter, which turns a body into a String or boxed primitive, so
         * among the declared endpoints only getTextLink, returning Observable<String>, can parse
         * through this instance.
         */
        public static Retrofit createScalarNewsRetrofit() {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(logging);
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(10L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("news.server", "http://content.example/"))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
            return retrofit;
        }
    }

}
