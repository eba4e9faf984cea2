package unnamed;

import com.google.android.gms.internal.measurement.zzny;

import java.util.List;

/**
 * One shared stateless INSTANCE. Every get delegates to zzny.zzf.
 */
public final class ZnyValueSupplier implements ValueSupplier {
    public static final ZnyValueSupplier INSTANCE = new ZnyValueSupplier();

    @Override
    public final Object get() {
        List list = ListConstants.EMPTY;
        return zzny.zzf();
    }
}
