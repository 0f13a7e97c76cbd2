/*
 * Starts the color picker activity whenever its view is clicked, using the settings activity both
 * as the Intent's context and as the launcher.
 */
package com.soldavia.myphotoname;

import android.content.Intent;
import android.view.View;

final class OpenColorPickerListener implements View.OnClickListener {
    final MyWallpaperSettings settings;

    OpenColorPickerListener(MyWallpaperSettings settings)
    {
        this.settings = settings;
    }

    @Override
    public final void onClick(View view)
    {
        settings.startActivity(new Intent(settings, ColorPickerActivity.class));
    }
}
