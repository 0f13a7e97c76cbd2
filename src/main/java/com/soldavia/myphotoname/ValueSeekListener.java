package com.soldavia.myphotoname;

import android.widget.SeekBar;

/**
 * Stores the blur as the seekbar position divided by ten when the finger lifts.
 */
final class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    int progress4;
    private final ValuePopupClickListener parent;

    ValueSeekListener(ValuePopupClickListener brightnessPopupClickListener) {
            parent = brightnessPopupClickListener;
            progress4 = brightnessPopupClickListener.settings.blurBar.getProgress();
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress5, boolean fromUser) {

            // Only remembered here. The value is stored on release.
            progress4 = progress5;
            
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
                    
                    // Integer division, so position 37 shows as 3, and positions below 10 as 1.
                    this.parent.settings.percentageText.setText(String.valueOf(Math.max(progress4, 10) / 10) + "/"
                                    + (this.parent.settings.blurBar.getMax() / 10));
                             
                             // Positions 0 to 9 are stored as blur 1, since a blur of 0 is refused.
                             if (progress4 < 10) {
                     												progress4 = 10;	
                     											
                     										} 
					
					AppSettings.setBlur(this.parent.settings.prefs,(progress4/10));
    }
}
