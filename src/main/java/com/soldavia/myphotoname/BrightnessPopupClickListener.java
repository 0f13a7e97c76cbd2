/*
 * Opens a borderless popup with a seek bar that sets the delay between wallpaper frames. On click
 * it inflates the popup layout and stores its label and bar in fields of the MyWallpaperSettings
 * activity. It shows the stored progress, then hands the bar to BrightnessSeekListener2, which
 * reads those same fields. The close button gets a DismissDialogClickListener for this dialog.
 */
package com.soldavia.myphotoname;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

final class BrightnessPopupClickListener implements View.OnClickListener {
        final MyWallpaperSettings settings;

        BrightnessPopupClickListener(MyWallpaperSettings s) {
            settings = s;
        }

        @Override
        public final void onClick(View v){

                    final Dialog dialog = new Dialog(this.settings);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The transparent background lets the popup layout's own shape show without
                    // the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.popup);
                    // Both views must be stored on settings before the listener below is built,
                    // because BrightnessSeekListener2 reads settings.speedBar in its constructor.
                    this.settings.percentageText = dialog.findViewById(R.id.txtPercentage);
                    this.settings.speedBar = dialog.findViewById(R.id.brightbar);

                    
                    // The stored progress is the bar position, shown and restored as is.
                    this.settings.percentageText.setText(String.valueOf(AppSettings
                            .getProgress(this.settings.prefs))
                            + "/" + this.settings.speedBar.getMax());
                    // The bar is set before its change listener is attached, so the listener
                    // starts at the stored progress and nothing is saved here.
                    this.settings.speedBar.setProgress(AppSettings
                            .getProgress(this.settings.prefs));

                    this.settings.speedBar.setOnSeekBarChangeListener(new BrightnessSeekListener2(this));
                    this.settings.closeButton = dialog.findViewById(R.id.close);
                    this.settings.closeButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
                    // Cancelling with back closes the dialog without saving anything; values are
                    // written only when a drag ends.
                    dialog.setCancelable(true);
                    dialog.show();
                }
    }
