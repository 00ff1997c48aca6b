/*
 * Runs the settings screen. Three switches control push notifications, video autoplay and
 * automatic images, all stored in the shared ApiService from AppContainer. Rows open saved or
 * recent news in NewsPersonalActivity, and others handle feedback mail, store rating, sharing and
 * a promotion. Views are bound through ButterKnife in onCreateView, and onViewCreated then syncs
 * the switches, so setupSwitches depends on that binding having run. Each setting can change
 * through its switch or through a tap on its row; both paths write to ApiService, and the switch
 * listener keeps the stored value equal to the visible state.
 */
package com.obralix.news.ui.personal;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.util.CommonUtils;
import com.obralix.news.util.PermissionUtils;
import com.obralix.newspaper.R;

import common.utils.Logger;

public class PersonalFragment extends BaseFragment<PersonalPresenter> implements PersonalView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_notification)
    Switch mSwitchNotification;
    @BindView(R.id.switch_play_video)
    Switch mSwitchPlayVideo;
    @BindView(R.id.switch_show_image)
    Switch mSwitchShowImage;
    @BindView(R.id.ln_recent)
    LinearLayout mLnRecent;
    @BindView(R.id.ln_bookmark)
    LinearLayout mLnBookmark;
    @BindView(R.id.ln_ads)
    LinearLayout llAds;
    @BindView(R.id.ln_enable_background_service)
    LinearLayout llEnableBackgroundService;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tv_auto_play)
    TextView mTvAutoPlay;
    @BindView(R.id.tv_show_image)
    TextView mTvShowImage;
    @BindView(R.id.tv_rate_app)
    TextView mTvRateApp;
    @BindView(R.id.tv_share_app)
    TextView mTvShareApp;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected BasePresenter createPresenter() {
        // PersonalPresenterImpl takes only the context and adds no behaviour of its own.
        return new PersonalPresenterImpl<>(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, view);

        // The bound toolbar becomes the host activity's action bar.
        getParentActivity().setSupportActionBar(toolbar);

        // Joins the app name, the version label and the installed version name with single spaces;
        // the text is built by concatenation, which is why the SetTextI18n lint warning is
        // suppressed.
        tvAppVersion.setText(getString(R.string.app_name) + " " + getString(R.string.lbl_version) + " " + CommonUtils.getAppVersionName(context));

        showPromotionView(llAds);

        // The background service row is only offered while push notifications are on
        if (PermissionUtils.isBackgroundPermissionRequired(getActivity())
                && AppContainer.getInstance().getApiService().isPushNotification()) {
            // Decided once each time the view is created; toggling push notifications on this
            // screen does not re-run this check until the view is rebuilt.
            llEnableBackgroundService.setVisibility(View.VISIBLE);
        } else {
            llEnableBackgroundService.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSwitches();
        attachPresenter();
    }

    @OnClick({R.id.ln_push_notification, R.id.ln_auto_play_video, R.id.ln_auto_show_image, R.id.ln_recent,
            R.id.ln_bookmark, R.id.ln_enable_background_service})
    public void onClickPersonal(View v) {
        // Six rows share this handler and are told apart by view id; any other id falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.ln_auto_play_video:
                // A row tap flips the stored setting. setupSwitches has already attached a change
                // listener, so setChecked here also fires it and writes the same value a second
                // time. Both writes agree, so the order of the two calls does not matter.
                if (AppContainer.getInstance().getApiService().isAutoPlayVideo()) {
                    mSwitchPlayVideo.setChecked(false);
                    AppContainer.getInstance().getApiService().setAutoPlayVideo(false);
                } else {
                    AppContainer.getInstance().getApiService().setAutoPlayVideo(true);
                    mSwitchPlayVideo.setChecked(true);
                }
                break;
            case R.id.ln_auto_show_image:
                if (AppContainer.getInstance().getApiService().isAutoShowImage()) {
                    AppContainer.getInstance().getApiService().setAutoShowImage(false);
                    mSwitchShowImage.setChecked(false);
                } else {
                    AppContainer.getInstance().getApiService().setAutoShowImage(true);
                    mSwitchShowImage.setChecked(true);
                }
                break;
            case R.id.ln_bookmark:
                Intent bookMark = new Intent(getActivity(), NewsPersonalActivity.class);
                // 1 makes NewsPersonalActivity show saved news; the recent row sends 2, which that
                // activity treats as history.
                bookMark.putExtra("personal", 1);
                startActivity(bookMark);
                break;
            case R.id.ln_recent:
                Intent intent = new Intent(getActivity(), NewsPersonalActivity.class);
                intent.putExtra("personal", 2);
                startActivity(intent);
                break;
            case R.id.ln_enable_background_service:
                // The result of the request is not used here
                PermissionUtils.requestBackgroundPermission(getActivity(), (permission, grantResults) -> {
                });
                break;
            case R.id.ln_push_notification:
                // Same flip as the autoplay row, applied to push notifications.
                if (AppContainer.getInstance().getApiService().isPushNotification()) {
                    AppContainer.getInstance().getApiService().setPushNotification(false);
                    mSwitchNotification.setChecked(false);
                } else {
                    AppContainer.getInstance().getApiService().setPushNotification(true);
                    mSwitchNotification.setChecked(true);
                }
                break;
        }
    }

    @OnClick(R.id.ln_report)
    public void onClickReport() {
        try {
            // A mailto view intent with a fixed subject and an empty body. With no mail app
            // installed, startActivity throws ActivityNotFoundException, which is logged instead
            // of ending the app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@support.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Báo cáo vấn đề cho ứng dụng Tin tức");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Logger.logException(ex);
        }
    }


    @OnClick(R.id.ln_rate)
    public void onClickRate() {
        final String appPackageName = context.getPackageName();
        try {
            // Tries the store app's market scheme first, and opens the web store page when no
            // activity handles that scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    @OnClick(R.id.ln_share)
    public void onClickShare() {
        String appPackageName = context.getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Shares a plain-text store link for this package through a system chooser titled "Share".
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appPackageName);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @OnClick(R.id.ln_more_app)
    public void onClickMoreApp() {
        // Opens the same store page as onClickRate, built from this app's own package name.
        final String appPackageName = context.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @OnClick(R.id.ln_ads)
    public void onClickAds() {
        // Tapping the promotion row hides the view that showPromotionView set up in onCreateView.
        dismissPromotionView();
    }

    private void setupSwitches() {
        // Each listener is attached before the initial setChecked. That call fires the listener
        // only if the stored value differs from the layout's default, and then it writes back the
        // value just read.
        mSwitchNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppContainer.getInstance().getApiService().setPushNotification(true);
            } else {
                AppContainer.getInstance().getApiService().setPushNotification(false);
            }
        });
        mSwitchNotification.setChecked(AppContainer.getInstance().getApiService().isPushNotification());

        mSwitchPlayVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppContainer.getInstance().getApiService().setAutoPlayVideo(true);
            } else {
                AppContainer.getInstance().getApiService().setAutoPlayVideo(false);
            }
        });
        mSwitchPlayVideo.setChecked(AppContainer.getInstance().getApiService().isAutoPlayVideo());

        mSwitchShowImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppContainer.getInstance().getApiService().setAutoShowImage(true);
            } else {
                AppContainer.getInstance().getApiService().setAutoShowImage(false);
            }
        });
        mSwitchShowImage.setChecked(AppContainer.getInstance().getApiService().isAutoShowImage());
    }

    private void attachPresenter() {
        // Marks the text rows as selected; a TextView uses the selected state to run marquee
        // scrolling when its layout enables it.
        mTvHistory.setSelected(true);
        mTvAutoPlay.setSelected(true);
        mTvShowImage.setSelected(true);
        mTvRateApp.setSelected(true);
        mTvShareApp.setSelected(true);

    }
}
