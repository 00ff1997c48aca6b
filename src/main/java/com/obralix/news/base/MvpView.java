/*
 * Empty marker type that bounds the view a presenter attaches.
 */
package com.obralix.news.base;

public interface MvpView {
}
