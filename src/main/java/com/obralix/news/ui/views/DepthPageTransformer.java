/*
 * ViewPager calls transformPage for each attached page on every scroll step, with 0 for the
 * centred page, -1 for one page to the left and 1 for one page to the right. The method sets
 * alpha, translation and scale from that number alone.
 */
package com.obralix.news.ui.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page animation for the full-screen gallery: the page leaving to the left slides away as usual,
 * while the page coming from the right stays in place behind it, fading in and growing from 75% to
 * full size, so the pages seem to lie on top of each other.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            // Off screen on either side.
            page.setAlpha(0f);
            return;
        }
        if (position <= 0f) {
            // The current page, or the one sliding out to the left: plain slide.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            return;
        }
        // The page coming in from the right: cancel the slide, fade and scale instead.
        float visible = 1f - position;
        page.setAlpha(visible);
        page.setTranslationX(-position * page.getWidth());
        float scale = MIN_SCALE + (1f - MIN_SCALE) * visible;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
