/*
 * Loads the For You article list along one of three paths. loadArticles fetches the five
 * most-counted topics when at least five topics have a positive count; otherwise
 * loadSourceArticles fetches up to five random entries from loadFavoriteTopics(true, …). When that
 * returns none, loadRandomArticles fetches up to ten random entries or reports an empty list. Each
 * path merges one fetchArticle stream per request off the main thread, keeps at most ten articles
 * per response and hands the collected list to the view on the main thread.
 */
package com.obralix.news.ui.foryou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import common.utils.Logger;

import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Topic;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class  ForYouPresenterImpl<V extends ForYouView> extends BasePresenter<V> implements ForYouPresenter<V> {

    public ForYouPresenterImpl(Context context) {
        super(context);
        // Calls initTopics once per presenter, before loadArticles can read getAllTopics.
        AppContainer.getInstance().getDatabaseManager().initTopics();
    }

    @Override
    public void loadArticles() {
        List<Topic> topicList = AppContainer.getInstance().getDatabaseManager().getAllTopics();
        // getAllTopics returns null when no topic is stored yet.
        if (topicList == null) topicList = new ArrayList<>();

        // k counts topics with a positive count. Example: counts 3, 0, 7, 1, 2, 5 give k = 5; the
        // sort orders them 7, 5, 3, 2, 1, 0, and the topics counted 7, 5, 3, 2 and 1 are fetched.
        int k = 0;
        for (int i = 0; i < topicList.size(); i++) {
            if (topicList.get(i).getCount() > 0) {
                k++;
                Log.d("topicList", "" + k);
            } else {
                Log.d("topicList", "" + k);
            }
        }
        // k of at least 5 means the list has at least five entries, so the loop below can read
        // indexes 0 to 4.
        if (k >= 5) {
            Collections.sort(topicList, (akt1, akt2) -> akt2.getCount() - akt1.getCount());

            Log.d("topic", topicList.toString());
            List<Observable<ArticleObject>> observables = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                observables.add(fetchArticle(topicList.get(i).getId(), 666666, -1));
            }

            List<Article> articles = new ArrayList<>();
            Logger.d("Observables size : " + observables.size());
            // merge subscribes to all five requests together. Because fetchArticle turns a failure
            // into an empty stream, onComplete still runs when some requests fail, showing
            // whatever arrived.
            Observable.merge(observables)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ArticleObject>() {
                        @Override public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ArticleObject response) {
                            Logger.d("Complete a request!");
                            try {
                                List<Article> result = response.getData().getArticles();
                                // At most 10 per response, so up to 50 in total; a response
                                // without data or articles is logged and skipped.
                                articles.addAll(result.size() > 10 ? result.subList(0, 10) : result);
                            } catch (Exception e) {
                                Logger.e(e);
                            }
                        }

                        @Override public void onError(Throwable e) {
                            Logger.d("Failed a request!");
                        }

                        @Override
                        public void onComplete() {
                            if (getView() != null) {
                                Logger.d("Result : " + articles.size());
                                // Newest first by pubdate before display.
                                Collections.sort(articles, (akt1, akt2) -> Long.compare(akt2.getPubdate(), akt1.getPubdate()));
                                getView().showArticles(articles);
                            }
                        }
                    });
        } else {
            loadSourceArticles();
        }
    }

    @SuppressLint("UseSparseArrays")
    public void loadSourceArticles() {
        AppContainer.getInstance().getDatabaseManager().loadFavoriteTopics(true, allSource -> {
            List<Observable<ArticleObject>> observables = new ArrayList<>();

            int num = allSource.size();
            // With no entries, this falls back to loadRandomArticles.
            if (num == 0) {
                loadRandomArticles();
            } else {
                // Picks min(num, 5) distinct entries by removing each pick from allSource, which
                // changes the list passed in. Example: num = 3 picks all three in random order;
                // num = 8 picks five.
                int randomNum = num < 5 ? num : 5;
                Random random = new Random();
                do {
                    int rand_num = random.nextInt(allSource.size());
                    // Each entry supplies its own id, and its source value as the request type.
                    observables.add(fetchArticle(allSource.get(rand_num).getId(), allSource.get(rand_num).getSource(), -1));
                    allSource.remove(rand_num);
                }
                while (observables.size() < randomNum && !allSource.isEmpty());

                List<Article> articles = new ArrayList<>();

                Observable.merge(observables)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TopicArticleObserver(this, articles));
            }
        });
    }

    public void loadRandomArticles() {
        AppContainer.getInstance().getDatabaseManager().loadFavoriteTopics(false, allSource -> {
            List<Observable<ArticleObject>> observables = new ArrayList<>();

            int num = allSource.size();
            if (num == 0) {
                // No entries at all: the view gets an empty list, which the fragment shows as a
                // retry message when nothing cached is on screen.
                if (getView() != null) {
                    getView().showArticles(new ArrayList<>());
                }
            } else {
                // Same random pick as loadSourceArticles but up to 10 entries, all using the fixed
                // type of the topic path; ArticleObserver shows them unsorted.
                int randomNum = num < 10 ? num : 10;
                Random random = new Random();
                do {
                    int rand_num = random.nextInt(allSource.size());
                    observables.add(fetchArticle(allSource.get(rand_num).getId(), 666666, -1));
                    allSource.remove(rand_num);
                }
                while (observables.size() < randomNum && !allSource.isEmpty());

                List<Article> articles = new ArrayList<>();

                Observable.merge(observables)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ArticleObserver(this, articles));
            }
        });
    }

    /**
     * Wraps one request as a stream that emits the response and completes. The inner call
     * subscribes on the io scheduler. onErrorResumeNext replaces any error with an empty stream,
     * so one failed request never ends the merged stream early; the emitter ignores the onComplete
     * that follows onError.
     */
    private Observable<ArticleObject> fetchArticle(int topicId, int type, long pubdate) {
        return Observable.create((ObservableOnSubscribe<ArticleObject>) emitter -> {
            AppContainer.getInstance().getRequestManager().fetchArticles(topicId, type, pubdate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        emitter.onNext(response);
                        emitter.onComplete();
                    }, error -> {
                        emitter.onError(error);
                        emitter.onComplete();
                    });
        }).onErrorResumeNext(Observable.<ArticleObject>empty());
    }

}
