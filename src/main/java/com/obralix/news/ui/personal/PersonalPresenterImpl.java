/*
 * Presenter for the settings screen that only passes its context on to BasePresenter.
 */
package com.obralix.news.ui.personal;

import android.content.Context;

import com.obralix.news.base.BasePresenter;

public class PersonalPresenterImpl<V extends PersonalView> extends BasePresenter<V> implements PersonalPresenter<V> {
    public PersonalPresenterImpl(Context context) {
        super(context);
    }
}
