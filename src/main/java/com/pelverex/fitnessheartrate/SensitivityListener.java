/*
 * On Save, stores the seek bar's progress negated as the sensitivity, so a bar at -55 stores 55.
 * The clicked button index is ignored.
 */
package com.pelverex.fitnessheartrate;

import unnamed.TickSeekBar;

public final class SensitivityListener extends DialogOptionListener {
    public final TickSeekBar seekBar;

    public SensitivityListener(Main activity, TickSeekBar seekBar) {
        this.seekBar = seekBar;
        super(activity);
    }

    @Override
    public final void applyChoice(int which) {
        Settings.Application.Sensitivity = (long) -seekBar.getProgress();
    }


}
