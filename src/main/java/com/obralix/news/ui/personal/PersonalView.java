/*
 * View contract for the settings screen, adding nothing beyond BaseView.
 */
package com.obralix.news.ui.personal;

import com.obralix.news.base.BaseView;

public interface PersonalView extends BaseView {
}
