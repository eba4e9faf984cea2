// Stand-in for the billing library's BillingClientImpl: the client's connection state, what
// the bound service supports, its worker threads and the requests to the service.
//
// The service is whatever the package manager resolves for the billing intent and binds (none is
// installed here, so checkLicense ends with SERVICE_UNAVAILABLE). Each request is one binder
// transaction: the interface token DESCRIPTOR and a Bundle of arguments; the reply holds the
// exception header and a Bundle with RESPONSE_CODE, DEBUG_MESSAGE and the data:
//   REQUEST_SETUP            packageName, playBillingLibraryVersion -> API_VERSION
//   REQUEST_BUY_INTENT       apiVersion, packageName, productId, type, extraParams -> BUY_INTENT
//   REQUEST_PURCHASES        packageName, type -> INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST
//   REQUEST_ACKNOWLEDGE      packageName, purchaseToken
//   REQUEST_PRODUCT_DETAILS  packageName, type, ITEM_ID_LIST -> DETAILS_LIST (JSON of each product)
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.pelverex.fitnessheartrate.Main;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final int REQUEST_SETUP = 1;
    public static final int REQUEST_BUY_INTENT = 2;
    public static final int REQUEST_PURCHASES = 3;
    public static final int REQUEST_ACKNOWLEDGE = 4;
    public static final int REQUEST_PRODUCT_DETAILS = 5;

    /**
     * 0 disconnected, 1 connecting, 2 connected, 3 closed (the client can't be reused).
     */
    public int connectionState;
    public final Context context;
    public final String libraryVersion = "1.0";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ParamsBuilder logBuilder = new ParamsBuilder(0, this);
    public ServiceConnection serviceConnection;
    public final Session serviceSession;
    public IBinder serviceBinder;
    public ExecutorService executor;
    // What the connected service supports, from its API version (ServiceConnection).
    public boolean subscriptionsSupported;
    public boolean offerPersonalizedSupported;
    public boolean productDetailsSupported;
    public boolean packageNameSupported;
    public boolean pendingPurchasesEnabled;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean alternativeBillingSupported;

    public BillingClientImpl(Main main, ResultListener listener) {
        this.context = main.getApplicationContext();
        this.serviceSession = new Session(context, new PurchasesReceiver(listener));
    }

    public final boolean isReady() {
        return connectionState == 2 && serviceBinder != null && serviceConnection != null;
    }

    /**
     * Hands a result of the buy flow to the purchases listener, without purchases.
     */
    public final void notifyResult(BillingResult result) {
        serviceSession.receiver.deliver(result, null);
    }

    /**
     * Runs task on the worker threads. With onTimeout, the task is cancelled and onTimeout runs
     * on handler when it has not finished within 95% of timeoutMs. Null when the task can't run.
     */
    public final Future scheduleTask(Callable task, long timeoutMs, TimeoutHandler onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        try {
            Future future = executor.submit(task);
            if (onTimeout != null) {
                onTimeout.future = future;
                handler.postDelayed(onTimeout, (long) (timeoutMs * 0.95d));
            }
            return future;
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /**
     * A handler on the calling thread's looper, or the main one.
     */
    public final Handler getExecutor() {
        Looper looper = Looper.myLooper();
        return looper == null ? mainHandler : new Handler(looper);
    }

    /**
     * The result of a task that could not be scheduled.
     */
    public final BillingResult getCurrentResult() {
        return connectionState == 0 || connectionState == 3 ? BillingResponses.CLOSED : BillingResponses.DEFAULT_RESULT;
    }

    /**
     * Sends one request to the bound service and returns its answer.
     */
    public final Bundle request(int code, Bundle args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeBundle(args);
            serviceBinder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readBundle(BillingClientImpl.class.getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * The registration of the purchases receiver while a service is connected.
     */
    public static final class Session {
        public final Context context;
        public final PurchasesReceiver receiver;
        public boolean registered;

        public Session(Context context, PurchasesReceiver receiver) {
            this.context = context;
            this.receiver = receiver;
        }

        public final void connect() {
            if (!registered) {
                context.registerReceiver(receiver, new IntentFilter(ProxyBillingActivity.ACTION_PURCHASES_UPDATED),
                        Context.RECEIVER_NOT_EXPORTED);
                registered = true;
            }
        }

        public final void disconnect() {
            if (registered) {
                context.unregisterReceiver(receiver);
                registered = false;
            }
        }
    }
}
