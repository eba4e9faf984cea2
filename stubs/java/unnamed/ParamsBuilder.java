// Stand-in for two billing library helpers under one name: the billing logger (kind 0: logs
// each event through zzb) and the two-slot params builders (kind 4: product details and offer
// token of a ProductDetailsParams; kind 5: product id and type of a ProductQueryParams).
package unnamed;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzic;

public final class ParamsBuilder {
    public Object first;
    public Object second;

    public ParamsBuilder(int kind, Object owner) {
    }

    /**
     * Logs a failed operation; a null event (its payload could not be built) is dropped.
     */
    public final void logEvent(zzhy event) {
        if (event != null) {
            zzb.zzj("BillingLogger", "Logging event: " + event);
        }
    }

    /**
     * Logs a successful operation; a null event is dropped.
     */
    public final void logRawEvent(zzic event) {
        if (event != null) {
            zzb.zzj("BillingLogger", "Logging event: " + event);
        }
    }
}
