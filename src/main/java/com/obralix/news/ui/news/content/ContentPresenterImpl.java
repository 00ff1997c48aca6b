/*
 * Fetches one page of articles for a topic off the main thread and delivers the result or error
 * message to the attached view on the main thread. Each subscription is added to
 * compositeDisposable.
 */
package com.obralix.news.ui.news.content;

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

    /**
     * The request goes through the request manager on the io scheduler and is observed on the main
     * thread.
     */
    public void loadArticles(int topicID, int pageSize, long lastLoadTime) {
        Disposable disposable =
                AppContainer.getInstance().getRequestManager().fetchArticles(topicID, pageSize, lastLoadTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(articleObject -> {
                            // The view may have detached while the request ran, so it is re-read
                            // and checked before each callback.
                            if (this.getView() != null) {
                                this.getView().showArticle(articleObject);
                            }
                        }, throwable -> {
                            if (this.getView() != null) {
                                this.getView().showError(throwable.getMessage());
                            }
                        });
        // Kept in compositeDisposable with this presenter's other subscriptions.
        this.compositeDisposable.add(disposable);
    }
}
