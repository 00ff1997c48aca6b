package com.obralix.news.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.obralix.lib.LibraryHelper;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.newspaper.R;

/**
 * context is cast to Activity here, so it must be an Activity or checkLicense throws
 * ClassCastException.
 */
public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements MainPresenter<V> {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final Handler handler = new Handler();

    MainPresenterImpl(Context context) {
        super(context);
    }

    // Polls until the dialog is dismissed, then finishes the activity if requested
    private void scheduleFinish() {
        handler.postDelayed(finishRunnable, 100);
    }

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (LibraryHelper.isDialogDismissed()) {
                handler.removeCallbacks(finishRunnable);
                if (LibraryHelper.shouldFinishActivity()) {
                    ((Activity) context).finish();
                }
                // Both flags are reset so the next dialog starts from a clean state.
                LibraryHelper.setDialogDismissed(false);
                LibraryHelper.setShouldFinishActivity(false);
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public void checkLicense() {
        Context popupContext = context;
        final boolean shouldShowPopup = LibraryHelper.showRegistrationDialog(
                popupContext, 1, "contact@publisher.example", popupContext.getString(R.string.app_name));
        // With a popup shown, finishing waits for its dismissal, checked every 100 ms; otherwise
        // the activity finishes now unless the exit dialog is enabled.
        if (shouldShowPopup) {
            scheduleFinish();
        } else {
            if (AppContainer.getInstance().getApiService().isShowExitDialog()) {
                // With the exit dialog enabled but no view attached, nothing happens and the activity
                // stays open.
                if (getView() != null) {
                    getView().onLicenseRequired();
                }
            } else {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void onViewReady() {
        if (getView() != null) {
            getView().showSplashAd();
        }
    }

    @Override
    public void detach() {
        super.detach();
        disposables.dispose();
    }
}
