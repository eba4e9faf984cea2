// Stand-in for the billing library's service requests, a plain one, by kind: 0 the buy intent of a
// product, 1 acknowledging a purchase, 2 the purchases of a type, 3 product details. No billing
// service is installed here to ask: kinds 1 to 3 hand SERVICE_UNAVAILABLE to the target
// PurchaseHandler on the main thread, and kind 0 has no answer (null).
package unnamed;

import com.google.android.gms.internal.play_billing.zzaf;
import com.pelverex.fitnessheartrate.PurchaseHandler;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ServiceTask implements Callable, Runnable {
    public final BillingClientImpl client;
    public final Object target;
    public final int kind;

    public ServiceTask(BillingClientImpl client, Object request, Object target, int kind) {
        this.client = client;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        if (kind != 0) {
            client.mainHandler.post(this);
        }
        return null;
    }

    @Override
    public final void run() {
        PurchaseHandler handler = (PurchaseHandler) target;
        BillingResult result = BillingResponses.SERVICE_UNAVAILABLE;
        if (kind == 1) {
            handler.finishAcknowledge(result);
        } else if (kind == 2) {
            handler.onPurchasesUpdated(result, zzaf.zzk());
        } else {
            handler.launchBillingFlow(new ArrayList());
        }
    }
}
