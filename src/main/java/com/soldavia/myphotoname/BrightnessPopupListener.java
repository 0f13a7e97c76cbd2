/*
 * Opens a borderless popup on click, with a seek bar and a label seeded from the saved size, then
 * wires seek and close listeners that get this object to reach the settings activity.
 */
package com.soldavia.myphotoname;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

final class BrightnessPopupListener implements View.OnClickListener {
	final MyWallpaperSettings settings;

	BrightnessPopupListener(MyWallpaperSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View view) {
		Dialog dialog = new Dialog(settings);
		// The title bar must be dropped before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window leaves only the layout's own background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.popup);
		// The views are stored on the settings activity so the seek and close listeners can update
		// them through this object.
		settings.percentageText = dialog.findViewById(R.id.txtPercentage);
		settings.sizeBar = dialog.findViewById(R.id.brightbar);
		// The saved size is shown offset by 90, so a stored 100 reads as 10 out of the bar's
		// maximum.
		settings.percentageText.setText(String.valueOf(AppSettings.getSize(settings.prefs) - 90)
				+ "/" + settings.sizeBar.getMax());
		settings.sizeBar.setProgress(AppSettings.getSize(settings.prefs) - 90);
		settings.sizeBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		settings.closeButton = dialog.findViewById(R.id.close);
		settings.closeButton.setOnClickListener(new CloseDialogListener(this, dialog));
		dialog.setCancelable(true);
		dialog.show();
	}
}
