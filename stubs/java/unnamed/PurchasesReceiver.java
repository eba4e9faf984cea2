// Stand-in for the billing library's purchases broadcast receiver: hands the outcome of a buy
// flow (ProxyBillingActivity's broadcast) to the purchases listener.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;
import com.pelverex.fitnessheartrate.PurchaseHandler;

import java.util.List;

public final class PurchasesReceiver extends BroadcastReceiver {
    public Object listener;

    public PurchasesReceiver(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = BillingResponses.fromResponseCode(
                zzb.zzb(extras, "BillingBroadcastManager"), zzb.zzg(extras, "BillingBroadcastManager"));
        deliver(result, zzb.zzi(extras, "BillingBroadcastManager"));
    }

    /**
     * Gives the result and the purchases (null when there are none to tell) to the listener.
     */
    public final void deliver(BillingResult result, List purchases) {
        if (listener != null) {
            ((PurchaseHandler) listener).onQueryPurchases(result, purchases);
        }
    }
}
