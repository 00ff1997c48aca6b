/*
 * Holds the fixed data for one speed-dial action. The builder takes an id and an image resource up
 * front, plus an optional label and theme. create copies them into an item that no longer changes,
 * and SpeedDialView reads that item when it builds the item's row.
 */
package com.obralix.news.view.fab;

/**
 * One entry of a {@link SpeedDialView}: the id reported to the listener, the icon of its small
 * button, the label shown beside it and an optional theme for that button. Built with
 * {@link Builder}; an item does not change once created.
 */
public class SpeedDialActionItem {
    private final int id;
    private final int fabImageResource;
    private final String label;
    private final int theme;

    private SpeedDialActionItem(Builder builder) {
        this.id = builder.id;
        this.fabImageResource = builder.fabImageResource;
        this.label = builder.label;
        this.theme = builder.theme;
    }

    public int getId() {
        return id;
    }

    public int getFabImageResource() {
        return fabImageResource;
    }

    /**
     * Null when no label was set; the item then shows its button alone.
     */
    public String getLabel() {
        return label;
    }

    /**
     * 0 when no theme was set, meaning the view's own theme.
     */
    public int getTheme() {
        return theme;
    }

    /**
     * The constructor requires the id and the image. label stays null and theme stays 0 unless
     * set, and SpeedDialView reads those values as no label and no theme wrapper.
     */
    public static class Builder {
        private final int id;
        private final int fabImageResource;
        private String label;
        private int theme;

        public Builder(int id, int fabImageResource) {
            this.id = id;
            this.fabImageResource = fabImageResource;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Copies the builder's current values, so one builder can make several items, and later
         * setter calls leave items already created unchanged.
         */
        public SpeedDialActionItem create() {
            return new SpeedDialActionItem(this);
        }
    }
}
