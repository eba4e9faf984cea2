/*
 * Holds one measurement result: the signal and spectrum arrays, a validity flag, a frequency and a
 * level, all set once in the constructor; the arrays are stored without copying.
 */
package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

public class MeasurementUpdate {
    public final double frequency;
    public final double level;
    public final double[] spectrum;
    public final double[] signal;
    public final boolean valid;

    @Keep
    public MeasurementUpdate(double[] signal, double[] spectrum, boolean valid, double frequency, double level) {
        this.frequency = frequency;
        this.level = level;
        this.spectrum = spectrum;
        this.signal = signal;
        this.valid = valid;
    }
}
