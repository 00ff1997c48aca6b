package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for material-dialogs 0.9's MaterialDialog (the library needs the old support library
 * and is not served here): a plain AlertDialog, with the Builder members the app calls.
 */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private CharSequence positiveText;
        private boolean cancelable = true;
        private boolean progress;
        private boolean indeterminate;
        private int max;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * The result is a plain AlertDialog here, holding the message, a positive button that only
         * dismisses, and a bare ProgressBar as its view. The library's MaterialDialog is its own
         * Dialog subclass drawn from the library's own layouts.
         */
        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(context);
            if (content != null) {
                dialog.setMessage(content);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> d.dismiss());
            }
            if (progress) {
                ProgressBar bar = new ProgressBar(context);
                bar.setIndeterminate(indeterminate);
                if (!indeterminate) {
                    bar.setMax(max);
                }
                dialog.setView(bar);
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
