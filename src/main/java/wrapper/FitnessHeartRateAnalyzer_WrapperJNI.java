/*
 * Native entry points for the analyzer: Get returns a native pointer; Start, Stop and Analyze take
 * that pointer with its Java wrapper, Analyze returning a MeasurementUpdate; delete frees it.
 */
package wrapper;

import com.pelverex.fitnessheartrate.MeasurementUpdate;

public abstract class FitnessHeartRateAnalyzer_WrapperJNI {
    public static final native MeasurementUpdate FitnessHeartRateAnalyzer_Analyze(long j, FitnessHeartRateAnalyzer fitnessHeartRateAnalyzer);

    public static final native long FitnessHeartRateAnalyzer_Get();

    public static final native void FitnessHeartRateAnalyzer_Start(long j, FitnessHeartRateAnalyzer fitnessHeartRateAnalyzer);

    public static final native void FitnessHeartRateAnalyzer_Stop(long j, FitnessHeartRateAnalyzer fitnessHeartRateAnalyzer);

    public static final native void delete_FitnessHeartRateAnalyzer(long j);
}
