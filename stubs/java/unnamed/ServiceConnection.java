// Stand-in for the billing library's service connection, a plain one: it keeps the binder of a
// connected billing service. None is installed here, so it is never connected.
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

import com.pelverex.fitnessheartrate.PurchaseHandler;

public final class ServiceConnection implements android.content.ServiceConnection {
    public final BillingClientImpl client;
    public final Object lock = new Object();
    public Object listener;
    public boolean disconnected;

    public ServiceConnection(BillingClientImpl client, PurchaseHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        client.serviceBinder = binder;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        client.serviceBinder = null;
        client.connectionState = 0;
    }
}
