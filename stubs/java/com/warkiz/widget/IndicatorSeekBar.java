package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for IndicatorSeekBar's {@code IndicatorSeekBar} (not served here): a plain horizontal
 * seek bar (track, progress and thumb, no indicator bubble) with the members the app calls:
 * {@link #setOnSeekChangeListener(OnSeekChangeListener)}, {@link #getProgress()} (rounded to a whole number) and
 * {@link #setProgress(float)} (kept within min and max).
 *
 * <p>The range is 0 to 100 as in IndicatorSeekBar, or what the layout gives with the framework
 * attributes {@code android:min}, {@code android:max} and {@code android:progress} (the library's
 * own isb_* attributes are not declared here). A touch reports onStartTrackingTouch, then onSeeking
 * for each whole-number change while dragging, then onStopTrackingTouch when lifted.
 */
public class IndicatorSeekBar extends View {

    /** android.R.attr.max, progress and min, in ascending order as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.max, android.R.attr.progress, android.R.attr.min};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0f;
    private float max = 100f;
    private float progress;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            max = a.getInt(0, 100);
            progress = a.getInt(1, 0);
            min = a.getInt(2, 0);
            a.recycle();
        }
        if (max < min) {
            max = min;
        }
        progress = clamp(progress);
        // Colours and widths are fixed here: progress and thumb use the theme's colorAccent (or
        // this blue) and the track is light grey. IndicatorSeekBar takes these from its
        // isb_track_progress_color, isb_thumb_color, isb_track_background_color and size
        // attributes.
        int accent = 0xFF2196F3;
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            accent = value.data;
        }
        progressPaint.setColor(accent);
        progressPaint.setStrokeWidth(3 * density);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        setFocusable(true);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        int before = getProgress();
        this.progress = clamp(progress);
        invalidate();
        if (getProgress() != before) {
            notifySeeking(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(Math.round(200 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(40 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 8 * density;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float y = getHeight() / 2f;
        float thumbX = left + (right - left) * fraction();
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, thumbX, y, progressPaint);
        canvas.drawCircle(thumbX, y, radius, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    seekTo(event.getX());
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float radius = 8 * density;
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float share = right > left ? (x - left) / (right - left) : 0f;
        int before = getProgress();
        progress = clamp(Math.round(min + share * (max - min)));
        invalidate();
        if (getProgress() != before) {
            notifySeeking(true);
        }
    }

    private void notifySeeking(boolean fromUser) {
        if (listener != null) {
            listener.onSeeking(new SeekParams(this, getProgress(), progress, fromUser));
        }
    }

    private float fraction() {
        return max > min ? (progress - min) / (max - min) : 0f;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }
}
