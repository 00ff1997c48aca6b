/*
 * View contract for the utilities menu; it declares nothing beyond BaseView.
 */
package com.obralix.news.ui.utilities.home;

import com.obralix.news.base.BaseView;

public interface UtilitiesNewsView extends BaseView {

}
