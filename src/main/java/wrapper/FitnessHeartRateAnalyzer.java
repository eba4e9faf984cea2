/*
 * Holds a pointer to a native analyzer object and whether this wrapper owns it; finalize frees the
 * native object only if it is owned, then zeroes the handle.
 */
package wrapper;

public final class FitnessHeartRateAnalyzer {
    public transient long nativeHandle;
    /**
     * Stays false unless something sets it, because the constructor does not.
     */
    public transient boolean ownsNative = false;

    public FitnessHeartRateAnalyzer(long cPtr) {
        this.nativeHandle = cPtr;
    }

    @Override
    public final void finalize() {
        synchronized (this) {
            long handle = this.nativeHandle;
            // A zero handle means already released, so a second finalize does nothing.
            if (handle != 0) {
                if (this.ownsNative) {
                    this.ownsNative = false;
                    FitnessHeartRateAnalyzer_WrapperJNI.delete_FitnessHeartRateAnalyzer(handle);
                }
                this.nativeHandle = 0;
            }
        }
    }
}
