/*
 * Shows the stored name and font position, and on save writes four keys to the shared store before
 * closing. The spinner is restored by position but the font is saved by its item text, so the
 * order of R.array.fonts ties the two together.
 */
package com.soldavia.myphotoname;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * The name screen: the name that the wallpaper draws and its font, from R.array.fonts.
 */
public final class entername extends Activity implements View.OnClickListener {
    private SharedPreferences prefs;
    private EditText nameText;
    private Spinner fontSpinner;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entername);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        nameText = findViewById(R.id.nameText);
        nameText.setText(AppSettings.getName(this.prefs));
        fontSpinner = findViewById(R.id.font);
        fontSpinner.setSelection(AppSettings.getFontPosition(this.prefs));
        findViewById(R.id.save).setOnClickListener(this);
    }

    /**
     * Saves the name with its length and the font with its position, which key the wallpaper's
     * text size table, then closes the screen.
     */
    @Override
    public final void onClick(View v) {
        String name = nameText.getText().toString();
        AppSettings.setName(this.prefs, name);
        // Counts chars: "Ann" stores 3, which with position 2 gives size 63 in the tests.
        AppSettings.setNameLength(this.prefs, name.length());
        // The item text is the font's file name; position 2, for example, is
        // DejaVuSans-Oblique.ttf.
        AppSettings.setFont(this.prefs, fontSpinner.getSelectedItem().toString());
        AppSettings.setFontPosition(this.prefs, fontSpinner.getSelectedItemPosition());
        finish();
    }
}
