// Stand-in for the billing library's service connection: once the service is bound, asks it
// for its API version on a worker thread, records what that version supports and tells the
// listener the outcome of the connection on the main thread.
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzb;
import com.pelverex.fitnessheartrate.PurchaseHandler;

import java.util.concurrent.Callable;

public final class ServiceConnection implements android.content.ServiceConnection, Callable, Runnable {
    public final BillingClientImpl client;
    public final Object lock = new Object();
    public Object listener;
    public boolean disconnected;
    public BillingResult result;
    public int apiVersion;

    public ServiceConnection(BillingClientImpl client, PurchaseHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        zzb.zzj("BillingClient", "Billing service connected.");
        client.serviceBinder = binder;
        if (client.scheduleTask(this, 30000L, null, client.mainHandler) == null) {
            result = client.getCurrentResult();
            run();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        zzb.zzk("BillingClient", "Billing service disconnected.");
        client.serviceBinder = null;
        client.connectionState = 0;
    }

    @Override
    public final Object call() {
        Bundle args = new Bundle();
        args.putString("packageName", client.context.getPackageName());
        args.putString("playBillingLibraryVersion", client.libraryVersion);
        try {
            Bundle reply = client.request(BillingClientImpl.REQUEST_SETUP, args);
            apiVersion = reply.getInt("API_VERSION");
            result = BillingResponses.fromResponseCode(zzb.zzb(reply, "BillingClient"), zzb.zzg(reply, "BillingClient"));
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            result = BillingResponses.CLOSED;
        }
        client.mainHandler.post(this);
        return null;
    }

    @Override
    public final void run() {
        Object target;
        synchronized (lock) {
            if (disconnected) {
                return;
            }
            target = listener;
        }
        if (result.responseCode == 0) {
            // The API versions from which the service supports each part.
            client.subscriptionsSupported = apiVersion >= 3;
            client.extraParamsSupported = apiVersion >= 6;
            client.pendingPurchasesEnabled = apiVersion >= 9;
            client.multiItemSupported = apiVersion >= 9;
            client.offerPersonalizedSupported = apiVersion >= 14;
            client.packageNameSupported = apiVersion >= 15;
            client.productDetailsSupported = apiVersion >= 17;
            client.alternativeBillingSupported = apiVersion >= 17;
            client.serviceSession.connect();
            client.connectionState = 2;
        } else {
            client.serviceBinder = null;
            client.connectionState = 0;
        }
        if (target != null) {
            ((PurchaseHandler) target).handleSubscriptionCheck(result);
        }
    }
}
