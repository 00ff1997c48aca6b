/*
 * Presenter contract; the activity and fragment bases call detach when they are destroyed.
 */
package com.obralix.news.base;

public interface Presenter<V extends MvpView> {

    void detach();
}
