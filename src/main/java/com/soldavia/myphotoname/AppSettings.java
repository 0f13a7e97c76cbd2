/*
 * Static getters and setters over one SharedPreferences, each pairing a key with the default that
 * the getter returns when nothing was saved. Every screen and the wallpaper service pass in the
 * default store, so a value set by one is read by the others. The setters commit with apply(),
 * which updates the in-memory map at once and writes to disk later. Some values travel in pairs
 * that must be saved together: the name with its length, the font with its spinner position, and
 * the speed with its bar position.
 */
package com.soldavia.myphotoname;

import android.content.SharedPreferences;

/**
 * Every stored setting of the wallpaper, one key each, in the store that the service and the
 * screens share.
 */
final class AppSettings {

    /**
     * The default "Name" has four letters, which is why the length default is 4; the two stay
     * consistent until the name screen saves both.
     */
    static String getName(SharedPreferences prefs) {
        return prefs.getString("name", "Name");
    }

    static void setName(SharedPreferences prefs, String name) {
        prefs.edit().putString("name", name).apply();
    }

    // Keys the text size table: the default name has four letters.
    static int getNameLength(SharedPreferences prefs) {
        return prefs.getInt("nameLength", 4);
    }

    static void setNameLength(SharedPreferences prefs, int length) {
        prefs.edit().putInt("nameLength", length).apply();
    }

    // A file name under assets/fonts; the default is the first of R.array.fonts.
    static String getFont(SharedPreferences prefs) {
        return prefs.getString("font", "DejaVuSans.ttf");
    }

    static void setFont(SharedPreferences prefs, String font) {
        prefs.edit().putString("font", font).apply();
    }

    /**
     * The font spinner's position; 0 matches the default font file.
     */
    static int getFontPosition(SharedPreferences prefs) {
        return prefs.getInt("fontPosition", 0);
    }

    static void setFontPosition(SharedPreferences prefs, int position) {
        prefs.edit().putInt("fontPosition", position).apply();
    }

    static int getRed(SharedPreferences prefs) {
        return prefs.getInt("red", 0);
    }

    static void setRed(SharedPreferences prefs, int red) {
        prefs.edit().putInt("red", red).apply();
    }

    /**
     * Together with red 0 and blue 255, this default gives rgb(0, 191, 255), the colour the tests
     * call STORED.
     */
    static int getGreen(SharedPreferences prefs) {
        return prefs.getInt("green", 191);
    }

    static void setGreen(SharedPreferences prefs, int green) {
        prefs.edit().putInt("green", green).apply();
    }

    static int getBlue(SharedPreferences prefs) {
        return prefs.getInt("blue", 255);
    }

    static void setBlue(SharedPreferences prefs, int blue) {
        prefs.edit().putInt("blue", blue).apply();
    }

    // 1 draws the stored colour, any other value a random one.
    static int getRandom(SharedPreferences prefs) {
        return prefs.getInt("random", 1);
    }

    static void setRandom(SharedPreferences prefs, int random) {
        prefs.edit().putInt("random", random).apply();
    }

    // The size popup shows size - 90, so the size runs from 90 to 190.
    static int getSize(SharedPreferences prefs) {
        return prefs.getInt("size", 150);
    }

    static void setSize(SharedPreferences prefs, int size) {
        prefs.edit().putInt("size", size).apply();
    }

    // The glow's blur radius; BlurMaskFilter refuses 0.
    static int getBlur(SharedPreferences prefs) {
        // The blur popup stores a tenth of its bar position, raised to at least 1, so the default
        // 5 opens the bar at 50.
        return prefs.getInt("blur", 5);
    }

    static void setBlur(SharedPreferences prefs, int blur) {
        prefs.edit().putInt("blur", blur).apply();
    }

    /**
     * The tests show the engine writing this back on every frame: a frame that reads 0 draws the
     * glow and leaves 1, and one that reads 1 draws plain text and leaves 0.
     */
    static int getNeon(SharedPreferences prefs) {
        return prefs.getInt("neon", 0);
    }

    static void setNeon(SharedPreferences prefs, int neon) {
        prefs.edit().putInt("neon", neon).apply();
    }

    // The frame delay in ms, and the speed bar position it came from.
    static int getSpeed(SharedPreferences prefs) {
        return prefs.getInt("speed", 500);
    }

    static void setSpeed(SharedPreferences prefs, int speed) {
        prefs.edit().putInt("speed", speed).apply();
    }

    /**
     * The default position 5 is the one that yields the default delay 500.
     */
    static int getProgress(SharedPreferences prefs) {
        return prefs.getInt("progress", 5);
    }

    static void setProgress(SharedPreferences prefs, int progress) {
        prefs.edit().putInt("progress", progress).apply();
    }

    // The photo's bytes as Base64 text, "nana" for none.
    static String getPhotos(SharedPreferences prefs) {
        return prefs.getString("photos", "nana");
    }

    static void setPhotos(SharedPreferences prefs, String photos) {
        prefs.edit().putString("photos", photos).apply();
    }

    // The side in px of the square the photo is scaled to.
    static int getImageSize(SharedPreferences prefs) {
        return prefs.getInt("imageSize", 200);
    }
}
