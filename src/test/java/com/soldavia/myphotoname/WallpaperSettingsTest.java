/*
 * Drives the three popups of the settings screen and checks the text, bar position and stored keys
 * that each shows. The screen is opened by the class name that the wallpaper's metadata declares,
 * so that link is tested too. release sets a position and calls the lift callback by hand, and tap
 * calls start and lift without moving the thumb. The last test runs a real engine to show that the
 * smallest stored blur still draws.
 */
package com.soldavia.myphotoname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class WallpaperSettingsTest {
    private MyWallpaperSettings settings;

    /** Opens the settings screen that the wallpaper picker names. */
    @Before
    public void openFromThePicker() throws Exception {
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), 128).get(0);
        // WallpaperInfo reads the settings activity name from the service's wallpaper metadata.
        String name = new WallpaperInfo(RuntimeEnvironment.getApplication(), service).getSettingsActivity();
        // asSubclass throws if the named activity is not MyWallpaperSettings.
        settings = Robolectric.buildActivity(Class.forName(name).asSubclass(MyWallpaperSettings.class))
                .setup().get();
    }

    private Dialog open(int button) {
        settings.findViewById(button).performClick();
        // The click does not return the popup, so the last dialog shown is taken.
        return ShadowDialog.getLatestDialog();
    }

    private static void release(Dialog dialog, int position) {
        SeekBar bar = dialog.findViewById(R.id.brightbar);
        bar.setProgress(position);
        // setProgress does not call onStopTrackingTouch, where the popups store, so it is called
        // directly.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** A touch that lifts without moving the thumb. */
    private static void tap(Dialog dialog) {
        SeekBar bar = dialog.findViewById(R.id.brightbar);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static void assertShows(Dialog dialog, String text, int position) {
        assertTrue(dialog.isShowing());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.txtPercentage)).getText().toString());
        assertEquals(position, ((SeekBar) dialog.findViewById(R.id.brightbar)).getProgress());
    }

    private static void close(Dialog dialog) {
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void speedPopupStoresTheDelay() {
        Dialog dialog = open(R.id.speed);
        // The default progress 5 opens the bar at 5 out of 100.
        assertShows(dialog, "5/100", 5);
        release(dialog, 20);
        assertShows(dialog, "20/100", 20);
        // Position 20 gives 20 x 45 = 900 ms.
        assertEquals(900, AppSettings.getSpeed(settings.prefs));
        assertEquals(20, AppSettings.getProgress(settings.prefs));
        close(dialog);

        // A lift without a move keeps both stored values.
        tap(open(R.id.speed));
        assertEquals(900, AppSettings.getSpeed(settings.prefs));
        assertEquals(20, AppSettings.getProgress(settings.prefs));
        // Position 5 gives the delay 500 and reopens at 5.
        release(open(R.id.speed), 5);
        assertShows(open(R.id.speed), "5/100", 5);
    }

    @Test
    public void blurPopupStoresATenthOfThePosition() {
        Dialog dialog = open(R.id.blur);
        // The default blur 5 shows as 5/10 at bar position 50.
        assertShows(dialog, "5/10", 50);
        release(dialog, 77);
        // Position 77 over ten truncates to 7, both shown and stored.
        assertShows(dialog, "7/10", 77);
        assertEquals(7, AppSettings.getBlur(settings.prefs));
        close(dialog);
        tap(open(R.id.blur));
        assertEquals(7, AppSettings.getBlur(settings.prefs));
    }

    @Test
    public void sizePopupStoresThePositionPlus90() {
        Dialog dialog = open(R.id.size);
        // The default size 150 opens at 150 - 90 = 60.
        assertShows(dialog, "60/100", 60);
        release(dialog, 40);
        assertShows(dialog, "40/100", 40);
        // 40 + 90 = 130.
        assertEquals(130, AppSettings.getSize(settings.prefs));
        close(dialog);
    }

    @Test
    public void speedBandsHaveTheirOwnMultipliers() {
        Dialog dialog = open(R.id.speed);
        // Each delay is the position times its band's multiplier: 1 and 10 x 100, 11 x 45, 30 x
        // 26, 55 x 8, 79 x 3, 100 x 1.
        int[][] positionSpeed = {{1, 100}, {10, 1000}, {11, 495}, {30, 780}, {55, 440}, {79, 237},
                {100, 100}};
        for (int[] row : positionSpeed) {
            release(dialog, row[0]);
            assertEquals(row[1], AppSettings.getSpeed(settings.prefs));
            assertEquals(row[0], AppSettings.getProgress(settings.prefs));
        }
        // Position 0 keeps a delay, the longest.
        release(dialog, 0);
        assertEquals(1000, AppSettings.getSpeed(settings.prefs));
        assertEquals(0, AppSettings.getProgress(settings.prefs));
    }

    @Test
    public void blurBelowTenStoresOneAndTheWallpaperStillDraws() throws Exception {
        MyWallpaperService service = Robolectric.buildService(MyWallpaperService.class).create().get();
        BitmapSurface surface = new BitmapSurface(480, 800);
        surface.show(service);
        Dialog dialog = open(R.id.blur);
        // A tenth of each of these positions is 0, which is raised to 1.
        for (int position : new int[] {0, 1, 9}) {
            release(dialog, position);
            assertEquals(1, AppSettings.getBlur(settings.prefs));
        }
        // Position 5 also stores 1, and the engine's first frame is drawn with that blur.
        release(dialog, 5);
        WallpaperEngineTest.idle();
        // A frame was posted, so drawing with blur 1 did not fail.
        assertEquals(1, surface.frames);
    }
}
