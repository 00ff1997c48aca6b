/*
 * View contract for the live score screen; it declares nothing beyond BaseView.
 */
package com.obralix.news.ui.utilities.livescore;

import com.obralix.news.base.BaseView;

public interface LiveScoreNewsView extends BaseView {

}
