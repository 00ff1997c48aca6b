/*
 * Requests live-score details on the io scheduler and hands the result to UpcomingView on the main
 * thread. It shows loading first, then content with the scores, or an error.
 */
package com.obralix.news.ui.utilities.livescore.upcoming;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpcomingPresenterImpl<V extends UpcomingView> extends BasePresenter<V> implements UpcomingPresenter<V> {
    private CompositeDisposable disposables = new CompositeDisposable();
    public UpcomingPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchScores() {
        // Not null-checked, so a view must be attached when fetchScores runs; the callbacks below
        // do check, because the view may detach before the reply.
        getView().showLoading();
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchLiveScoreDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(score -> {
                    if (getView() != null) {
                        getView().showContent();
                        getView().showScores(score);
                    }
                }, e -> {
                    if (getView() != null) {
                        // String.valueOf turns a null message into "null", so showError always
                        // receives non-empty text and shows its retry prompt.
                        getView().showError(String.valueOf(e.getMessage()));
                    }
                });
        disposables.add(disposable);
    }
}
