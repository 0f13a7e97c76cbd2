/*
 * Opens the entername activity from the MyWallpaperSettings screen when its view is clicked, using
 * an explicit Intent with no extras.
 */
package com.soldavia.myphotoname;

import android.content.Intent;
import android.view.View;

final class StartEntryClickListener implements View.OnClickListener {
      final MyWallpaperSettings settings;

      StartEntryClickListener(MyWallpaperSettings s) {
            settings = s;
      }

            @Override
            public final void onClick(View v) {
                  Intent nextPage = new Intent(settings,
                              entername.class);
                  settings.startActivity(nextPage);
            }
      }
