/*
 * Presenter for the live score screen; it passes the context to BasePresenter and adds no calls.
 */
package com.obralix.news.ui.utilities.livescore;

import android.content.Context;

import com.obralix.news.base.BasePresenter;

public class LiveScoreNewsPresenterImpl<V extends LiveScoreNewsView> extends BasePresenter<V> implements LiveScoreNewsPresenter<V> {

    public LiveScoreNewsPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Only delegates, so detaching behaves exactly as in BasePresenter.
     */
    @Override
    public void detach() {
        super.detach();
    }

}
