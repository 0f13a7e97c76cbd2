/*
 * Does nothing while the thumb moves; on lift it updates the open popup's text and the stored
 * size, reaching both through the parent's settings field.
 */
package com.soldavia.myphotoname;

import android.widget.SeekBar;

/**
 * Stores the text size as the seekbar position plus 90 when the finger lifts.
 */
final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final BrightnessPopupListener parent;

    BrightnessSeekListener(BrightnessPopupListener p) {
        parent = p;
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
        // The text shows the position, not the size: position 40 reads "40/100" while 130 is
        // stored.
        this.parent.settings.percentageText.setText(String.valueOf(sb.getProgress()) + "/"
                + this.parent.settings.sizeBar.getMax());
        AppSettings.setSize(this.parent.settings.prefs, sb.getProgress() + 90);
    }
}
