/*
 * Callbacks from the presenter to the news home screen: loading state, topic pages, error message,
 * and category display.
 */
package com.obralix.news.ui.news;

import com.obralix.news.base.BaseView;
import com.obralix.news.data.models.article.Topic;

import java.util.List;

interface HomeNewsView extends BaseView {

    void showLoading();

    void showTopics(List<Topic> listDatas);

    void showError(String message);

    void showCategories();
}
