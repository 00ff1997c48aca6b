package com.obralix.news.ui.utilities.home;

import android.content.Context;

import com.obralix.news.base.BasePresenter;

/**
 * Passes the context to BasePresenter and adds no behaviour of its own; the view type only needs
 * UtilitiesNewsView.
 */
public class UtilitiesNewsPresenterImpl<V extends UtilitiesNewsView> extends BasePresenter<V> implements UtilitiesNewsPresenter<V> {

    public UtilitiesNewsPresenterImpl(Context context) {
        super(context);
    }
}
