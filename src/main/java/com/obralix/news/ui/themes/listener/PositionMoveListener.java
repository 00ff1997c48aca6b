/*
 * Moves a topic between two lists by position; EditTopicNewsFragment implements both directions.
 */
package com.obralix.news.ui.themes.listener;

public interface PositionMoveListener {

    void moveToFeatured(int position);

    void moveToSuggest(int position);
}
