/*
 * Closes the dialog it was given when the bound view is clicked; BrightnessPopupClickListener
 * attaches it to the popup's close button.
 */
package com.soldavia.myphotoname;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
        private final Dialog dialog;
        private final BrightnessPopupClickListener parent;

        DismissDialogClickListener(BrightnessPopupClickListener brightnessPopupClickListener, Dialog dialog) {
			this.parent = brightnessPopupClickListener;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
                // Only dismisses; the bar's value was saved when its drag ended.
                this.dialog.dismiss();
        }
}
