/*
 * Loads the stored colour into three bars, mirrors every bar change into the swatch, and writes
 * the colour and the random flag to the shared store only when save is tapped. Leaving any other
 * way discards the changes. The running wallpaper reads these keys on its next frame, so a save
 * shows without a restart.
 */
package com.soldavia.myphotoname;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

/**
 * The colour screen: red, green and blue bars with a swatch, and the random colour choice.
 */
public final class ColorPickerActivity extends Activity
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private SharedPreferences prefs;
    private SeekBar redBar;
    private SeekBar greenBar;
    private SeekBar blueBar;
    private View swatch;
    private CheckBox randomBox;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        redBar = findViewById(R.id.red);
        greenBar = findViewById(R.id.green);
        blueBar = findViewById(R.id.blue);
        swatch = findViewById(R.id.swatch);
        randomBox = findViewById(R.id.random);
        // The bars are filled before the listeners are attached, so loading stores nothing and
        // showColor has to be called once by hand.
        redBar.setProgress(AppSettings.getRed(this.prefs));
        greenBar.setProgress(AppSettings.getGreen(this.prefs));
        blueBar.setProgress(AppSettings.getBlue(this.prefs));
        showColor();
        redBar.setOnSeekBarChangeListener(this);
        greenBar.setOnSeekBarChangeListener(this);
        blueBar.setOnSeekBarChangeListener(this);
        // Any value but 1 draws a random colour.
        randomBox.setChecked(AppSettings.getRandom(this.prefs) != 1);
        findViewById(R.id.save).setOnClickListener(this);
    }

    private void showColor() {
        swatch.setBackgroundColor(Color.rgb(redBar.getProgress(), greenBar.getProgress(),
                blueBar.getProgress()));
    }

    @Override
    public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // Runs for changes made from code too, so the swatch follows setProgress as well as drags.
        showColor();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar sb) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar sb) {
    }

    /**
     * Saves the colour and the random flag (1 unchecked, 0 checked), then closes the screen.
     */
    @Override
    public final void onClick(View v) {
        AppSettings.setRed(this.prefs, redBar.getProgress());
        AppSettings.setGreen(this.prefs, greenBar.getProgress());
        AppSettings.setBlue(this.prefs, blueBar.getProgress());
        AppSettings.setRandom(this.prefs, randomBox.isChecked() ? 0 : 1);
        // After finish the settings screen is back in front, and the next frame of the running
        // wallpaper draws the new colour.
        finish();
    }
}
