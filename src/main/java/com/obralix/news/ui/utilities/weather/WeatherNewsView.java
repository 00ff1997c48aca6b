/*
 * Display contract for the weather screen: loading and error states, a progress dialog, and
 * showing an address or its weather.
 */
package com.obralix.news.ui.utilities.weather;

import com.obralix.news.base.BaseView;

public interface WeatherNewsView extends BaseView {
  void showLoading();
  void showAddress(long addressId, boolean refresh);
  void showWeather(String address, int timezoneOffset);
  void showError(String error);
  void showAddressById(String address, long addressId, boolean isAutoUpdate);
  void showProgress();
  void hideProgress();
}
