/*
 * Shows the current weather for a selected address and a tabbed pager of detail pages, acting as
 * the view for WeatherLocationPresenter. onCreateView binds the views, then either draws cached
 * data for the stored current address or asks the presenter for a forecast. The view callbacks
 * showAddress, showAddressById, showWeather and showError update selectedAddress and redraw from
 * WeatherManager's store. Location-based loading starts from the location button, a permission
 * request with code 1004, an activity result with code 101, or swipe-to-refresh. When the device
 * is offline, each of these falls back to an error panel with a retry tap.
 */
package com.obralix.news.ui.utilities.weather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import common.utils.DeviceUtils;
import common.utils.Logger;
import common.utils.NetworkUtils;
import lib.weather.core.WeatherManager;

import com.google.android.material.tabs.TabLayout;
import com.obralix.news.BaseApplication;
import com.obralix.news.adapter.WeatherPagerAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.CommonUtils;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.main.BackPressHandler;
import com.obralix.newspaper.R;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.Currently;
import com.obralix.weathersdk.models.weather.DataDay;
import com.obralix.weathersdk.models.weather.WeatherEntity;

public class WeatherNewsFragment extends BaseFragment<WeatherLocationPresenter>
        implements WeatherNewsView, BackPressHandler {
  @BindView(R.id.iv_location)
  ImageView mIvLocation;

  @BindView(R.id.ll_content_message)
  View vLayoutContentMessage;

  @BindView(R.id.pb_content_loading)
  ProgressBar pbContentLoading;

  @BindView(R.id.tv_content_message)
  TextView tvContentMessage;

  @BindView(R.id.tabs)
  TabLayout mTabLayout;

  @BindView(R.id.tv_temperature)
  TextView mTvTemperature;

  @BindView(R.id.tv_time)
  TextView mTvTime;

  @BindView(R.id.tv_wind_direction)
  TextView mTvWind;

  @BindView(R.id.tv_location)
  TextView mTvLocation;

  @BindView(R.id.tv_summary)
  TextView mTvSummary;

  @BindView(R.id.tv_detail_temperature)
  TextView mTvDetailTemperature;

  @BindView(R.id.tv_detail_wind_direction)
  TextView mTvDetailWind;

  @BindView(R.id.iv_weather_home)
  ImageView mIvWeatherHome;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;

  @BindView(R.id.pager)
  ViewPager mPager;

  @BindView(R.id.ln_content_data)
  LinearLayout mLnContent;

  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout mRefreshLayout;

  @BindView(R.id.fr_empty_ads)
  ViewGroup mAdHolder;

  /**
   * Dialog from the last successful showProgress; hideProgress dismisses it.
   */
  private MaterialDialog progressDialog;
  /**
   * Address whose stored weather is displayed; it is set by onCreateView or an address callback,
   * and bindWeatherData needs it set because it reads its id.
   */
  private Address selectedAddress;

  /**
   * Returns true when either fine or coarse location is already granted. Only when both are
   * missing does it request both under code 1004 and return false; the answer then arrives in
   * onRequestPermissionsResult.
   */
  private boolean checkLocationPermission() {
    if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION
      }, 1004);
      return false;
    }
    return true;
  }

  /**
   * Builds a new adapter on each call, so every successful bindWeatherData rebuilds the tab pages.
   */
  private void setupPager() {
    WeatherPagerAdapter pagerAdapter = new WeatherPagerAdapter(requireContext(), getChildFragmentManager());
    mPager.setAdapter(pagerAdapter);
    mTabLayout.setupWithViewPager(mPager);
    mTvLocation.setSelected(true);
    mTvSummary.setSelected(true);
  }

  /**
   * The header, toolbar and daily range all come from selectedAddress. Nothing is changed while
   * that address has no weather entity yet.
   */
  private void bindWeatherData() {
    WeatherEntity weatherEntity =
        WeatherManager.getInstance().getWeatherStore().getWeatherEntity(selectedAddress.getId());
    if (weatherEntity != null) {
      Currently currently = weatherEntity.getCurrently();

      mToolbarTitle.setText(CommonUtils.formatDateWithZone(System.currentTimeMillis(),
          weatherEntity.getTimezone()));
      mTvLocation.setText(selectedAddress.getAddressName());
      mTvTemperature.setText(CommonUtils.fahrenheitToCelsiusText(currently.getTemperature())
          + context.getResources().getString(R.string.temp));
      mTvTime.setText(getResources().getString(R.string.updated_time)
          + "\n"
          + CommonUtils.formatTime12(currently.getTime()));
      mTvWind.setText(
          context.getResources().getString(R.string.format_wind_direction)
              + "\n"
              + CommonUtils.getWindDirection(currently.getWindBearing(), context));
      // Entry 0 of the daily list supplies the range, shown as min, a hyphen, max and the unit
      // string.
      DataDay dataDay = weatherEntity.getDaily().getData().get(0);
      mTvDetailTemperature.setText(CommonUtils.fahrenheitToCelsiusText(dataDay.getTemperatureMin())
          + "-"
          + CommonUtils.fahrenheitToCelsiusText(dataDay.getTemperatureMax())
          + context.getResources().getString(R.string.temp));
      mTvDetailWind.setText(context.getResources().getString(R.string.speed_wind)
          + "\n"
          + CommonUtils.msToKmh(currently.getWindSpeed())
          + " "
          + context.getResources().getString(R.string.speed));
      mTvSummary.setText(currently.getSummary());
      // Stops the swipe spinner once fresh data has been drawn.
      if (mRefreshLayout.isRefreshing()) {
        mRefreshLayout.setRefreshing(false);
      }
      mIvWeatherHome.setImageResource(CommonUtils.getWeatherIcon(getActivity(), currently.getIcon()));
      setupPager();
    }
  }
  /**
   * Shows the spinner and loading text in the message panel and removes any retry listener left by
   * showError, so a tap during loading does not start another load.
   */
  @Override public void showLoading() {
    vLayoutContentMessage.setVisibility(View.VISIBLE);
    pbContentLoading.setVisibility(View.VISIBLE);
    tvContentMessage.setText(R.string.msg_loading_content);
    tvContentMessage.setOnClickListener(null);
  }

  @Override public void onResume() {
    // Registers this fragment with MainActivity; onPause clears it again.
    super.onResume();
    ((MainActivity) getActivity()).setNewsFragment(this);
  }

  /**
   * Always consumes the back press by popping the parent activity's fragment back stack.
   */
  @Override public boolean handleBackPress() {
    onBack();
    return true;
  }

  @Override protected BasePresenter createPresenter() {
    return new WeatherLocationPresenter<>(context);
  }

  /**
   * Called by showAddress and showWeather before they fill the content views.
   */
  public void attachPresenter() {
    vLayoutContentMessage.setVisibility(View.GONE);
    mLnContent.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.toolbar_back) public void onBack() {
    getParentActivity().getSupportFragmentManager().popBackStack();
  }

  /**
   * When permission is missing, only the request is sent here and loading continues in
   * onRequestPermissionsResult. The swipe spinner is stopped in every case.
   */
  @OnClick(R.id.iv_location) public void onClickGetLocation() {
    if (checkLocationPermission()) {
      if (NetworkUtils.isConnected(context)) {
        presenter.loadCurrentLocationWeather(true);
        tvContentMessage.setVisibility(View.GONE);
      } else {
        showError(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
      }
    }
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @SuppressLint("CheckResult") @OnClick(R.id.iv_share)
  public void onClickShare() {
    // The presenter is asked for a screenshot only when ClickGuard allows the click.
    if (ClickGuard.getInstance().isClickAllowed()) {
      presenter.captureScreenshot(getActivity());
    }
  }

  /**
   * Any exception while building or showing the dialog is logged, and progressDialog then keeps
   * its previous value.
   */
  @Override public void showProgress() {
    try {
      MaterialDialog.Builder dialogBuilder =
          new MaterialDialog.Builder(getActivity());
      dialogBuilder.content(R.string.msg_please_wait);
      dialogBuilder.progress(true, 0);
      progressDialog = dialogBuilder.show();
    } catch (Exception e) {
      Logger.log(e);
    }
  }

  /**
   * The null check covers a showProgress that never ran or failed before assigning.
   */
  @Override public void hideProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // The MainActivity reference is cleared only when getActivity() returns an activity.
    if (getActivity() != null) {
      ((MainActivity) getActivity()).setNewsFragment(null);
    }
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_weather_news, container, false);
    ButterKnife.bind(this, view);
    // Consume clicks so they don't reach the views below this fragment
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

      }
    });
    getParentActivity().setSupportActionBar(toolbar);
    // With a stored current address, cached weather is drawn at once and loadForecast(false) is
    // requested. Without one, loadForecast(true) needs a network connection, and otherwise the
    // retry panel is shown.
    selectedAddress = WeatherManager.getInstance().getWeatherStore().getCurrentAddress();
    if (selectedAddress != null) {
      Logger.log("Address ID : " + selectedAddress.getId());
      presenter.loadForecast(false);
      bindWeatherData();
    } else {
      if (NetworkUtils.isConnected(context)) {
        presenter.loadForecast(true);
      } else {
        showError(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
      }
    }

    mRefreshLayout.setOnRefreshListener(new RefreshListener());
    return view;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reacts only to an OK result for request code 101, and then only if location is enabled and
    // the device is online.
    if (resultCode == Activity.RESULT_OK && requestCode == 101) {
      if (NetworkUtils.isLocationEnabled(context)) {
        if (NetworkUtils.isConnected(context)) {
          presenter.loadCurrentLocationWeather(true);
        } else {
          showError(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
        }
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 1004:
        // Only the first result is checked, and that is coarse location because it was listed
        // first in the request.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (NetworkUtils.isConnected(context)) {
            presenter.loadCurrentLocationWeather(true);
            tvContentMessage.setVisibility(View.GONE);
          } else {
            showError(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
          }
        }
        break;
    }
  }

  /**
   * Loads the address from the store by id, shows its name and last-updated time, then asks for
   * its weather. getUpdated() is divided by 1000 before formatting, so 5000 becomes 5, matching
   * the scale of currently.getTime() that bindWeatherData passes to the same formatter.
   */
  @Override public void showAddress(long addressId, boolean autoUpdated) {
    attachPresenter();
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
    selectedAddress = WeatherManager.getInstance().getWeatherStore().loadAddress(addressId);
    mTvLocation.setText(selectedAddress.getAddressName());
    mTvTime.setText(getResources().getString(R.string.updated_time)
        + "\n"
        + CommonUtils.formatTime12(selectedAddress.getUpdated() / 1000));
    presenter.loadAddressWeather(selectedAddress, autoUpdated);
  }

  @SuppressLint("SetTextI18n") @Override
  public void showWeather(String location, int timezoneOffset) {
    attachPresenter();
    bindWeatherData();
  }

  /**
   * Unlike showAddress, it only hides the message panel, leaving mLnContent's visibility and the
   * updated-time text untouched.
   */
  @Override
  public void showAddressById(String address, long addressId, boolean isAutoUpdate) {
    vLayoutContentMessage.setVisibility(View.GONE);
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
    selectedAddress = WeatherManager.getInstance().getWeatherStore().loadAddress(addressId);
    mTvLocation.setText(selectedAddress.getAddressName());
    presenter.loadAddressWeather(selectedAddress, isAutoUpdate);
  }

  /**
   * Nothing reloads when the repository says no refresh is due. Online, it reloads by device
   * location when a GPS or network provider is on and location permission is held, and otherwise
   * it reloads the forecast. Offline, it shows a toast. Each branch that starts no load stops the
   * spinner itself.
   */
  class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override public void onRefresh() {
      if (BaseApplication.getInstance().getRepository().shouldRefresh()) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (NetworkUtils.isConnected(context)) {
          if ((!isGPSEnabled && !isNetworkEnabled) || !DeviceUtils.hasLocationPermission(context)) {
            ((WeatherLocationPresenter) presenter).loadForecast(true);
          } else {
            ((WeatherLocationPresenter) presenter).loadCurrentLocationWeather(true);
          }
          vLayoutContentMessage.setVisibility(View.GONE);
        } else {
          NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
          mRefreshLayout.setRefreshing(false);
        }
      } else {
        mRefreshLayout.setRefreshing(false);
      }
    }
  }

  /**
   * A null or empty error shows the content layout again. Any other error shows the same fixed
   * retry text whatever its value, with retryClickListener attached to reload the forecast.
   */
  @Override public void showError(String error) {
    if (error != null && !error.isEmpty()) {
      vLayoutContentMessage.setVisibility(View.VISIBLE);
      pbContentLoading.setVisibility(View.GONE);
      tvContentMessage.setVisibility(View.VISIBLE);
      tvContentMessage.setText(getString(R.string.lbl_try_again)
          + "\n"
          + getString(R.string.msg_touch_here_to_reload));
      tvContentMessage.setOnClickListener(retryClickListener);
      mLnContent.setVisibility(View.GONE);
    } else {
      vLayoutContentMessage.setVisibility(View.GONE);
      mLnContent.setVisibility(View.VISIBLE);
    }
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Returns false, while handleBackPress always returns true.
   */
  @Override
  public boolean isBackPressConsumed() {
    return false;
  }

  /**
   * Assigned at construction, before onCreateView, so showError can attach it as soon as the views
   * are bound.
   */
  private final View.OnClickListener retryClickListener = view -> {
    (WeatherNewsFragment.this.presenter).loadForecast(true);
  };
}
