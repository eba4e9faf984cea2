package wrapper;

public abstract class FitnessHeartRateSettings_WrapperJNI {
    public static final native long FitnessHeartRateSettings_Get();

    /**
     * After the handle and wrapper come nine settings values, bound by position.
     */
    public static final native void FitnessHeartRateSettings_Initialize(long j, FitnessHeartRateSettings fitnessHeartRateSettings, long j2, long j3, long j4, double d, double d2, long j5, long j6, long j7, long j8);
}
