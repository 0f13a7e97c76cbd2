package com.soldavia.myphotoname;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog passed in at construction.
 */
final class DismissDialogClickListener implements View.OnClickListener {
        private final Dialog d;
        private final BrightnessPopupClickListener parent;

        DismissDialogClickListener(BrightnessPopupClickListener brightnessPopupClickListener, Dialog d2) {
			this.parent = brightnessPopupClickListener;
            d = d2;
        }

        @Override
        public final void onClick(View v) {
                this.d.dismiss();
        }
}
