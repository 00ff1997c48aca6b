/*
 * Runs the main screen: a splash overlay, four tab frames switched from a bottom bar, a bottom
 * banner container and an exit dialog. onCreate closes a duplicate launcher instance, requests
 * remote config, binds views and reads intent extras. It then either runs the splash, which
 * happens only when BuildFlags.DEBUG is set, or tells the presenter the view is ready and opens
 * tab 1. currentTab and currentTabLayout hold the tab state: selectTab hides the old frame through
 * resetTabs and shows the new one. Back presses go first to the news fragment, then to the
 * presenter's license check, whose callback shows the exit dialog or passes the exit to the splash
 * loader.
 */
package com.obralix.news.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.news.BaseApplication;
import com.obralix.news.BuildFlags;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.news.service.NewsDailyJob;
import com.obralix.news.util.PermissionUtils;
import com.obralix.news.base2.AdHelper;
import com.obralix.news.base2.BannerAdLoader;
import com.obralix.news.base2.SplashAdLoader;
import com.obralix.newspaper.R;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.cl_splash) View clSplash;
    @BindView(R.id.ll_fake_progress) View llFakeProgress;

    // Bottom navigation
    @BindView(R.id.ll_bottom_navigation) View mBottomNavigation;
    @BindView(R.id.fl_home_news) FrameLayout flHomeNews;
    @BindView(R.id.fl_home_videos) FrameLayout flHomeVideos;
    @BindView(R.id.fl_home_utilities) FrameLayout flHomeUtilities;
    @BindView(R.id.fl_home_settings) FrameLayout flHomeSettings;

    @BindView(R.id.iv_tab_news) ImageView ivTabNews;
    @BindView(R.id.iv_tab_videos) ImageView ivTabVideos;
    @BindView(R.id.iv_tab_utilities) ImageView ivTabUtilities;
    @BindView(R.id.iv_tab_profile) ImageView ivTabProfile;

    @BindView(R.id.tv_tab_news) TextView tvTabNews;
    @BindView(R.id.tv_tab_videos) TextView tvTabVideos;
    @BindView(R.id.tv_tab_utilities) TextView tvTabUtilities;
    @BindView(R.id.tv_tab_profile) TextView tvTabProfile;

    @BindView(R.id.fr_empty_ads) FrameLayout frEmptyAds;

    @BindView(R.id.fr_bottom_banner) FrameLayout frBottomBanner;

    private SplashAdLoader splashAds;
    private AlertDialog dialog;
    private BannerAdLoader interstitialAd;

    /**
     * Set from the "source" extra in onNewIntent; it stays -1 when no source was given.
     */
    public int categoryId = -1;
    /**
     * Defaults to true and is overwritten by the "show_splash" extra whenever the intent has
     * extras.
     */
    private boolean showSplash = true;

    /**
     * A null frame and a tab of -1 mean no tab is shown. The tabs are numbered 1 news, 2 videos, 3
     * utilities and 4 profile.
     */
    FrameLayout currentTabLayout = null;
    int currentTab = -1;

    /**
     * Looked up by fragment id on every resume and on selecting tab 1, or set through
     * setNewsFragment. The cast requires that fragment to implement BackPressHandler.
     */
    BackPressHandler newsFragment;

    @Override
    protected ViewGroup getAdContainer() {
        return frBottomBanner;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MainPresenterImpl<>(this);
    }

    /**
     * Switches to the news tab unless it is already the current one.
     */
    public void initLoadingDialog() {
        if (currentTab != 1) {
            selectTab(1);
        }
    }

    /**
     * Schedules the daily jobs; onCreate calls it at its end on every creation that is not closed
     * early.
     */
    public void applyExitTransition() {
        NewsDailyJob.scheduleDailyJobs();
    }

    /**
     * Reached after a back press triggers checkLicense. While a splash loader exists it handles
     * the exit request; otherwise the exit dialog is shown directly.
     */
    @Override
    public void onLicenseRequired() {
        if (splashAds != null) {
            splashAds.onExitRequested();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the splash overlay is visible.
        if (clSplash.getVisibility() != View.VISIBLE) {
            // The check runs when there is no news fragment, when the fragment reports the press
            // already consumed, or when its handleBackPress returns false. Short-circuiting means
            // handleBackPress is called only if the fragment exists and isBackPressConsumed
            // returns false.
            if ((newsFragment == null || newsFragment.isBackPressConsumed() || !newsFragment.handleBackPress())
                    && presenter != null) {
                presenter.checkLicense();
            }
        }
    }

    @OnClick({R.id.ll_tab_news, R.id.ll_tab_videos, R.id.ll_tab_utilities, R.id.ll_tab_profile})
    public void onClickBottomTab(View view) {
        // Maps each bottom-bar item to its tab number.
        switch (view.getId()) {

            case R.id.ll_tab_news:
                selectTab(1);
                break;
            case R.id.ll_tab_videos:
                selectTab(2);
                break;
            case R.id.ll_tab_utilities:
                selectTab(3);
                break;
            case R.id.ll_tab_profile:
                selectTab(4);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher start on top of an existing task closes this duplicate instance
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        BaseApplication.getInstance().getRepository().fetchRemoteConfig(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The launch intent is processed the same way as a later one, so show_splash and source
        // are read before the splash decision below.
        onNewIntent(getIntent());
        if (showSplash) {
            startSplash();
        } else {
            presenter.onViewReady();
            selectTab(1);
        }
        applyExitTransition();
    }

    private void startSplash() {
        // The splash and its ads run only in DEBUG builds. After 2000 ms a BannerAdLoader is
        // preloaded and kept in interstitialAd for the exit dialog.
        if (BuildFlags.DEBUG) {
            clSplash.setVisibility(View.VISIBLE);
            splashAds = new SplashAdLoader(getActivityContext(), llFakeProgress, this);
            splashAds.start();

            new Handler().postDelayed(() -> {
                interstitialAd = new BannerAdLoader();
                interstitialAd.preloadAd(context, null);
            }, 2000);


        } else {
            // Without a splash the view is marked ready here, but no tab is selected until
            // onInitComplete.
            presenter.onViewReady();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // show_splash is read only when the intent has extras; otherwise the previous value stays.
        if (intent.getExtras() != null) {
            showSplash = intent.getBooleanExtra("show_splash", true);
        }

        if (intent.getStringExtra("source") != null) {
            String data = intent.getStringExtra("source");
            // Integer.valueOf throws NumberFormatException for text that is not an integer. The
            // event carries the raw string, not the parsed number.
            categoryId = Integer.valueOf(data);
            EventBus.getDefault().post(new Event(EventType.GO_TO_CATEGORY_HOME_PAGE, data));
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes lifecycle changes on to the splash loader while one exists.
        if (splashAds != null) {
            splashAds.onStop();
        }

    }

    /**
     * The splash ad itself is run by SplashAdLoader, which hides the splash when it ends. Without a
     * loader (no splash was started) nothing would hide it, so it is hidden here.
     */
    @Override
    public void showSplashAd() {
        if (splashAds == null) {
            hideSplash();
        }
    }

    @Override
    public void hideSplash() {
        if (clSplash != null) {
            clSplash.setVisibility(View.GONE);
        }

    }

    /**
     * Finishes the activity 150 ms after the exit dialog's Yes button.
     */
    private void finishDelayed() {
        new Handler().postDelayed(this::finish, 150);
    }

    /**
     * Binding a listener makes this frame clickable, so taps on it are absorbed and do nothing.
     */
    @OnClick(R.id.fr_empty_ads)
    public void onFakeClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAds != null) {
            splashAds.onResume();
        }
        // Refreshes the news fragment reference on each resume, replacing any value set earlier.
        newsFragment = (BackPressHandler) getSupportFragmentManager().findFragmentById(R.id.fragment_home_news);
    }

    /**
     * Marks the view ready and opens the news tab. When PermissionUtils reports the feature as
     * supported and not yet requested, it starts the request and marks it as requested at once,
     * not when the answer comes. The result callback does nothing.
     */
    @Override
    public void onInitComplete() {
        presenter.onViewReady();

        selectTab(1);


        if (PermissionUtils.isSupported(this) && PermissionUtils.shouldRequest(this)) {
            PermissionUtils.requestPermission(this, (permissions, results) -> {
            });

            PermissionUtils.markRequested(this);

        }
    }

    private void selectTab(int tab) {
        // Example: selectTab(2) from tab 1 first runs resetTabs, which hides the news frame, greys
        // its icon and sends the news fragment a back press. It then shows the videos frame and
        // sets currentTab to 2. On the first call currentTabLayout is null, so resetTabs does
        // nothing.
        if (tab == currentTab) return;

        resetTabs();
        switch (tab) {
            case 1:
                currentTabLayout = flHomeNews;
                ivTabNews.setImageResource(R.drawable.ic_tab_news_active);
                tvTabNews.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

                newsFragment = (BackPressHandler) getSupportFragmentManager().findFragmentById(R.id.fragment_home_news);
                break;
            case 2:
                currentTabLayout = flHomeVideos;
                ivTabVideos.setImageResource(R.drawable.ic_tab_video_active);
                tvTabVideos.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                break;
            case 3:
                currentTabLayout = flHomeUtilities;
                ivTabUtilities.setImageResource(R.drawable.ic_tab_discover_active);
                tvTabUtilities.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                break;
            case 4:
                currentTabLayout = flHomeSettings;
                ivTabProfile.setImageResource(R.drawable.ic_tab_profile_active);
                tvTabProfile.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                break;
        }
        if (currentTabLayout != null) {
            currentTabLayout.setVisibility(View.VISIBLE);
            // currentTab is set only here, after resetTabs has set it to -1.
            currentTab = tab;
        }
    }

    /**
     * Reset all tabs to non selected
     */
    private void resetTabs() {
        if (currentTabLayout != null) {
            currentTabLayout.setVisibility(View.INVISIBLE);

            switch (currentTab) {
                case 1:
                    ivTabNews.setImageResource(R.drawable.ic_tab_news);
                    tvTabNews.setTextColor(ContextCompat.getColor(this, R.color.black_gray));

                    // Leaving the news tab also sends a back press to the news fragment.
                    if (newsFragment != null) {
                        newsFragment.handleBackPress();
                    }
                    break;
                case 2:
                    ivTabVideos.setImageResource(R.drawable.ic_tab_video);
                    tvTabVideos.setTextColor(ContextCompat.getColor(this, R.color.black_gray));
                    break;
                case 3:
                    ivTabUtilities.setImageResource(R.drawable.ic_tab_discover);
                    tvTabUtilities.setTextColor(ContextCompat.getColor(this, R.color.black_gray));
                    break;
                case 4:
                    ivTabProfile.setImageResource(R.drawable.ic_tab_profile);
                    tvTabProfile.setTextColor(ContextCompat.getColor(this, R.color.black_gray));
                    break;
            }
            // Marks no tab as current, so selectTab must set a tab number again afterwards.
            currentTab = -1;
        }
    }

    @Override
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_exit_app);
        View layout = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
        ViewGroup fr_ads_container_exit = layout.findViewById(R.id.fr_ads_container_exit);

        BannerAdLoader adLoader = interstitialAd;
        // The banner preloaded by startSplash goes into the dialog. The ad view is null when no
        // preload was started, as in non-DEBUG builds or within the first 2000 ms.
        AdHelper.attachAdView(fr_ads_container_exit, adLoader != null ? adLoader.getAdView() : null);
        CheckBox cbNever = layout.findViewById(R.id.cb_never_show_again);
        // Checking "never show again" stores false through setShowExitDialog, and unchecking it
        // stores true.
        cbNever.setOnCheckedChangeListener((v, c) ->
                AppContainer.getInstance().getApiService().setShowExitDialog(!c)
        );
        builder.setView(layout);
        builder.setPositiveButton(R.string.action_yes, (dialog, id) -> {
            // Uses the dialog field, which is assigned below before show(), so it is set by the
            // time Yes can be pressed.
            MainActivity.this.dialog.dismiss();
            finishDelayed();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel());
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Lets the fragment register itself; the next onResume, or a switch to tab 1, replaces this
     * value with a fragment-manager lookup.
     */
    public void setNewsFragment(BackPressHandler newsFragment) {
        this.newsFragment = newsFragment;
    }
}
