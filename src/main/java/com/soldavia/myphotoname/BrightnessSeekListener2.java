package com.soldavia.myphotoname;

import android.widget.SeekBar;

/**
 * Maps the seekbar position to a stored progress and a frame delay in milliseconds, used by the
 * draw loop's postDelayed.
 */
final class BrightnessSeekListener2 implements SeekBar.OnSeekBarChangeListener {
           int progress2;
           private final BrightnessPopupClickListener parent;

           BrightnessSeekListener2(BrightnessPopupClickListener p) {
            parent = p;
            // Holds the latest position, starting at the bar's own until it reports a change.
            progress2 = p.settings.speedBar.getProgress();
        }

        @Override
        public final void onProgressChanged(SeekBar sb, int progress3,
                        boolean fromUser) {
                // Only remembered here. Settings are written once, when the finger lifts.
                progress2 = progress3;
        }

        @Override
        public final void onStartTrackingTouch(SeekBar sb) {

        }

        @Override
        public final void onStopTrackingTouch(SeekBar sb) {
        	
        	   this.parent.settings.percentageText.setText(String.valueOf(progress2 * 1) + "/"
                    + (this.parent.settings.speedBar.getMax() * 1));
                    
            // Each band of ten has its own multiplier. Position 10 gives 1000 ms, 11 gives 495, 20
            // gives 900, 50 gives 600, and 100 gives 100. Position 0 falls through to the last
            // branch and gives the longest delay, 1000 ms.
            if (progress2 <= 10 && progress2 >0) {
                   
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*100);
                    
            } else if (progress2 >= 11 && progress2 <= 20) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*45);
            } else if (progress2 >= 21 && progress2 <= 30) {
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*26);
            } else if (progress2 >= 31 && progress2 <= 40) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                     AppSettings.setSpeed(this.parent.settings.prefs,progress2*17);
            } else if (progress2 >= 41 && progress2 <= 50) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*12);
            } else if (progress2 >= 51 && progress2 <= 60) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*8);
                    
            } else if (progress2 >= 61 && progress2 <= 70) {
                    
                   AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*5);
            } else if (progress2 >= 71 && progress2 <= 80) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*3);
            } else if (progress2 >= 81 && progress2 <= 90) {
                    
                   AppSettings.setProgress(this.parent.settings.prefs,progress2);
                   
                     AppSettings.setSpeed(this.parent.settings.prefs,progress2*2);
            } else if(progress2 >= 91 && progress2 <= 100){
            	AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,progress2*1);
            } else {
                    AppSettings.setProgress(this.parent.settings.prefs,progress2);
                    AppSettings.setSpeed(this.parent.settings.prefs,1000);
            }
        }
    }
