/*
 * Creates a new engine on each request, handing each one this service, and keeps the shared store
 * and the decoded photo where engines read them. A listener on the store decodes the photo again
 * whenever the photos key changes, so a save from the settings screen reaches a running wallpaper.
 */
package com.soldavia.myphotoname;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;

/**
 * The live wallpaper that Android starts. It holds the settings store and the photo that its
 * engines draw.
 */
public final class MyWallpaperService extends WallpaperService
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    SharedPreferences prefs;
    /**
     * Holds the image at its decoded size: a 40 x 20 photo stays 40 wide here even though frames
     * draw it scaled.
     */
    Bitmap photoBitmap;

    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * A photo chosen while the wallpaper runs replaces the bitmap that the engine decoded when it
     * was built, so the next frame draws it.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences p, String key) {
        if ("photos".equals(key)) {
            byte[] decodedByte = Base64.decode(AppSettings.getPhotos(prefs), Base64.DEFAULT);
            photoBitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        }
    }

    @Override
    public final Engine onCreateEngine() {
        return new PhotoWallpaperEngine(this);
    }
}
