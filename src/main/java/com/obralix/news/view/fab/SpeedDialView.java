/*
 * Builds and animates a speed-dial menu. init makes the main button the last child of a vertical
 * layout, and addActionItem inserts one row per item above it. Two parallel lists keep each item
 * and its row at the same index. setOpen walks those rows with staggered delays and rotates the
 * main button. A tap on the main button toggles the menu; a tap on an item row goes through
 * onItemClick to the listener, and the menu closes unless the listener returns true.
 */
package com.obralix.news.view.fab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obralix.news.view.ViewUtils;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating main button that opens and closes a column of labelled action items above it. A tap
 * on an item (its label or its small button) goes to the {@link OnActionSelectedListener}; the
 * menu then closes unless the listener returns true.
 * <p>
 * Items are kept in the order they were added; position 0 is the one nearest the main button.
 * Animations come from {@link ViewUtils} and its sd_* resources.
 */
public class SpeedDialView extends LinearLayout {

    /**
     * Receives taps on action items.
     */
    public interface OnActionSelectedListener {
        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }

    // Delay between two items' animations, so that they open one after the other.
    private static final long ITEM_ANIMATION_STEP = 25L;
    // The main icon (a plus) turns into a cross while the menu is open.
    private static final float OPEN_ROTATION = 45f;

    /**
     * actionItems and actionViews are parallel: index i of each refers to the same item, and every
     * add and remove changes both lists at the same index.
     */
    private final List<SpeedDialActionItem> actionItems = new ArrayList<>();
    private final List<View> actionViews = new ArrayList<>();
    private FloatingActionButton mainFab;
    private boolean open;
    private OnActionSelectedListener onActionSelectedListener;

    public SpeedDialView(Context context) {
        super(context);
        init(context);
    }

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeedDialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all constructors. The main button is added here before any item, so it starts as
     * the only child and item rows are always inserted above it.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);

        mainFab = new FloatingActionButton(context);
        mainFab.setId(R.id.sd_main_fab);
        mainFab.setImageResource(R.drawable.ic_add);
        mainFab.setOnClickListener(v -> toggle());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        addView(mainFab, params);
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.onActionSelectedListener = listener;
    }

    /**
     * Adds the item after the existing ones, that is furthest from the main button.
     */
    public void addActionItem(SpeedDialActionItem item) {
        addActionItem(item, actionItems.size());
    }

    /**
     * Adds the item at the given position (clamped to the current range); position 0 is nearest
     * the main button. The item is shown at once when the menu is open.
     */
    public void addActionItem(SpeedDialActionItem item, int position) {
        int count = actionItems.size();
        // Out-of-range positions are clamped: with 2 items, position -3 becomes 0 and position 9
        // becomes 2, which appends the item.
        int index = Math.max(0, Math.min(position, count));
        View view = createActionView(item);
        // Example: with 2 items the children are item 1, item 0, then the main button. Inserting
        // at index 0 gives child index 2, just above the main button, while index 2 gives child
        // index 0, at the top.
        actionItems.add(index, item);
        actionViews.add(index, view);
        // Children run from the top: the furthest item first, the main button last.
        addView(view, count - index);
    }

    /**
     * Removes the item at the given position.
     *
     * @return the removed item, or null when the position is out of range
     */
    public SpeedDialActionItem removeActionItemAt(int position) {
        if (position < 0 || position >= actionItems.size()) {
            return null;
        }
        // Both lists drop the same index. clearAnimation stops any running open or close animation
        // on the row before the row leaves the layout.
        View view = actionViews.remove(position);
        view.clearAnimation();
        removeView(view);
        return actionItems.remove(position);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    public void toggle() {
        setOpen(!open);
    }

    /**
     * Opens or closes the menu with its animations; asking for the current state does nothing.
     */
    public void setOpen(boolean open) {
        // Returning early keeps a repeated open or close from restarting the item animations and
        // the rotation.
        if (this.open == open) {
            return;
        }
        this.open = open;
        int count = actionViews.size();
        // Opening starts from the nearest item: with 3 items the delays are 0, 25 and 50 steps for
        // positions 0, 1 and 2, and closing reverses them to 50, 25 and 0.
        for (int i = 0; i < count; i++) {
            View view = actionViews.get(i);
            if (open) {
                ViewUtils.animateInWithDelay(view, i * ITEM_ANIMATION_STEP);
            } else {
                // The furthest item leaves first.
                ViewUtils.animateOutWithDelay(view, (count - 1 - i) * ITEM_ANIMATION_STEP);
            }
        }
        if (open) {
            ViewUtils.animateRotation(mainFab, OPEN_ROTATION, true);
        } else {
            ViewUtils.resetRotation(mainFab, true);
        }
    }

    /**
     * Shows the main button (the menu stays closed).
     */
    public void show() {
        setVisibility(VISIBLE);
        mainFab.show();
    }

    /**
     * Closes the menu and hides the main button.
     */
    public void hide() {
        // close runs first, so open is false afterwards and a later show finds the menu closed.
        close();
        mainFab.hide();
    }

    private View createActionView(final SpeedDialActionItem item) {
        // A non-zero item theme wraps the view's context, so that row's label and small button are
        // built with the item theme while other rows keep the view's own theme.
        Context context = item.getTheme() != 0
                ? new ContextThemeWrapper(getContext(), item.getTheme()) : getContext();
        // One spacing value, 8dp converted to pixels, serves as the label padding, the gap between
        // label and button, the button's end margin and the space below each row.
        int gap = ViewUtils.dpToPx(context, 8);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        // With no label there is no TextView: the row holds only the button, and the button's
        // content description is then null as well.
        if (item.getLabel() != null) {
            TextView label = new TextView(context);
            label.setText(item.getLabel());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setTextColor(Color.DKGRAY);
            label.setBackgroundColor(Color.WHITE);
            label.setPadding(gap, gap / 2, gap, gap / 2);
            // The label and the button both call onItemClick, so a tap on either one reports the
            // same item.
            label.setOnClickListener(v -> onItemClick(item));
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.rightMargin = gap;
            row.addView(label, labelParams);
        }

        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setId(item.getId());
        fab.setSize(FloatingActionButton.SIZE_MINI);
        fab.setImageResource(item.getFabImageResource());
        fab.setContentDescription(item.getLabel());
        fab.setOnClickListener(v -> onItemClick(item));
        LayoutParams fabParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the small button over the main one (56dp wide against 40dp).
        fabParams.rightMargin = gap;
        row.addView(fab, fabParams);

        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.END;
        rowParams.bottomMargin = gap;
        row.setLayoutParams(rowParams);
        // Matches the current state: a row added while the menu is open appears at once, and one
        // added while it is closed stays gone until the next open.
        row.setVisibility(open ? VISIBLE : GONE);
        return row;
    }

    private void onItemClick(SpeedDialActionItem item) {
        // With no listener keepOpen is false, so any item tap simply closes the menu.
        boolean keepOpen = onActionSelectedListener != null
                && onActionSelectedListener.onActionSelected(item);
        if (!keepOpen) {
            close();
        }
    }
}
