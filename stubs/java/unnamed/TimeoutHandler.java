// Stand-in for the billing library's timeout of a service request, by the request's kind:
// 5 acknowledging, 7 the purchases query, 8 the product details query. When the request's
// future has not finished, it is cancelled, logged and the handler gets SERVICE_TIMEOUT.
package unnamed;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.pelverex.fitnessheartrate.PurchaseHandler;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class TimeoutHandler implements Runnable {
    public final BillingClientImpl client;
    public final PurchaseHandler handler;
    public final int kind;
    public Future future;

    public TimeoutHandler(BillingClientImpl client, PurchaseHandler handler, int kind) {
        this.client = client;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (future == null || future.isDone()) {
            return;
        }
        future.cancel(true);
        zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
        BillingResult result = BillingResponses.TIMEOUT;
        if (kind == 5) {
            client.logBuilder.logEvent(BillingUtils.buildEventHolder(4, 3, result));
            handler.finishAcknowledge(result);
        } else if (kind == 7) {
            client.logBuilder.logEvent(BillingUtils.buildEventHolder(4, 9, result));
            handler.onPurchasesUpdated(result, zzaf.zzk());
        } else {
            client.logBuilder.logEvent(BillingUtils.buildEventHolder(4, 7, result));
            handler.launchBillingFlow(new ArrayList());
        }
    }
}
