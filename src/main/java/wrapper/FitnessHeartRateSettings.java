/*
 * The constructor ignores its argument, so instances keep no native pointer.
 */
package wrapper;

public final class FitnessHeartRateSettings {
    public FitnessHeartRateSettings(long j) {
    }
}
