/*
 * Dismisses the dialog it was built with; the values were stored when the finger lifted, so
 * closing saves nothing.
 */
package com.soldavia.myphotoname;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the size popup's dialog.
 */
final class CloseDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    CloseDialogListener(BrightnessPopupListener parent, Dialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
