/*
 * Holds a presenter's context, its attached view and one CompositeDisposable for its Rx
 * subscriptions; detach drops the view and disposes all of them.
 */
package com.obralix.news.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected Context context;
    protected CompositeDisposable compositeDisposable;
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    public void attachView(V mvpView) {
        view = mvpView;
    }

    public V getView() {
        return view;
    }

    @Override
    public void detach() {
        view = null;
        // A disposed CompositeDisposable immediately disposes anything added later, so a presenter
        // cannot be reused after detach.
        compositeDisposable.dispose();
    }

}
