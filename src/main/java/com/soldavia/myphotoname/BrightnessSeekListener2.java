/*
 * Tracks the seek bar in the delay popup and, when a drag ends, stores the position and a delay
 * derived from it. onProgressChanged only records the latest position. onStopTrackingTouch
 * refreshes the popup's label and writes both values through AppSettings, so each drag saves once
 * rather than at every step. DrawLoopRunnable uses the stored speed as the milliseconds between
 * frames.
 */
package com.soldavia.myphotoname;

import android.widget.SeekBar;

final class BrightnessSeekListener2 implements SeekBar.OnSeekBarChangeListener {
           int position;
           private final BrightnessPopupClickListener parent;

           BrightnessSeekListener2(BrightnessPopupClickListener p) {
            parent = p;
            // Holds the latest position, starting at the bar's own until it reports a change.
            position = p.settings.speedBar.getProgress();
        }

        @Override
        public final void onProgressChanged(SeekBar sb, int progress,
                        boolean fromUser) {
                // Changes made in code, with fromUser false, are recorded as well.
                position = progress;
        }

        @Override
        public final void onStartTrackingTouch(SeekBar sb) {

        }

        @Override
        public final void onStopTrackingTouch(SeekBar sb) {
        	
        	   // The label keeps the same position/max form the popup shows when it opens.
        	   this.parent.settings.percentageText.setText(String.valueOf(position) + "/"
                    + this.parent.settings.speedBar.getMax());
                    
            // Each band of ten has its own multiplier. Position 10 gives 1000 ms, 11 gives 495, 20
            // gives 900, 50 gives 600, and 100 gives 100. Position 0 falls through to the last
            // branch and gives the longest delay, 1000 ms.
            if (position <= 10 && position >0) {
                   
                    // Every branch stores the position unchanged; only the multiplier for the
                    // speed differs. Within a band the delay rises with the position, and it drops
                    // again at the start of the next band.
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                    AppSettings.setSpeed(this.parent.settings.prefs,position*100);
                    
            } else if (position >= 11 && position <= 20) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                    // 15 gives 675 ms here.
                    AppSettings.setSpeed(this.parent.settings.prefs,position*45);
            } else if (position >= 21 && position <= 30) {
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                    // 21 gives 546 ms and 30 gives 780.
                    AppSettings.setSpeed(this.parent.settings.prefs,position*26);
            } else if (position >= 31 && position <= 40) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                     // 31 gives 527 ms and 40 gives 680.
                     AppSettings.setSpeed(this.parent.settings.prefs,position*17);
            } else if (position >= 41 && position <= 50) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                    // 41 gives 492 ms and 45 gives 540.
                    AppSettings.setSpeed(this.parent.settings.prefs,position*12);
            } else if (position >= 51 && position <= 60) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                    // 51 gives 408 ms and 60 gives 480.
                    AppSettings.setSpeed(this.parent.settings.prefs,position*8);
                    
            } else if (position >= 61 && position <= 70) {
                    
                   AppSettings.setProgress(this.parent.settings.prefs,position);
                    // 61 gives 305 ms and 70 gives 350.
                    AppSettings.setSpeed(this.parent.settings.prefs,position*5);
            } else if (position >= 71 && position <= 80) {
                    
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                    // 71 gives 213 ms and 80 gives 240.
                    AppSettings.setSpeed(this.parent.settings.prefs,position*3);
            } else if (position >= 81 && position <= 90) {
                    
                   AppSettings.setProgress(this.parent.settings.prefs,position);
                   
                     // 81 gives 162 ms and 90 gives 180.
                     AppSettings.setSpeed(this.parent.settings.prefs,position*2);
            } else if(position >= 91 && position <= 100){
            	AppSettings.setProgress(this.parent.settings.prefs,position);
                    // The delay in ms equals the position, 91 to 100.
                    AppSettings.setSpeed(this.parent.settings.prefs,position*1);
            } else {
                    // Positions above 100 land here as well, and the position is still stored as
                    // is.
                    AppSettings.setProgress(this.parent.settings.prefs,position);
                    AppSettings.setSpeed(this.parent.settings.prefs,1000);
            }
        }
    }
