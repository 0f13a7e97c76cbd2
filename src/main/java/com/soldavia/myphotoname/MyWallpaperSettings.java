/*
 * Wires each settings button to its listener and handles the photo button itself. A photo pick
 * goes out through ACTION_GET_CONTENT and comes back in onActivityResult. That method reads the
 * whole image and stores it as Base64, which fires the service's change listener. The other
 * buttons open popups or screens that write the shared store directly.
 */
package com.soldavia.myphotoname;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The settings screen that the wallpaper picker opens. The popup listeners keep the open popup's
 * views in its fields.
 */
public final class MyWallpaperSettings extends Activity implements View.OnClickListener {
    SharedPreferences prefs;
    TextView percentageText;
    SeekBar speedBar;
    SeekBar blurBar;
    SeekBar sizeBar;
    Button closeButton;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.name).setOnClickListener(new StartEntryClickListener(this));
        findViewById(R.id.color).setOnClickListener(new OpenColorPickerListener(this));
        findViewById(R.id.speed).setOnClickListener(new BrightnessPopupClickListener(this));
        findViewById(R.id.blur).setOnClickListener(new ValuePopupClickListener(this));
        // Each listener gets this activity so it can reach prefs and the popup fields.
        findViewById(R.id.size).setOnClickListener(new BrightnessPopupListener(this));
        findViewById(R.id.photo).setOnClickListener(this);
    }

    /**
     * The photo button asks Android for an image.
     */
    @Override
    public final void onClick(View v) {
        // onActivityResult does not look at request code 1, since this is the only request started
        // here.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    /**
     * Stores the chosen image's bytes as Base64 text. A cancelled pick stores nothing.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until read returns -1; the whole image is held in memory before
            // encoding.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            // Saving here fires the service's listener, which decodes the same bytes for the
            // running wallpaper.
            AppSettings.setPhotos(this.prefs, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            // An image that can't be read leaves the stored photo as it was.
        }
    }
}
