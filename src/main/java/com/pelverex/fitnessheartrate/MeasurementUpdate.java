package com.pelverex.fitnessheartrate;

import androidx.annotation.Keep;

/**
 * The fields are final, but the arrays are stored as passed rather than copied, so later writes to
 * them show through.
 */
public class MeasurementUpdate {
    public final double minValue;
    public final double maxValue;
    public final double[] ys;
    public final double[] xs;
    public final boolean valid;

    /**
     * Keep stops code shrinkers from removing or renaming this constructor.
     */
    @Keep
    public MeasurementUpdate(double[] xs, double[] ys, boolean valid, double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.ys = ys;
        this.xs = xs;
        this.valid = valid;
    }
}
