/*
 * Manages a single banner AdView across holders: showPromotion attaches the kept view to a new
 * holder or starts a load, hidePromotion detaches it but keeps it, and a listener made for each
 * created view reacts to its load result. adIndex picks the unit from nativeIds and failCount
 * limits how many units are tried in a row after failures. These two, together with adView and
 * container, are shared between the loader and its listener.
 */
package com.obralix.news.base2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.obralix.news.BuildFlags;

import common.utils.Logger;

/**
 * Shows a promotion ad inside a holder view. Keeps one ad view, which later calls move into the
 * new holder instead of loading again. A failed load drops the view and tries the next native
 * unit id, at most once per id in a row.
 */
public class NativeAdLoader implements AdUnitIds {

    private AdView adView;
    private ViewGroup container;
    /**
     * Index into nativeIds of the unit to load next; load brings it back to 0 when it is past the
     * end.
     */
    private int adIndex = 0;
    /**
     * Failures since the last success; once it reaches nativeIds.length - 1, the next failure
     * resets both counters and stops retrying.
     */
    private int failCount = 0;

    /**
     * The holder must be a ViewGroup; any other view, or a null context, does nothing.
     */
    public void showPromotion(Context context, View holder) {
        if (context == null || !(holder instanceof ViewGroup)) return;
        if (!BuildFlags.DEBUG) return;
        // The holder is remembered before any load, so load and a later retry attach the new view
        // to the newest holder.
        container = (ViewGroup) holder;
        if (adView != null) {
            AdHelper.attachAdView(container, adView);
            return;
        }
        load(context.getApplicationContext());
    }

    /**
     * Takes the ad view out of its holder; it is kept for the next showPromotion.
     */
    public void hidePromotion() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clearing the holder also stops a failed load from retrying, since the listener reloads
        // only while a holder is set.
        container = null;
    }

    private void load(final Context context) {
        // Keeps the index inside nativeIds, whatever earlier failures left in it.
        if (adIndex >= nativeIds.length) adIndex = 0;
        PromotionListener listener = new PromotionListener(context);
        adView = AdHelper.createAdView(context, nativeIds[adIndex], listener);
        // Ties the listener to this view, so its callbacks can tell whether the view is still the
        // current one.
        listener.view = adView;
        if (container != null) {
            AdHelper.attachAdView(container, adView);
        }
    }

    private class PromotionListener extends AdListener {
        private final Context context;
        AdView view;

        PromotionListener(Context context) {
            this.context = context;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Logger.logError("Promotion ad failed to load - Code: " + errorCode);
            // A listener of a view that was already replaced has nothing left to do.
            if (view != adView) return;
            if (adView != null) {
                adView.setVisibility(View.GONE);
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView = null;
            }
            // With three ids: failures at index 0 and 1 raise failCount to 1 and 2 and load the
            // next unit; the failure at index 2 finds 2 < 2 false, resets both to 0 and loads
            // nothing.
            if (failCount < nativeIds.length - 1) {
                failCount++;
                adIndex++;
                if (container != null) {
                    load(context);
                }
            } else {
                failCount = 0;
                adIndex = 0;
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Any success ends the failure streak, so a later failure starts a fresh round through
            // the units.
            failCount = 0;
            if (view != adView || adView == null) return;
            adView.setVisibility(View.VISIBLE);
            // The holder is made visible only when the view is actually inside it; a view that
            // hidePromotion detached leaves its old holder untouched.
            if (container != null && adView.getParent() == container) {
                container.setVisibility(View.VISIBLE);
            }
        }
    }
}
