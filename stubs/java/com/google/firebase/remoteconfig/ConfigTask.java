package com.google.firebase.remoteconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the play-services Task that Firebase Remote Config's fetch returns (not served
 * here), with the members the app calls. The task is already complete when it is returned;
 * listeners are called on the main thread after the call that added them, and not at all once
 * their activity is finishing.
 */
public class ConfigTask {

    /** OnCompleteListener: called once with the completed task. */
    public interface OnCompleteListener {
        void onComplete(ConfigTask task);
    }

    private final boolean successful;

    ConfigTask(boolean successful) {
        this.successful = successful;
    }

    public ConfigTask addOnCompleteListener(final Activity activity, final OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The real activity-scoped listener is dropped when the activity stops; here only a
            // finishing activity skips it.
            if (activity != null && activity.isFinishing()) {
                return;
            }
            listener.onComplete(ConfigTask.this);
        });
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
