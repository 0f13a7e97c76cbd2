/*
 * Dismisses the dialog given at construction whenever its view is clicked, and keeps a reference
 * to the popup listener that created it.
 */
package com.soldavia.myphotoname;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener2 implements View.OnClickListener {
    final ValuePopupClickListener owner;
    private final Dialog dialog;

    DismissDialogListener2(ValuePopupClickListener owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
