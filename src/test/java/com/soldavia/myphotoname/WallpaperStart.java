/*
 * Starts the wallpaper service and its settings activity under Robolectric with native graphics,
 * and saves each drawn result as a PNG. The service frame comes first, through a bitmap-backed
 * surface, and the main looper is drained before saving; the settings screen is then drawn from
 * its decor view into a fresh bitmap.
 */
package com.soldavia.myphotoname;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start runner (see the README): Robolectric plays Android, which starts the wallpaper and
 * shows its frame, then opens its settings screen. Writes target/wallpaper.png and
 * target/settings.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class WallpaperStart {

    @Test
    public void start() throws Exception {
        MyWallpaperService service = Robolectric.buildService(MyWallpaperService.class).create().get();
        BitmapSurface surface = new BitmapSurface(480, 800);
        surface.show(service);
        // Runs tasks queued on the main looper, so work posted during show completes before the
        // bitmap is saved.
        shadowOf(Looper.getMainLooper()).idle();
        write(surface.bitmap, "target/wallpaper.png");

        View screen = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get()
                .getWindow().getDecorView();
        // setup() has laid out the activity, so the decor view has a size; a zero width or height
        // would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        write(shot, "target/settings.png");
    }

    private static void write(Bitmap bitmap, String path) throws IOException {
        // The stream is closed even if compress throws.
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
