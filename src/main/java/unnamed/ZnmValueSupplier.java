/*
 * A shared singleton whose get returns zznm.zzC() anew on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznm;

public final class ZnmValueSupplier implements ValueSupplier {
    public static final ZnmValueSupplier INSTANCE = new ZnmValueSupplier();

    @Override
    public final Object get() {
        return zznm.zzC();
    }
}
