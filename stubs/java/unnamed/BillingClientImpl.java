// Stand-in for the billing library's BillingClientImpl, a plain one: the client's connection
// state and the members PurchaseHandler reads. No billing service is installed here, so nothing
// binds, the client is never ready and checkLicense ends with SERVICE_UNAVAILABLE (unpaid).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;
import com.pelverex.fitnessheartrate.Main;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl {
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
    // What a connected service supports (none connects here).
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
        this.serviceSession = new Session(new PurchasesReceiver(listener));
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
     * The purchases receiver of a connected service; with none connected there is nothing to end.
     */
    public static final class Session {
        public final PurchasesReceiver receiver;

        public Session(PurchasesReceiver receiver) {
            this.receiver = receiver;
        }

        public final void disconnect() {
        }
    }
}
