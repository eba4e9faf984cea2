/*
 * Inflates the options menu only once menuReady has been set, and leaves it empty before that. It
 * removes the auto-start item unless the settings say auto-start is needed.
 */
package com.pelverex.fitnessheartrate;

import android.view.Menu;

public final class OptionsMenuHelper {
    public final Main activity;
    public boolean menuReady = false;

    public OptionsMenuHelper(Main activity) {
        this.activity = activity;
    }

    public final void inflateMenu(Menu menu) {
        if (menuReady) {
            activity.getMenuInflater().inflate(R.menu.menu, menu);

            if (!Settings.Application.AutoStartNeeded) {
                menu.removeItem(R.id.auto_start);
            }
        }
    }

}
