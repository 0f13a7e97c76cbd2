package com.soldavia.myphotoname;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

final class BrightnessPopupListener implements View.OnClickListener {
	final MyWallpaperSettings settings;

	BrightnessPopupListener(MyWallpaperSettings mywallpsettings) {
		settings = mywallpsettings;
	}

	@Override
	public final void onClick(View view) {
		Dialog dialog = new Dialog(settings);
		// Feature 1 drops the title bar. It must be requested before setContentView, or Android
		// throws.
		dialog.requestWindowFeature(1);
		// Colour 0 is fully transparent, so only the layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.popup);
		settings.percentageText = (TextView) dialog.findViewById(R.id.txtPercentage);
		settings.brightnessBar = (SeekBar) dialog.findViewById(R.id.brightbar);
		// The stored size is offset by 90. For example, size 120 shows as 30 out of the bar's max.
		settings.percentageText.setText((new StringBuilder(
				String.valueOf(AppSettings.getSize(settings.prefs) - 90))).append(
				"/").append(1 * settings.brightnessBar.getMax())
				.toString());
		settings.brightnessBar.setProgress(AppSettings.getSize(settings.prefs) - 90);
		settings.brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		settings.closeButton = (Button) dialog.findViewById(R.id.close);
		settings.closeButton.setOnClickListener(new CloseDialogListener(this, dialog));
		dialog.setCancelable(true);
		dialog.show();
	}
}
