/*
 * Event kinds an Event can carry; the enum defines only these five names.
 */
package com.obralix.news.core.event;

public enum EventType {
    CHANGED_LAYOUT_HOME_PAGE, CHANGED_CATEGORY_HOME_PAGE, SOURCE_DATABASE_ESTABLISHED, AUTO_SCROLL_LAYOUT, GO_TO_CATEGORY_HOME_PAGE
}
