/*
 * Receives location callbacks over Android Binder: asInterface turns a binder into a callable
 * interface, and zza routes incoming transactions to callbacks that subclasses implement.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends zzb implements LocationCallbackInterface {
    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    /**
     * Returns the same-process implementation registered under the descriptor if there is one,
     * otherwise wraps the binder in a proxy; iBinder must be non-null.
     */
    public static LocationCallbackInterface asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        if (queryLocalInterface instanceof LocationCallbackInterface) {
            return (LocationCallbackInterface) queryLocalInterface;
        }
        return new LocationCallbackProxy(iBinder);
    }

    /**
     * Transaction code 1 carries a LocationResult for onLocationResult and code 2 a
     * LocationAvailability for onLocationAvailability; any other code returns false, marking it
     * unhandled.
     */
    @Override
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            onLocationAvailability(zzc.zzb(parcel, LocationAvailability.CREATOR));
        } else {
            onLocationResult(zzc.zzb(parcel, LocationResult.CREATOR));
        }
        return true;
    }
}
