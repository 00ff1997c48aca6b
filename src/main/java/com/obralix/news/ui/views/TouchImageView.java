/*
 * The view draws through displayMatrix, which is always rebuilt as baseMatrix followed by
 * zoomMatrix. fitImage recomputes baseMatrix whenever the drawable or the size changes, while
 * zoomMatrix collects the gestures. Touches go first to the scale detector and, when no pinch is
 * running, to the gesture detector for drags, taps and double taps. Every change to zoomMatrix
 * ends in applyMatrix, which clamps the pan and hands the matrix to the view. The zoom is read
 * back from zoomMatrix's x scale, so that matrix holds only an even scale plus a translation.
 */
package com.obralix.news.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoomable image for the full-screen gallery. The image is first fitted into the view and
 * centred; pinching zooms between 1x and 4x around the fingers, a double tap toggles between 1x
 * and 2.5x at the tapped point, and a zoomed image can be dragged but never past its edges. A
 * single tap and a long press are reported through the usual click and long-click listeners.
 *
 * <p>While the image is zoomed and not at the edge in the swipe direction,
 * {@link #canScrollHorizontally(int)} answers true, so a ViewPager lets the drag pan the image
 * instead of turning the page.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    /**
     * A double tap goes from 1x straight to 2.5x; zoomBy clamps it into 1 to 4 like any pinch.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    /**
     * Fits the drawable into the view (like FIT_CENTER).
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan on top of the fitted image.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Scratch matrix shared by applyMatrix and imageBounds; it holds baseMatrix then zoomMatrix
     * and is the one passed to setImageMatrix.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Reused by imageBounds and returned from it, so each call overwrites what the previous caller
     * got.
     */
    private final RectF bounds = new RectF();
    /**
     * Scratch array for Matrix.getValues in getZoom.
     */
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The MATRIX scale type is what makes ImageView draw with the matrix given to
        // setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scrolls, taps and
                // long presses for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the image already fits, so a drag does nothing here and
                // canScrollHorizontally leaves it to the pager.
                if (getZoom() > MIN_ZOOM) {
                    // distanceX is the old position minus the new one, so it is negated to move
                    // the image with the finger.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so a double tap
                // never also fires a click.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x, from a pinch or a double tap, is undone by a double tap.
                if (getZoom() > MIN_ZOOM) {
                    resetZoom();
                } else {
                    // The tapped point is the scale focus, so it stays under the finger while the
                    // image grows.
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * The zoom is this view's own; other scale types are ignored.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable starts fitted with no zoom, since fitImage resets both matrices.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On a resize the zoom is dropped and the image is fitted to the new size.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, so it can notice a second finger at any time.
        scaleDetector.onTouchEvent(event);
        // While pinching, the gesture detector is skipped, so the fingers' movement is not also
        // taken as a drag or tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // A pinch must not be taken over by a parent that scrolls (the gallery's pager).
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The event is always consumed; clicks come only from the gesture listener above.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!hasSizedDrawable() || getZoom() <= MIN_ZOOM) {
            return false;
        }
        RectF rect = imageBounds();
        if (direction < 0) {
            // A half-pixel margin: an edge left at -0.3 by rounding counts as reached, so the
            // pager can turn the page.
            return rect.left < -0.5f;
        }
        return rect.right > getWidth() + 0.5f;
    }

    /**
     * The current zoom relative to the fitted image (1 = fitted).
     */
    private float getZoom() {
        zoomMatrix.getValues(values);
        // MSCALE_X alone is enough because zoomBy scales x and y by the same factor and
        // translations leave it unchanged.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        // At 3x a pinch factor of 2 would reach 6x; target is clamped to 4, applied is 4 / 3 ≈
        // 1.33, and the zoom ends at exactly 4x.
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        // zoom is never below 1, since every change goes through this clamp or a reset, so the
        // division is always defined.
        float applied = target / zoom;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    private void resetZoom() {
        zoomMatrix.reset();
        applyMatrix();
    }

    private void fitImage() {
        if (baseMatrix == null) {
            // Called from the super constructor, before this view's fields exist.
            return;
        }
        Drawable drawable = getDrawable();
        // Sizes without padding, the area the image is fitted into.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        zoomMatrix.reset();
        // Without a sized drawable or before layout, baseMatrix stays the identity and the image
        // is drawn at its own size.
        if (hasSizedDrawable() && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF destination = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio: a 2000×1000 image in a 1000×1000 area is scaled by
            // 0.5 to 1000×500 and placed 250 px from the top.
            baseMatrix.setRectToRect(source, destination, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the image on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at its edges. Then shows the result.
     */
    private void applyMatrix() {
        if (hasSizedDrawable()) {
            RectF rect = imageBounds();
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            // With a width of 1000 and an image 800 wide at left 50: dx = 100 - 50 = 50, so the
            // image ends up at 100 to 900.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into zoomMatrix itself, so the next gesture starts from the
            // clamped position.
            zoomMatrix.postTranslate(dx, dy);
        }
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(zoomMatrix);
        setImageMatrix(displayMatrix);
    }

    /**
     * Whether there is a drawable with a size (a plain colour has none and just fills the view).
     */
    private boolean hasSizedDrawable() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    /**
     * Where the drawable is drawn, in view coordinates without padding.
     */
    private RectF imageBounds() {
        // Callers check hasSizedDrawable first, since a null drawable would fail at
        // getIntrinsicWidth.
        Drawable drawable = getDrawable();
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(zoomMatrix);
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        displayMatrix.mapRect(bounds);
        return bounds;
    }
}
