/*
 * Live wallpaper engine that owns the redraw loop. At construction it decodes the stored Base64
 * photo into the service's shared photoBitmap and posts its DrawLoopRunnable to a Handler; that
 * runnable re-posts itself while visible is true. Surface callbacks record the size the runnable
 * centres on. Visibility changes and surface destruction stop the loop by clearing visible and
 * removing pending posts.
 */
package com.soldavia.myphotoname;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.SurfaceHolder;

final class PhotoWallpaperEngine extends WallpaperService.Engine {
    final MyWallpaperService service;

    int surfaceWidth;
    int surfaceHeight;
    private Paint paint = new Paint();
    /**
     * Starts true, so the first frame posted by the constructor re-posts itself before any
     * visibility callback arrives.
     */
    boolean visible = true;

    //  Used for executing code in the UI thread
    final Handler handler = new Handler();
    /**
     * Built during field initialisation, so the runnable already holds this engine when the
     * constructor body posts it.
     */
    final Runnable drawTask = new DrawLoopRunnable(this);

    public PhotoWallpaperEngine(MyWallpaperService service) {
        // Engine is an inner class of WallpaperService, so its outer instance is supplied through
        // this qualified super call.
        service.super();
        this.service = service;
        
        if (!AppSettings.getPhotos(service.prefs).equals("nana")) {
	        byte[] decodedByte = Base64.decode(AppSettings.getPhotos(this.service.prefs), Base64.DEFAULT);
	        this.service.photoBitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	  	  }

        // Initialize the paint
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(50f);
        paint.setStyle(Paint.Style.FILL);

        // Start the drawing task
        handler.post(drawTask);
    }


    final int dpToPx(float dp) {
        // Truncates toward zero: 62 dp at density 2.625 is 162.75, returned as 162.
        return (int) (dp * (service.getResources().getDisplayMetrics().density));
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // DrawLoopRunnable reads these on each frame; until the first call they are 0.
        surfaceWidth = width;
        surfaceHeight = height;
        super.onSurfaceChanged(holder, format, width, height);
    }

    @Override
    public final void onSurfaceDestroyed (SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);

        // Stop the drawing task
        visible = false;
        // Clearing visible also keeps a later run from re-posting itself.
        handler.removeCallbacks(drawTask);
    }

    @Override
    public final void onVisibilityChanged (boolean visible) {
        this.visible = visible;
        // If a delayed frame is already pending, this post adds a second chain. The next run
        // removes all pending posts before scheduling one, so only one chain remains.
        if (visible) {
            // Start the drawing task when the live wallpaper is visible
            handler.post(drawTask);
        } else {
            // Stop the drawing task when the live wallpaper is not visible
            handler.removeCallbacks(drawTask);
        }
    }  
}
