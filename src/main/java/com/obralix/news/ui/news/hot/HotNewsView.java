/*
 * View callbacks for the hot news screen: show fetched home data or an error.
 */
package com.obralix.news.ui.news.hot;

import com.obralix.news.data.models.hot.NetNewsHome;
import com.obralix.news.base.BaseView;

public interface HotNewsView extends BaseView {

    void showNewsHome(NetNewsHome home);

    void showError(final String msg);
}
