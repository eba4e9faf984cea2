/*
 * Get returns a native settings pointer, and Initialize sends that pointer, its Java wrapper and
 * every tuning value to native code in a single call.
 */
package wrapper;

public abstract class FitnessHeartRateSettings_WrapperJNI {
    public static final native long FitnessHeartRateSettings_Get();

    public static final native void FitnessHeartRateSettings_Initialize(long j, FitnessHeartRateSettings fitnessHeartRateSettings, long skip, long sampleFrequency, long powerPoints, double powerLowerBound, double powerUpperBound, long analyseSkip, long sensitivity, long displaySkip, long displayPoints);
}
