/*
 * Acts as a window's surface: every lock returns a canvas on one bitmap, and every post adds one
 * to frames. show() builds an engine from the service, plants this surface in its holder by
 * reflection, then reports size and visibility.
 */
package com.soldavia.myphotoname;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.android.internal.view.BaseSurfaceHolder;

import java.lang.reflect.Field;

/**
 * The host's part for the start runner and the tests: a surface backed by a bitmap, counting the
 * frames posted to it, given to the wallpaper's engine as Android would give a screen.
 */
final class BitmapSurface extends Surface {
    final Bitmap bitmap;
    int frames;

    BitmapSurface(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // Each frame paints over the same bitmap, so it always holds the last frame drawn.
        return new Canvas(bitmap);
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        frames++;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Takes the engine from the service, gives it this surface and its size, and shows it.
     */
    PhotoWallpaperEngine show(MyWallpaperService service) throws ReflectiveOperationException {
        PhotoWallpaperEngine engine = (PhotoWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        set(BaseSurfaceHolder.class, holder, "mSurface", this);
        set(WallpaperService.Engine.class, engine, "mDrawingAllowed", true);
        // Size comes first, then visibility; the tests see the first frame only after idling the
        // main looper.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, bitmap.getWidth(), bitmap.getHeight());
        engine.onVisibilityChanged(true);
        return engine;
    }

    private static void set(Class<?> type, Object target, String name, Object value)
            throws ReflectiveOperationException {
        // getDeclaredField searches only the given class, so type must be the class that declares
        // the field, not the runtime class of target.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
