package c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for material-dialogs 0.9's MaterialDialog (obfuscated as c.a.a.f_2; the library needs
 * the old support library and is not served here): a plain AlertDialog. Its Builder d_2 has the
 * members the app calls: a(int) = content(int), a(boolean) = cancelable, a(boolean, int) =
 * progress(indeterminate, max), c(String) = positiveText, a() = build(), c() = show().
 */
public class f_2 extends AlertDialog {

    protected f_2(Context context) {
        super(context);
    }

    public static class d_2 {
        private final Context context;
        private CharSequence content;
        private CharSequence positiveText;
        private boolean cancelable = true;
        private boolean progress;
        private boolean indeterminate;
        private int max;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 a(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        public d_2 a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public d_2 a(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public d_2 c(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public f_2 a() {
            f_2 dialog = new f_2(context);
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

        public f_2 c() {
            f_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
