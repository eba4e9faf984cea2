// Stand-in for the Play services ILocationCallback proxy: sends each callback as a one-way
// transaction (code 1 a LocationResult, code 2 a LocationAvailability) to a remote binder.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public class LocationCallbackProxy implements LocationCallbackInterface {
    private static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    private final IBinder remote;

    public LocationCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        send(1, result);
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        send(2, availability);
    }

    private void send(int code, Parcelable value) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            zzc.zzc(data, value);
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
