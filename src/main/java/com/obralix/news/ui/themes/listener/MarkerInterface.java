/*
 * Declares no methods, so implementing it adds nothing but the type.
 */
package com.obralix.news.ui.themes.listener;

public interface MarkerInterface {
}
