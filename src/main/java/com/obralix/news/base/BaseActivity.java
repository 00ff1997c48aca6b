/*
 * Base screen for the app's activities. On creation it applies an enter animation, builds a
 * loading dialog and attaches a presenter from the subclass's createPresenter. On destroy it
 * dismisses the dialogs and detaches that presenter. Lifecycle callbacks are forwarded to a
 * LifecycleDispatcher when one is set, and onResume puts a banner into the subclass's ad
 * container. Ad loaders live in static AdHolder fields, so every activity and fragment shares
 * them, and each is created the first time it is needed.
 */
package com.obralix.news.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obralix.news.BuildFlags;
import com.obralix.news.base.lifecycle.LifecycleDispatcher;
import com.obralix.news.base.lifecycle.LifecycleEvent;
import com.obralix.news.util.CommonUtils;
import com.obralix.news.base2.AdHolder;
import com.obralix.news.base2.BannerAdLoader;
import com.obralix.news.base2.NativeAdLoader;
import com.obralix.newspaper.R;

import com.afollestad.materialdialogs.MaterialDialog;
import common.utils.Logger;
import common.utils.NetworkUtils;

/**
 * P is the presenter type subclasses see; the result of createPresenter is cast to it.
 */
public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements BaseView {

    private MaterialDialog progressDialog;
    private MaterialDialog loadingDialog;
    protected P presenter;
    /**
     * Set to this in onCreate, so it is null before then, and checkInternetConnection needs it
     * set.
     */
    protected Context context;

    private LifecycleDispatcher lifecycleDispatcher;

    /**
     * Called inside super.onCreate, before any code a subclass runs after its own super.onCreate
     * call, so it must not depend on views the subclass sets up later.
     */
    protected abstract BasePresenter createPresenter();

    /**
     * Read on every onResume; a null return skips both loading and hiding.
     */
    protected abstract ViewGroup getAdContainer();

    private void initLoadingDialog() {
        loadingDialog = CommonUtils.createOkDialog(this);
    }

    /**
     * A null result or any exception leaves presenter null, so subclasses must null-check it.
     * Exceptions go to Logger.log and are not rethrown. The cast to P is unchecked, so a presenter of
     * the wrong type fails only where it is used as P.
     */
    private void attachPresenter() {
        try {
            BasePresenter presenterTemp = createPresenter();
            if (presenterTemp != null) {
                presenterTemp.attachView(this);
                this.presenter = (P) presenterTemp;
            }
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * When NetworkUtils.isConnected(context) is false, shows lbl_try_again and returns false.
     */
    public boolean checkInternetConnection() {
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return false;
        }
        return true;
    }

    /**
     * Loads only when BuildFlags.DEBUG is true; otherwise the container is hidden with GONE. The
     * loader is created once and then reused through AdHolder.bannerLoader.
     */
    public void showBannerAd(ViewGroup viewGroup) {
        if (BuildFlags.DEBUG && viewGroup != null) {
            if (AdHolder.bannerLoader == null) {
                AdHolder.bannerLoader = new BannerAdLoader();
            }
            AdHolder.bannerLoader.loadBanner(getApplicationContext(), viewGroup);
        } else if(viewGroup!=null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as showBannerAd, but goes through AdHolder.preloadLoader and
     * loadLargeBanner.
     */
    public void showNativeAd(ViewGroup viewGroup) {
        if (BuildFlags.DEBUG && viewGroup != null) {
            if (AdHolder.preloadLoader == null) {
                AdHolder.preloadLoader = new BannerAdLoader();
            }
            AdHolder.preloadLoader.loadLargeBanner(getApplicationContext(), viewGroup);
        } else if(viewGroup!=null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * On ACTION_DOWN, if the raw touch point lies outside the focused EditText's global visible
     * rectangle, this clears focus and hides the keyboard before normal dispatch. For example, a
     * field spanning y 100 to 200 and a tap at y 600 closes the keyboard. An exception is printed
     * and the event is reported as not consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        v.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        applyExitTransition();
        initLoadingDialog();
        attachPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before their references are dropped. Detaching clears the
        // presenter's view and disposes its subscriptions before the activity is torn down.
        dismissProgressDialog();
        dismissLoadingDialog();
        loadingDialog = null;
        progressDialog = null;
        if (presenter != null) {
            presenter.detach();
        }
        notifyLifecycle(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        notifyLifecycle(LifecycleEvent.ON_PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyLifecycle(LifecycleEvent.ON_RESUME);
        // Runs on every resume, so the banner is loaded again each time the activity returns to
        // the foreground.
        showBannerAd(getAdContainer());
    }

    @Override
    protected void onStart() {
        super.onStart();
        notifyLifecycle(LifecycleEvent.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();
        notifyLifecycle(LifecycleEvent.ON_STOP);
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * Skipped below API 21; otherwise it applies anim_slide_in_from_right and anim_fade_out as the
     * pending transition.
     */
    @TargetApi(21)
    private void applyExitTransition() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_fade_out);
    }

    /**
     * Does nothing unless BuildFlags.DEBUG is true. The native loader in AdHolder is shared with
     * BaseFragment, which can hide the promotion again.
     */
    public void showPromotionView(View buttonExit) {
        if (BuildFlags.DEBUG) {
            if (AdHolder.nativeLoader == null) {
                AdHolder.nativeLoader = new NativeAdLoader();
            }
            AdHolder.nativeLoader.showPromotion(getApplicationContext(), buttonExit);
        }
    }

    /**
     * A no-op while lifecycleDispatcher is null.
     */
    private void notifyLifecycle(LifecycleEvent event) {
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.dispatchEvent(event);
        }
    }
    /**
     * Shows the keyboard for whatever view currently has focus, using SHOW_IMPLICIT, then switches
     * the window to pan mode so the focused field stays visible above the keyboard.
     */
    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
