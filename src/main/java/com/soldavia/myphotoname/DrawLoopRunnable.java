/*
 * Draws one wallpaper frame and schedules the next. Each run locks the engine's surface, clears it
 * to black and reads every style setting from AppSettings. From these it builds a text paint and a
 * blurred halo paint, draws the stored name near the top, and may draw a framed, scaled copy of
 * the photo the service decoded. Whenever a canvas was obtained it is posted back in the finally
 * block; the task then removes its own pending posts and, while the engine is visible, re-posts
 * itself after the stored speed in milliseconds. Settings are read again on every run, so changes
 * show on the next frame.
 */
package com.soldavia.myphotoname;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;

import java.util.Random;

final class DrawLoopRunnable implements Runnable {
    final PhotoWallpaperEngine engine;

    DrawLoopRunnable(PhotoWallpaperEngine p) {
        engine = p;
    }

    @Override
	public final void run() {

        // Get the surface holder
        SurfaceHolder holder = engine.getSurfaceHolder();
        // Declared outside the try so the finally block can tell whether the lock returned a
        // canvas.
        Canvas canvas = null;
        
        try {
            // Lock the canvas
            canvas = holder.lockCanvas();
            // Check the canvas
            if (canvas != null) {
				
				String name = AppSettings.getName(this.engine.service.prefs);
				
				// Clearing first erases the last frame, since a locked canvas need not keep
				// earlier pixels.
				canvas.drawColor(Color.BLACK);
				
					// The stored channels are used only when random is 1.
					int red = AppSettings.getRed(this.engine.service.prefs);
					int green = AppSettings.getGreen(this.engine.service.prefs);
					int blue = AppSettings.getBlue(this.engine.service.prefs);
					// size is the base text size before the table's factor is applied.
					int size = AppSettings.getSize(this.engine.service.prefs);
					String font = AppSettings.getFont(this.engine.service.prefs);
					// blur becomes the halo's mask radius below.
					int blur = AppSettings.getBlur(this.engine.service.prefs);
					int random = AppSettings.getRandom(this.engine.service.prefs);
					
				  // A new generator on each run means that, when random is not 1, the text colour
				  // changes on every frame.
				  final Random generator = new Random();
							
							
							
							// nameLength and fontPosition come straight from prefs and select the
							// factor in the table below; neither is computed from name here.
							int nameLength = AppSettings.getNameLength(this.engine.service.prefs);
							
							int fontPosition = AppSettings.getFontPosition(this.engine.service.prefs);
							
							// The font setting is a file name under the assets fonts folder, and
							// the typeface is loaded again on every run.
							Typeface tf = Typeface.createFromAsset(this.engine.service.getAssets(), "fonts/" + font);
							
							// Both paints are rebuilt each run, so no style carries over from one
							// frame to the next.
							final Paint textPaint = new Paint();
							final Paint haloPaint = new Paint();
							
							textPaint.setAntiAlias(true);
							// 1 uses the stored color, any other value a random one
							if (random == 1) {
								// Color.rgb gives full opacity, matching the 255 alpha of the
								// random branch.
								textPaint.setColor(Color.rgb(red,
										green,
										blue));
							} else {
							// nextInt(256) yields 0 to 255 for each channel.
							textPaint.setARGB(255, generator.nextInt(256), generator.nextInt(256),
									generator.nextInt(256));
							}
							
							// Text size table: the outer switch is on nameLength, the inner one on
							// fontPosition. The text size in dp is size times the factor, then
							// converted to px. With nameLength 2, position 1, size 100 and density 2,
							// that is 62 dp, or 124 px. Factors mostly fall as nameLength rises.
							switch (nameLength) {
							// The shortest names get the largest factors, 0.72 to 0.9. In every
							// row, position 1 has the largest factor and position 4 or 7 the
							// smallest.
							case 1:
								
								
								switch (fontPosition) {
					case 0:
					// With size 100 at density 3, this gives 85 dp, which is 255 px.
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.85)));
					break;
					case 1:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.9)));
					break;
					case 2:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.8)));
					break;
					case 3:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.85)));
					break;
					case 4:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.75)));
					break;
					case 5:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.85)));
					break;
					case 6:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.85)));
					break;
					case 7:
					// Positions 7 and 8 share this row's smallest factor.
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.72)));
					break;
					case 8:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.72)));
					break;
					case 9:
					textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.85)));
					break;
					// An unknown position uses size directly as pixels, with no factor and
					// no dp conversion.
					default:
					            textPaint.setTextSize(size);
					            break;
					}

								
								
								break;
								case 2:
								switch (fontPosition) {
								case 0:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.55)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.62)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.5)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.58)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.45)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.57)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.55)));
								break;
								case 7:
								// With size 80 at density 2, 80*0.43 is 34.4 dp; dpToPx truncates
								// 68.8 to 68 px.
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.43)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.53)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.57)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								// From length 3 the largest factor drops to 0.55.
								case 3:
								switch (fontPosition) {
								case 0:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.45)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.55)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.42)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.5)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.37)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.5)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.46)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.36)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.46)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.5)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								case 4:
								switch (fontPosition) {
								case 0:
								// With size 100 at density 1, position 0 gives 42 dp, which is 42
								// px.
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.42)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.5)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.38)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.45)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.31)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.45)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.42)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.3)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.4)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.44)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								// With size 100 at density 2, position 4 gives 27 dp, which is 54
								// px, the smallest in this row.
								case 5:
								switch (fontPosition) {
								case 0:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.38)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.45)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.34)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.4)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.27)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.4)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.36)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.28)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.35)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.4)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								case 6:
								switch (fontPosition) {
								case 0:
								// With size 100 at density 2, position 9 gives 38 dp or 76 px, and
								// position 4 gives 25 dp or 50 px.
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.35)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.42)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.31)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.37)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.25)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.37)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.32)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.26)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.33)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.38)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								case 7:
								switch (fontPosition) {
								case 0:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.31)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.37)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.28)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.32)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.23)));
								break;
								case 5:
								// With size 90 at density 2, 90*0.33 is 29.7 dp; dpToPx cuts 59.4
								// to 59 px.
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.33)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.29)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.24)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.31)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.35)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								// Positions 4 and 7 tie at 0.21, this row's smallest factor.
								case 8:
								switch (fontPosition) {
								case 0:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.29)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.32)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.26)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.31)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.21)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.29)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.26)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.21)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.28)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.31)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								case 9:
								switch (fontPosition) {
								case 0:
								// With size 120 at density 1.5, position 4 gives 22.8 dp; 34.2 is
								// cut to 34 px.
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.26)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.3)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.24)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.26)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.19)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.25)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.24)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.2)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.24)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.27)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								// Position 1 keeps 0.3, the same as length 9, while every other
								// position shrinks again.
								case 10:
								switch (fontPosition) {
								case 0:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.24)));
								break;
								case 1:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.3)));
								break;
								case 2:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.22)));
								break;
								case 3:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.24)));
								break;
								case 4:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.17)));
								break;
								case 5:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.24)));
								break;
								case 6:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.22)));
								break;
								case 7:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.17)));
								break;
								case 8:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.22)));
								break;
								case 9:
								textPaint.setTextSize(this.engine.dpToPx((float) (size * 0.25)));
								break;
								default:
								            textPaint.setTextSize(size);
								            break;
								}
									break;
								// For nameLength values outside 1..10 the factors apply in raw pixels,
								// without dpToPx. With size 100 and position 0, the text is 45 px.
								default:
								
								switch (fontPosition) {
								case 0:
								textPaint.setTextSize((float) (size * 0.45));
								break;
								case 1:
								textPaint.setTextSize((float) (size * 0.58));
								break;
								case 2:
								textPaint.setTextSize((float) (size * 0.41));
								break;
								case 3:
								textPaint.setTextSize((float) (size * 0.48));
								break;
								case 4:
								textPaint.setTextSize((float) (size * 0.3));
								break;
								case 5:
								textPaint.setTextSize((float) (size * 0.45));
								break;
								case 6:
								textPaint.setTextSize((float) (size * 0.4));
								break;
								case 7:
								textPaint.setTextSize((float) (size * 0.3));
								break;
								case 8:
								textPaint.setTextSize((float) (size * 0.42));
								break;
								case 9:
								textPaint.setTextSize((float) (size * 0.5));
								break;
								default:
								            // A fontPosition outside 0..9 again gives size
								            // directly in pixels.
								            textPaint.setTextSize(size);
								            break;
								}
							}
							// The stroke width has no effect on textPaint, which keeps the default
							// fill style. haloPaint copies this width before its own stroke style
							// is set.
							textPaint.setStrokeWidth(2);
							// CENTER alignment makes x = 0 the middle of the text, so after the
							// translate the name is centred across the width.
							textPaint.setTextAlign(Paint.Align.CENTER);
							textPaint.setTypeface(tf);

							// The halo copies textPaint's colour, size and typeface so it lines up with
							// the solid text. It is then switched to a blurred stroke.
							haloPaint.set(textPaint);
							haloPaint.setTextAlign(Paint.Align.CENTER);
							haloPaint.setStyle(Paint.Style.STROKE);
							haloPaint.setStrokeJoin(Paint.Join.ROUND);
							haloPaint.setStrokeCap(Paint.Cap.ROUND);
							// ValueSeekListener never stores a blur below 1, and BlurMaskFilter
							// needs a radius above 0.
							haloPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
							
							
							
							  
				    		// Draw the drawing to canvas
		            		canvas.save();
		                    // This moves the origin to the horizontal centre, a quarter of the way
		                    // down. The y of 0 given to drawText is the text baseline, so the name
		                    // sits just above that line. Before onSurfaceChanged runs, both sizes
		                    // are 0.
		                    canvas.translate(this.engine.surfaceWidth / 2,
					                      this.engine.surfaceHeight / 4);
					                      
					                      
					                      
					                      
					                       // Neon 0 draws the halo and flips the setting to 1; 1
					                       // skips the halo and flips it back to 0, so the halo
					                       // blinks on alternate frames at the frame delay. Any
					                       // other value draws the halo on every frame and leaves
					                       // the setting alone.
					                       if (AppSettings.getNeon(this.engine.service.prefs) == 0) {
						// Four passes over the same spot stack the blurred stroke, making the glow
						// denser than one pass would.
						canvas.drawText(name, 0f, 0f, haloPaint);
						canvas.drawText(name, 0f, 0f, haloPaint);
						canvas.drawText(name, 0f, 0f, haloPaint);
						canvas.drawText(name, 0f, 0f, haloPaint);
						
						AppSettings.setNeon(this.engine.service.prefs,1);
					} else if (AppSettings.getNeon(this.engine.service.prefs) == 1) {
						
						AppSettings.setNeon(this.engine.service.prefs,0);
					} else {
						canvas.drawText(name, 0f, 0f, haloPaint);
						canvas.drawText(name, 0f, 0f, haloPaint);
						canvas.drawText(name, 0f, 0f, haloPaint);
						canvas.drawText(name, 0f, 0f, haloPaint);
					}
							
							
							// The solid text is drawn last so it lies on top of the halo.
							canvas.drawText(name, 0f, 0f, textPaint);

		                    // Restoring undoes the translate, so the photo uses surface
		                    // coordinates from the top-left.
		                    canvas.restore();
		                    
		                    canvas.save();
							
							// imageSize is the side in pixels of the square the photo is scaled
							// to, whatever its aspect ratio.
							int imageSize = AppSettings.getImageSize(this.engine.service.prefs);
							
							
							
								// The photo part runs only when the stored photo string differs
								// from this literal; the engine decodes that same string into
								// service.photoBitmap when it is built.
								if (!AppSettings.getPhotos(this.engine.service.prefs).equals("nana")) {
								
								
								
								// The frame is drawn with haloPaint, so it is a blurred,
								// round-joined stroke 10 px wide in the text colour, shown
								// whatever the neon state.
								haloPaint.setStrokeWidth(10);
								// Moves the frame and photo 70 px below the surface centre.
								canvas.translate(0, 70);
						
					
								// A scaled copy is drawn, so the service keeps the decoded photo for
								// a later size change.
								Bitmap photoBitmap = Bitmap.createScaledBitmap(this.engine.service.photoBitmap,
										imageSize, imageSize, false);
								
								// The rectangle is 5 px larger than the photo on each side. On a
								// 1080 by 1920 surface with imageSize 400 it spans x 335 to 745
								// and y 755 to 1165, which the translate moves to 825 to 1235.
								canvas.drawRect(this.engine.surfaceWidth / 2 - photoBitmap.getWidth()
										/ 2 - 5,
							                    this.engine.surfaceHeight / 2 - photoBitmap.getHeight()
							                    / 2 - 5,
							                    this.engine.surfaceWidth / 2 + photoBitmap.getWidth()
							                    / 2 + 5,
							                    this.engine.surfaceHeight / 2 + photoBitmap.getHeight()
							                    / 2 + 5, haloPaint);
								
								
								// The top-left corner is placed so the bitmap's centre matches the
								// frame's.
								canvas.drawBitmap(
								photoBitmap, this.engine.surfaceWidth / 2
								- photoBitmap.getWidth() / 2,
							                      this.engine.surfaceHeight / 2
							                      - photoBitmap.getHeight() / 2, haloPaint);
							}							  
							
								
				
		                    // Restores the state saved before the photo block, dropping the 70 px
		                    // shift.
		                    canvas.restore();
				
            }

        } finally {

            // Make sure the surface is valid before trying to draw on it
            if (canvas != null) {
                // Unlock the canvas and render
                holder.unlockCanvasAndPost(canvas);
            }
        }


        // Reset the drawing task
        engine.handler.removeCallbacks(engine.drawTask);

        // Check the visibility
        if (engine.visible) {
            // Draw the next frame after the specified time interval
         
			engine.handler.postDelayed(engine.drawTask,AppSettings.getSpeed(this.engine.service.prefs));
			
        }
    }
}
