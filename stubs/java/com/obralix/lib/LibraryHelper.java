package com.obralix.lib;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the maker's registration/licence service (com.obralix.lib, not in the tree). It
 * always refuses: showRegistrationDialog shows a plain dialog saying that the app is not
 * registered, with the contact and the app name, and returns true. Once that dialog is dismissed,
 * isDialogDismissed() and shouldFinishActivity() answer true until the setters reset them. No key,
 * setting or date passes it.
 */
public final class LibraryHelper {

    private static volatile boolean dialogDismissed;
    private static volatile boolean finishActivity;

    private LibraryHelper() {
    }

    /**
     * The meaning of type is unknown; every type is refused alike.
     *
     * @return true: the dialog was shown
     */
    public static boolean showRegistrationDialog(Context context, int type, String contact, String appName) {
        dialogDismissed = false;
        finishActivity = false;
        new AlertDialog.Builder(context)
                .setTitle(appName)
                .setMessage(appName + " is not registered.\nContact: " + contact)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    finishActivity = true;
                    dialogDismissed = true;
                })
                .show();
        return true;
    }

    public static boolean isDialogDismissed() {
        return dialogDismissed;
    }

    public static boolean shouldFinishActivity() {
        return finishActivity;
    }

    public static void setDialogDismissed(boolean dismissed) {
        dialogDismissed = dismissed;
    }

    public static void setShouldFinishActivity(boolean finish) {
        finishActivity = finish;
    }
}
