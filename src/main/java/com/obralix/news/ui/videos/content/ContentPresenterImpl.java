/*
 * Loads articles for one source, category and publication date, then hands either the result or an
 * error message to the attached ContentView.
 */
package com.obralix.news.ui.videos.content;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ContentPresenterImpl<V extends ContentView> extends BasePresenter<V> implements ContentPresenter<V> {

    public ContentPresenterImpl(Context context) {
        super(context);
    }

    public void loadArticles(int source, int category, long pubdate) {
        // The request runs on the io scheduler and delivers on the main thread, and the
        // subscription is kept in the inherited compositeDisposable.
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchArticles(source, category, pubdate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleObject -> {
                    // The view is checked again inside each callback because it can be detached
                    // between the request and its reply.
                    if (getView() != null)
                        getView().showArticle(articleObject);
                }, throwable -> {
                    // String.valueOf turns a null message into the text "null", so showError never
                    // receives null.
                    if (getView() != null)
                        getView().showError(String.valueOf(throwable.getMessage()));
                });

        compositeDisposable.add(disposable);
    }
}
