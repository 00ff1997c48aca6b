/*
 * Announces when a screenshot capture begins, then delivers the saved file path, which may be
 * null.
 */
package com.obralix.news.ui.utilities.weather;

public interface ScreenshotListener {

  void onScreenshotStart();

  void onScreenshotSaved(String path);
}
