/*
 * Runs two parts on one main-thread Handler: the tick runnable advances the progress every 50 ms,
 * and the ad listener records whether the interstitial has answered, retries the next unit on
 * failure and ends or resumes the splash when the ad closes. finish is the single end point and
 * runs at most once. stopped, finished and showingAd each halt the tick; onResume and onAdClosed
 * post it again. The hosting screen calls the constructor, start once, then the lifecycle and
 * back-press methods.
 */
package com.obralix.news.base2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.obralix.news.BuildFlags;

import common.utils.Logger;

/**
 * Runs the splash: a fake progress fills while an interstitial ad is requested. When the progress
 * is full the ad is shown if it has loaded, and the splash ends (onInitComplete, then hideSplash)
 * when the ad is closed, or at once when there is no ad. The progress fills in about 2.5 s while
 * the ad is still pending, and faster once the ad has answered. While the activity is stopped the
 * progress waits.
 */
public class SplashAdLoader implements AdUnitIds {

    /**
     * Implemented by the screen that hosts the splash.
     */
    public interface SplashAdListener {
        void hideSplash();

        void onInitComplete();

        void showExitDialog();
    }

    private static final long TICK_MS = 50;
    /**
     * While waiting, 2 points per 50 ms tick reach 100 after 50 ticks, about 2.5 s; once answered,
     * 10 points per tick need at most 10 ticks, 0.5 s.
     */
    private static final int STEP_WAITING = 2;
    private static final int STEP_ANSWERED = 10;

    private final Context context;
    private final View fakeProgress;
    private final ProgressBar progressBar;
    private final SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private InterstitialAd interstitialAd;
    private int adIndex = 0;
    private int progress = 0;
    /**
     * Set once the ad has loaded, every unit has failed or no ad is requested; it only switches
     * the tick to the larger step.
     */
    private boolean adAnswered = false;
    /**
     * True from show() until onAdClosed; the tick does nothing meanwhile, so the progress holds
     * still under the ad.
     */
    private boolean showingAd = false;
    /**
     * Marks an ad shown from onExitRequested, whose close leads to the exit dialog instead of
     * finish.
     */
    private boolean exitAfterAd = false;
    private boolean stopped = false;
    /**
     * Set only by finish; afterwards the tick stays idle and a failure no longer requests another
     * unit.
     */
    private boolean finished = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A halted tick does not post itself again; onResume or onAdClosed does that.
            if (stopped || finished || showingAd) {
                return;
            }
            // Capped at 100: at 96 with the ad answered the step gives 106, clamped to 100, which
            // ends the fill.
            progress = Math.min(100, progress + (adAnswered ? STEP_ANSWERED : STEP_WAITING));
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
            if (progress >= 100) {
                // No further tick is posted after 100, so onProgressFull runs once per fill.
                onProgressFull();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Logger.logError("Splash ad failed to load - Code: " + errorCode);
            // The next unit id is tried while the splash still runs; after the last one the ad has
            // answered for good.
            adIndex++;
            // With two ids: the first failure moves to index 1 and loads it; the second makes
            // adIndex 2, out of range, so adAnswered is set instead.
            if (adIndex < interstitialIds.length && !finished) {
                loadAd();
            } else {
                adAnswered = true;
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            adAnswered = true;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            showingAd = false;
            if (exitAfterAd) {
                exitAfterAd = false;
                // The tick was halted while the ad covered the splash; posting it again lets the
                // progress continue if the splash still runs.
                if (!stopped && !finished) {
                    handler.removeCallbacks(tick);
                    handler.postDelayed(tick, TICK_MS);
                }
                listener.showExitDialog();
            } else {
                // An ad shown when the progress was full ends the splash once it is closed.
                finish();
            }
        }
    };

    public SplashAdLoader(Context context, View fakeProgress, SplashAdListener listener) {
        this.context = context;
        this.fakeProgress = fakeProgress;
        // The bar may be the given view itself or any view nested inside it; if none is found,
        // progress is still counted but not drawn.
        this.progressBar = findProgressBar(fakeProgress);
        this.listener = listener;
    }

    /**
     * Shows the fake progress and requests the ad. Called once.
     */
    public void start() {
        progress = 0;
        if (progressBar != null) {
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }
        if (fakeProgress != null) {
            fakeProgress.setVisibility(View.VISIBLE);
        }
        // The ad is requested before the first tick, so it has the whole fill time to answer.
        loadAd();
        handler.postDelayed(tick, TICK_MS);
    }

    public void onStop() {
        stopped = true;
        handler.removeCallbacks(tick);
    }

    public void onResume() {
        // Only a real stop is undone, so onResume without an earlier onStop posts no extra tick.
        if (stopped) {
            stopped = false;
            if (!finished && !showingAd) {
                // Removing first keeps a single pending tick, so the progress never advances twice
                // per interval.
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, TICK_MS);
            }
        }
    }

    /**
     * Back pressed to leave the app: a loaded ad is shown first, and the exit dialog follows when
     * it is closed; without one the exit dialog is shown at once.
     */
    public void onExitRequested() {
        // interstitialAd is still null before loadAd created one, and showingAd keeps a second
        // show from starting while an ad is up.
        if (!showingAd && interstitialAd != null && interstitialAd.isLoaded()) {
            exitAfterAd = true;
            showingAd = true;
            interstitialAd.show();
        } else {
            listener.showExitDialog();
        }
    }

    private void loadAd() {
        // When no ad is requested, it counts as answered at once, so the progress fills at the
        // fast rate and finishes without an ad.
        if (!BuildFlags.DEBUG || context == null) {
            adAnswered = true;
            return;
        }
        // Each call replaces interstitialAd, so only the most recent unit's ad can be shown.
        interstitialAd = AdHelper.createInterstitialAd(context, interstitialIds[adIndex], adListener);
    }

    private void onProgressFull() {
        // An ad that is still loading at this point is not waited for; the splash ends without it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            showingAd = true;
            interstitialAd.show();
        } else {
            finish();
        }
    }

    private void finish() {
        // Both onProgressFull and onAdClosed lead here; the guard keeps the listener calls to one.
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(tick);
        if (fakeProgress != null) {
            fakeProgress.setVisibility(View.GONE);
        }
        listener.onInitComplete();
        listener.hideSplash();
    }

    /**
     * Depth-first search that returns the first ProgressBar in child order.
     */
    private static ProgressBar findProgressBar(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar bar = findProgressBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }
}
