/*
 * Each test runs a real service and engine on a BitmapSurface and opens the settings screen. It
 * drives the child screens by clicking the settings buttons and building each screen from the
 * intent the click started. Checks compare the stored keys first, then the surface bitmap, either
 * against a frame drawn by textFrame or pixel by pixel.
 */
package com.soldavia.myphotoname;

import static com.soldavia.myphotoname.WallpaperEngineTest.idle;
import static com.soldavia.myphotoname.WallpaperEngineTest.idleFor;
import static com.soldavia.myphotoname.WallpaperEngineTest.textFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The name, colour and photo, chosen from the settings screen's buttons while the wallpaper runs
 * on a 480 x 800 surface: what they save is what the next frame draws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ScreensWhileRunningTest {
    /**
     * The colour of the default red, green and blue settings.
     */
    private static final int STORED = Color.rgb(0, 191, 255);
    private MyWallpaperService service;
    private BitmapSurface surface;
    private MyWallpaperSettings settings;

    @Before
    public void runTheWallpaper() throws Exception {
        service = Robolectric.buildService(MyWallpaperService.class).create().get();
        surface = new BitmapSurface(480, 800);
        surface.show(service);
        // Draws the first frame before any screen opens.
        idle();
        settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
    }

    /**
     * The click only records the started intent, so the screen is built from that intent here.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        settings.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** The next frame, without the glow that neon 0 adds. */
    private Bitmap nextFrame() {
        // Neon 1 makes the next frame plain, and 500 is the default speed delay, so exactly one
        // more frame is posted before the bitmap is returned.
        AppSettings.setNeon(service.prefs, 1);
        idleFor(500);
        return surface.bitmap;
    }

    /**
     * Checks that the screen opens showing the last saved values, then types new ones and saves.
     */
    private void saveName(String shownName, int shownFont, String name, int font) {
        entername screen = open(R.id.name, entername.class);
        EditText nameText = screen.findViewById(R.id.nameText);
        Spinner fonts = screen.findViewById(R.id.font);
        assertEquals(shownName, nameText.getText().toString());
        assertEquals(shownFont, fonts.getSelectedItemPosition());
        nameText.setText(name);
        fonts.setSelection(font);
        screen.findViewById(R.id.save).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savedNameIsDrawnInItsFontAtTheTableSize() {
        // The first open shows the defaults: the name "Name" and font position 0.
        saveName("Name", 0, "Ann", 2);
        assertEquals("Ann", AppSettings.getName(service.prefs));
        assertEquals(3, AppSettings.getNameLength(service.prefs));
        assertEquals("DejaVuSans-Oblique.ttf", AppSettings.getFont(service.prefs));
        assertEquals(2, AppSettings.getFontPosition(service.prefs));
        // Length 3 at position 2: size 150 x 0.42 dp.
        assertTrue(textFrame(service, "Ann", "DejaVuSans-Oblique.ttf", STORED, 63).sameAs(nextFrame()));

        // The second save starts from the first one's values, so the screen read them back from
        // the store.
        saveName("Ann", 2, "Hello", 4);
        // Length 5 at position 4: size 150 x 0.27 dp.
        assertTrue(textFrame(service, "Hello", "DejaVuSansMono.ttf", STORED, 40).sameAs(nextFrame()));
    }

    @Test
    public void savedColourIsDrawn() {
        ColorPickerActivity screen = open(R.id.color, ColorPickerActivity.class);
        SeekBar red = screen.findViewById(R.id.red);
        SeekBar green = screen.findViewById(R.id.green);
        SeekBar blue = screen.findViewById(R.id.blue);
        ColorDrawable swatch = (ColorDrawable) screen.findViewById(R.id.swatch).getBackground();
        assertEquals(STORED, Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress()));
        assertEquals(STORED, swatch.getColor());
        // setProgress fires onProgressChanged, so the swatch follows without a touch.
        red.setProgress(200);
        green.setProgress(40);
        blue.setProgress(10);
        assertEquals(Color.rgb(200, 40, 10), swatch.getColor());
        screen.findViewById(R.id.save).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(200, AppSettings.getRed(service.prefs));
        assertEquals(40, AppSettings.getGreen(service.prefs));
        assertEquals(10, AppSettings.getBlue(service.prefs));
        // The box was left unchecked, so random stays 1.
        assertEquals(1, AppSettings.getRandom(service.prefs));
        // The default four-letter name at position 0 also draws at 63.
        assertTrue(textFrame(service, "Name", "DejaVuSans.ttf", Color.rgb(200, 40, 10), 63)
                .sameAs(nextFrame()));
    }

    @Test
    public void randomColourIsNewOnEveryFrame() {
        ColorPickerActivity screen = open(R.id.color, ColorPickerActivity.class);
        ((CheckBox) screen.findViewById(R.id.random)).setChecked(true);
        screen.findViewById(R.id.save).performClick();
        assertEquals(0, AppSettings.getRandom(service.prefs));

        // A pixel inside a letter shows the text's colour.
        Bitmap plain = textFrame(service, "Name", "DejaVuSans.ttf", STORED, 63);
        // Row 190, 10 px above the baseline, is scanned from the left for the first pixel that the
        // plain frame paints exactly STORED, which lies in the text.
        int x = 0;
        int y = 200;
        while (plain.getPixel(x, y - 10) != STORED) {
            x++;
        }
        // Each nextFrame posts one frame with a fresh random colour, so neither matches STORED and
        // the two differ.
        int first = nextFrame().getPixel(x, y - 10);
        int second = nextFrame().getPixel(x, y - 10);
        assertNotEquals(STORED, first);
        assertNotEquals(STORED, second);
        assertNotEquals(first, second);
    }

    /** Picks an image of one colour and returns its PNG bytes. */
    private byte[] pick(int resultCode, int color, int width, int height) {
        settings.findViewById(R.id.photo).performClick();
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());

        // A one-colour PNG of any size, served at its own content URI as if it came from a photo
        // app.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://photos/" + color);
        shadowOf(settings.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the result straight to onActivityResult; the extra intent carries the URI that
        // it reads from.
        shadowOf(settings).receiveResult(asked, resultCode, new Intent().setData(uri));
        // Lets the service decode the new photo and one more frame draw it.
        idleFor(500);
        return png.toByteArray();
    }

    /** The photo is centred 70 px below the frame's middle, scaled to the 200 px image size. */
    @Test
    public void chosenPhotosReachTheRunningWallpaper() {
        // The 40 x 20 photo is stretched to the full 200 px square: y 560 lies 90 px below its
        // centre, which is outside a 200 x 100 copy.
        byte[] red = pick(Activity.RESULT_OK, Color.RED, 40, 20);
        assertEquals(Base64.encodeToString(red, Base64.DEFAULT), AppSettings.getPhotos(service.prefs));
        // The photo's centre: 400 + 70 = 470.
        assertEquals(Color.RED, surface.bitmap.getPixel(240, 470));
        // 90 px below the centre is inside the scaled photo only.
        assertEquals(Color.RED, surface.bitmap.getPixel(240, 560));
        // The blurred frame, 5 px past the photo's edge; nothing further out.
        assertNotEquals(Color.BLACK, surface.bitmap.getPixel(240, 575));
        assertEquals(Color.BLACK, surface.bitmap.getPixel(240, 620));
        // Frames draw a scaled copy; the decoded photo keeps its size.
        assertEquals(40, service.photoBitmap.getWidth());

        byte[] blue = pick(Activity.RESULT_OK, Color.BLUE, 30, 30);
        assertEquals(Base64.encodeToString(blue, Base64.DEFAULT), AppSettings.getPhotos(service.prefs));
        // The 30 x 30 photo fills the same square, which spans x 140 to 340 and y 370 to 570, so
        // (150, 560) is near its lower-left corner.
        assertEquals(Color.BLUE, surface.bitmap.getPixel(240, 470));
        assertEquals(Color.BLUE, surface.bitmap.getPixel(150, 560));
    }

    @Test
    public void cancelledPickStoresNothing() {
        pick(Activity.RESULT_CANCELED, Color.RED, 40, 20);
        // The default "nana" remains and the frame's centre stays black.
        assertEquals("nana", AppSettings.getPhotos(service.prefs));
        assertEquals(Color.BLACK, surface.bitmap.getPixel(240, 470));
    }
}
