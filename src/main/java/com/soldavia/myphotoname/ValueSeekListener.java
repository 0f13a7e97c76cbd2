/*
 * Saves the blur setting from the popup's bar once a drag ends. onProgressChanged only records the
 * position; onStopTrackingTouch raises it to at least 10, updates the label and stores position
 * divided by ten.
 */
package com.soldavia.myphotoname;

import android.widget.SeekBar;

final class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    int position;
    private final ValuePopupClickListener parent;

    ValueSeekListener(ValuePopupClickListener valuePopupClickListener) {
            parent = valuePopupClickListener;
            position = valuePopupClickListener.settings.blurBar.getProgress();
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {

            position = progress;
            
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
                    
                             // Positions 0 to 9 show and store blur 1, as a blur of 0 is refused.
                             if (position < 10) {
                     												position = 10;	
                     											
                     										} 
                    // Integer division drops the last digit, so position 57 shows and stores 5.
                    this.parent.settings.percentageText.setText(String.valueOf(position / 10) + "/"
                                    + (this.parent.settings.blurBar.getMax() / 10));
                             
					
					AppSettings.setBlur(this.parent.settings.prefs,(position/10));
    }
}
