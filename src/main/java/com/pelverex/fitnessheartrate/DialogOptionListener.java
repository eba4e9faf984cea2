/*
 * Shared click handling for the settings dialogs. The subclass applies the chosen value, settings
 * are saved, and the dialog is dismissed. Then a UiUpdateTask of kind 1 that recreates the
 * activity is queued through AppState.runWhenStatusReady.
 */
package com.pelverex.fitnessheartrate;

import android.content.DialogInterface;

public abstract class DialogOptionListener implements DialogInterface.OnClickListener {
    public final Main activity;

    public DialogOptionListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        applyChoice(which);

        Settings.saveSettings(activity);

        dialog.dismiss();

        final UiUpdateTask recreate = new UiUpdateTask(this, 1);
        recreate.target = activity;
        AppState.runWhenStatusReady(recreate);
    }

    public abstract void applyChoice(int which);
}
