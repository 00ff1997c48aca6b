/*
 * Shows the confirmation that EditSourceNewsFragment asks for when back is pressed with a changed
 * featured list. Back and outside touches cannot dismiss the dialog, so the user closes it with
 * one of its two buttons. Yes calls the view's saveChanges, and No calls its discardChanges.
 */
package com.obralix.news.ui.themes.edit.source;

import android.app.AlertDialog;
import android.content.Context;

import com.obralix.news.base.BasePresenter;
import com.obralix.newspaper.R;

public class EditSourcePresenterImpl<V extends EditSourceView> extends BasePresenter<V> implements EditSourcePresenter<V> {

    /**
     * The constructor's context, kept for building the dialog and reading its strings and icon.
     */
    private Context context2;

    public EditSourcePresenterImpl(Context context) {
        super(context);
        context2 = context;
    }

    @Override
    public void showSaveDialog() {
        showSaveConfirmDialog(context2);
    }

    private void showSaveConfirmDialog(Context context) {
        // show() returns the dialog itself, which is why setCanceledOnTouchOutside comes last in
        // the chain.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(context.getResources().getString(R.string.lbl_do_you_want_save_data))
                .setPositiveButton(context.getResources().getString(R.string.lbl_dialog_yes), (dialogInterface, i) -> {
                    ((EditSourceView) getView()).saveChanges();
                })
                .setNegativeButton(context.getResources().getString(R.string.lbl_dialog_no), (dialogInterface, i) -> {
                    ((EditSourceView) getView()).discardChanges();
                })
                .setIcon(context.getResources().getDrawable(R.mipmap.ic_launcher))
                .setCancelable(false)
                .show()
                .setCanceledOnTouchOutside(false);
    }
}
