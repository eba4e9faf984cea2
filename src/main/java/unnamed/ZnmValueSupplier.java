package unnamed;

import com.google.android.gms.internal.measurement.zznm;

import java.util.List;

/**
 * One shared stateless INSTANCE. Every get delegates to zznm.zzC.
 */
public final class ZnmValueSupplier implements ValueSupplier {
    public static final ZnmValueSupplier INSTANCE = new ZnmValueSupplier();

    @Override
    public final Object get() {
        List list = ListConstants.EMPTY;
        return zznm.zzC();
    }
}
