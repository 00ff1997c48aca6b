package com.obralix.news.ui.utilities.livescore.upcoming;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import f.b.v.a_2;
import f.b.v.b_2;

public class UpcomingPresenterImpl<V extends UpcomingView> extends BasePresenter<V> implements UpcomingPresenter<V> {
    private a_2 disposables = new a_2();
    public UpcomingPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchScores() {
        // Loading is shown before subscribing. The callbacks below check getView() because the
        // view may be gone by the time the result arrives.
        getView().showLoading();
        b_2 disposable = AppContainer.getInstance().getDataManager().getUpcomingMatches()
                .b(f.b.b0.b_2.b())
                .a(f.b.u.b.a_2.a())
                .a(score -> {
                    if (getView() != null) {
                        getView().showContent();
                        getView().showScores(score);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().showError(e.getMessage());
                    }
                });
        // Each fetch adds its subscription to disposables, which lives as long as the presenter.
        disposables.b(disposable);
    }
}
