/*
 * Get returns a native settings pointer; each getter takes that pointer with its Java wrapper and
 * returns one value, as a long, read from native code.
 */
package wrapper;

public abstract class Settings_WrapperJNI {
    public static final native long Settings_Get();

    public static final native long Settings_GetAnalysePoints(long j, Settings settings);

    public static final native long Settings_GetDisplayPoints(long j, Settings settings);

    public static final native long Settings_GetFilteredPowerLengthInPowerPrecision(long j, Settings settings);

    public static final native long Settings_GetPowerLowerBoundInPowerPrecision(long j, Settings settings);
}
