/*
 * Static view helpers for theme colours, dp conversion, delayed press feedback, and fade, scale
 * and rotation animations, plus drawable rotation and bitmap conversion. Each animation helper
 * cancels or replaces the property animator on the view before starting its own, so calls made one
 * after another do not pile up. The hiding helpers set visibility to GONE, or remove the view,
 * only from the animation's end action. Durations come from integer resources.
 */
package com.obralix.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.obralix.newspaper.R;

public class ViewUtils {

    /**
     * On API 21 and later this reads the framework colorAccent attribute; before that it looks up
     * the app's own attribute of the same name. The resolved data from the current theme is the
     * colour int.
     */
    public static int getAccentColor(Context context) {
        int res = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            res = android.R.attr.colorAccent;
        } else {
            res = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
        }
        TypedValue typedValue = new TypedValue();
        // The true flag follows references, so a colour defined as a reference to a resource still
        // resolves to its colour value.
        context.getTheme().resolveAttribute(res, typedValue, true);
        return typedValue.data;
    }

    public static int getPrimaryColor(Context context) {
        int res = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            res = android.R.attr.colorPrimary;
        } else {
            res = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(res, typedValue, true);
        return typedValue.data;
    }

    /**
     * Shows the pressed state for one tap timeout, then clears it and fires the click, so the user
     * sees feedback before the click handler runs.
     */
    public static void pressWithDelayedClick(final View view) {
        view.setPressed(true);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setPressed(false);
                view.performClick();
            }
        }, ViewConfiguration.getTapTimeout());
    }

    public static int dpToPx(Context context, float valueInDp) {
        // Rounds the converted value to the nearest pixel. For example, 16 dp at density 2.0 gives
        // 32 px, and 10.3 dp at density 1.5 gives 15.45, rounded to 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, context.getResources().getDisplayMetrics()));
    }

    public static void fadeOut(final View view) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        // Cancels any running property animation, so its end action or alpha target cannot
        // override the reset below.
        animation.cancel();

        // Always starts from fully opaque and visible, even if the view was hidden or half faded.
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
        animation = ViewCompat.animate(view);
        animation.alpha(0f);
        animation.withLayer();
        animation.setDuration(view.getContext().getResources().getInteger(R.integer.sd_close_animation_duration));
        animation.setInterpolator(new FastOutSlowInInterpolator());
        // The view becomes GONE only when the fade finishes; a cancelled fade leaves it visible
        // and transparent.
        animation.withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
        animation.start();
    }

    public static void fadeIn(final View view) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.cancel();

        // Starts from fully transparent, so the fade always covers the full 0 to 1 range.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        animation = ViewCompat.animate(view);
        animation.alpha(1f);
        animation.withLayer();
        animation.setDuration(view.getContext().getResources().getInteger(R.integer.sd_open_animation_duration));
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.start();
    }

    /**
     * Uses a view Animation loaded from resources, not the property animator, with the start
     * offset acting as the delay. The view stays visible until the animation ends.
     */
    public static void animateOutWithDelay(final View view, long delay) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.cancel();

        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.sd_scale_fade_and_translate_out);
        anim.setStartOffset(delay);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    public static void animateInWithDelay(final View view, long delay) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.cancel();

        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.sd_scale_fade_and_translate_in);
        anim.setStartOffset(delay);
        view.startAnimation(anim);
    }

    /**
     * Rotates to an absolute angle. A duration of 0 makes the rotation jump there at once; this
     * method does not cancel an earlier animation first.
     */
    public static void animateRotation(View view, float angle, boolean animation) {
        ViewPropertyAnimatorCompat vpa = ViewCompat.animate(view);

        vpa.rotation(angle);
        vpa.withLayer();
        vpa.setDuration(animation ? view.getContext().getResources().getInteger(R.integer.sd_rotate_animation_duration) : 0);
        vpa.setInterpolator(new FastOutSlowInInterpolator());
        vpa.start();
    }

    /**
     * Fades from the view's current alpha to 0. When remove is true, the view is then detached
     * from its parent; otherwise it is set to GONE.
     */
    public static void fadeOutAndHide(final View view, final boolean remove) {
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        animation.cancel();

        animation = ViewCompat.animate(view);
        animation.alpha(0f);
        animation.withLayer();
        animation.setDuration(view.getContext().getResources().getInteger(R.integer.sd_close_animation_duration));
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.withEndAction(new Runnable() {
            @Override
            public void run() {
                if (remove) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    // The view may already have been detached while the fade ran, so a missing
                    // parent is skipped.
                    if (parent != null) {
                        parent.removeView(view);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animation.start();
    }

    public static void resetRotation(View view, boolean animation) {
        ViewPropertyAnimatorCompat vpa = ViewCompat.animate(view);

        vpa.rotation(0f);
        vpa.withLayer();
        vpa.setDuration(animation ? view.getContext().getResources().getInteger(R.integer.sd_rotate_animation_duration) : 0);
        vpa.setInterpolator(new FastOutSlowInInterpolator());
        vpa.start();
    }

    public static Drawable rotateDrawable(final Drawable drawable, final float degrees) {
        // A zero angle returns the same drawable object, not a wrapper.
        if (degrees == 0.0f) {
            return drawable;
        }

        Drawable[] layers = new Drawable[1];
        layers[0] = drawable;

        return new LayerDrawable(layers) {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                // Rotates around the drawable's intrinsic centre. The save and restore pair keeps
                // the rotation from affecting later drawing on the same canvas.
                canvas.rotate(degrees, drawable.getIntrinsicWidth() / 2f,
                        drawable.getIntrinsicHeight() / 2f);
                super.draw(canvas);
                canvas.restore();
            }
        };
    }

    /**
     * Returns null for null input. A BitmapDrawable that holds a bitmap returns that same bitmap
     * object. Anything else is drawn into a new ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables that report no intrinsic size, with a width or height of 0 or less, are drawn
        // into a 1 by 1 bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            bitmap = Bitmap.createBitmap(1, 1,
                    Bitmap.Config.ARGB_8888); // Single pixel bitmap.
        else bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Changes the bounds of the passed drawable itself so that it fills the new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
