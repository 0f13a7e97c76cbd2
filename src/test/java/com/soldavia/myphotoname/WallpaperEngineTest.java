/*
 * Tests the engine alone on a 480 x 800 BitmapSurface: what the first frame draws, when later
 * frames are posted, and how the neon flag alternates. Settings are written to the service's store
 * before show(), and the main looper is idled by hand, so every frame count is exact. The screen
 * tests reuse textFrame, idle and idleFor.
 */
package com.soldavia.myphotoname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class WallpaperEngineTest {
    private MyWallpaperService service;
    private BitmapSurface surface;

    @Before
    public void startService() {
        service = Robolectric.buildService(MyWallpaperService.class).create().get();
        surface = new BitmapSurface(480, 800);
    }

    /** A black frame with only the name, centred, its baseline a quarter of the way down. */
    static Bitmap textFrame(MyWallpaperService service, String name, String font, int color, float size) {
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        // Loaded from the app's assets under fonts/, where the stored font names point.
        paint.setTypeface(Typeface.createFromAsset(service.getAssets(), "fonts/" + font));
        // 240 is half of 480 and 200 is a quarter of 800.
        canvas.drawText(name, 240, 200, paint);
        return frame;
    }

    static void idle() {
        // Runs every main-looper task that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int ms) {
        // Moves the clock forward and runs each task that falls due, so frames posted with a delay
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void drawsTheStoredNameInItsFontAndColour() throws Exception {
        AppSettings.setName(service.prefs, "Hi");
        AppSettings.setNameLength(service.prefs, 2);
        AppSettings.setFont(service.prefs, "DejaVuSerif-Bold.ttf");
        AppSettings.setFontPosition(service.prefs, 7);
        AppSettings.setRed(service.prefs, 250);
        AppSettings.setGreen(service.prefs, 120);
        AppSettings.setBlue(service.prefs, 0);
        // Neon 1 keeps the first frame plain so that it can match textFrame.
        AppSettings.setNeon(service.prefs, 1);
        surface.show(service);
        idle();

        // Idling draws only the first frame; the next one waits for the speed delay.
        assertEquals(1, surface.frames);
        // Length 2 at position 7: size 150 x 0.43 dp, at density 1.
        assertTrue(textFrame(service, "Hi", "DejaVuSerif-Bold.ttf", Color.rgb(250, 120, 0), 64)
                .sameAs(surface.bitmap));
    }

    @Test
    public void loopRepostsAfterTheSpeedWhileVisible() throws Exception {
        AppSettings.setSpeed(service.prefs, 300);
        PhotoWallpaperEngine engine = surface.show(service);
        idle();
        assertEquals(1, surface.frames);
        // The repost delay equals the stored speed exactly: nothing at 299 ms, a frame at 300.
        idleFor(299);
        assertEquals(1, surface.frames);
        idleFor(1);
        assertEquals(2, surface.frames);

        // While hidden, nothing is posted, even after ten delays.
        engine.onVisibilityChanged(false);
        idleFor(3000);
        assertEquals(2, surface.frames);
        // Becoming visible draws at once, then the 300 ms cycle resumes.
        engine.onVisibilityChanged(true);
        idle();
        assertEquals(3, surface.frames);
        idleFor(300);
        assertEquals(4, surface.frames);

        // A destroyed surface stops the loop for good.
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        idleFor(3000);
        assertEquals(4, surface.frames);
    }

    @Test
    public void neonDrawsTheGlowOnEveryOtherFrame() throws Exception {
        Bitmap plain = textFrame(service, "Name", "DejaVuSans.ttf", Color.rgb(0, 191, 255), 63);
        surface.show(service);
        idle();
        // Neon starts at 0, so the first frame carries the glow and leaves 1.
        assertFalse(plain.sameAs(surface.bitmap));
        assertEquals(1, AppSettings.getNeon(service.prefs));

        // One delay later the plain frame matches and neon is back to 0.
        idleFor(500);
        assertTrue(plain.sameAs(surface.bitmap));
        assertEquals(0, AppSettings.getNeon(service.prefs));
    }
}
