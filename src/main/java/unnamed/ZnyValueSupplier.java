/*
 * A shared singleton whose get returns zzny.zzf() anew on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzny;

public final class ZnyValueSupplier implements ValueSupplier {
    public static final ZnyValueSupplier INSTANCE = new ZnyValueSupplier();

    @Override
    public final Object get() {
        return zzny.zzf();
    }
}
