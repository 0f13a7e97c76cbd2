/*
 * Opens the same popup layout as the delay dialog, but wires its bar to the halo blur setting. The
 * bar holds blur times ten and the label shows blur out of max/10. With a max of 100, a stored
 * blur of 5 shows 5/10 and sets progress 50. Both views go into settings before ValueSeekListener
 * is built, because its constructor reads blurBar.
 */
package com.soldavia.myphotoname;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

final class ValuePopupClickListener implements View.OnClickListener {
       final MyWallpaperSettings settings;

        ValuePopupClickListener(MyWallpaperSettings s) {
            settings = s;
        }

        @Override
        public final void onClick(View v) {

                final Dialog dialog = new Dialog(this.settings);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.popup);
                this.settings.percentageText = dialog.findViewById(R.id.txtPercentage);
                this.settings.blurBar = dialog.findViewById(R.id.brightbar);

                
               
       
                    this.settings.percentageText.setText(String.valueOf(AppSettings
                                    .getBlur(this.settings.prefs))
                                    + "/" + (this.settings.blurBar.getMax() / 10));
                    // Progress is set before the listener exists, so this does not save anything.
                    this.settings.blurBar.setProgress(AppSettings.getBlur(this.settings.prefs) * 10);

       

                this.settings.blurBar.setOnSeekBarChangeListener(new ValueSeekListener(this));
                this.settings.closeButton = dialog.findViewById(R.id.close);
                // DismissDialogListener2 receives this dialog for the close button.
                this.settings.closeButton.setOnClickListener(new DismissDialogListener2(this, dialog));
                dialog.setCancelable(true);
                dialog.show();
        }
}
