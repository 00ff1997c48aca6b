package com.obralix.news.ui.news.hot;

import android.content.Context;

import com.obralix.news.core.AppContainer;
import com.obralix.news.base.BasePresenter;

import f.b.u.b.a_2;
import f.b.v.b_2;

public class HotNewsPresenterImpl<V extends HotNewsView> extends BasePresenter<V> implements HotNewsPresenter<V> {

    HotNewsPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Results and errors arriving after the view has detached are dropped, since getView() is then
     * null.
     */
    @Override
    public void loadNetNews() {
        b_2 subscription = AppContainer.getInstance().getRequestManager()
                .getHotNews()
                .b(f.b.b0.b_2.b())
                .a(a_2.a())
                .a(result -> {
                    if (getView() != null) {
                        getView().showNewsHome(result);
                    }
                }, error -> {
                    if (getView() != null) {
                        getView().showError(error.getMessage());
                    }
                });
        // Added to compositeDisposable so the request can be disposed together with the presenter.
        compositeDisposable.b(subscription);
    }
}
