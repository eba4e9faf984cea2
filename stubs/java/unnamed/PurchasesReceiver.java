// Stand-in for the billing library's purchases receiver, a plain one: hands the outcome of a buy
// flow to the purchases listener (no billing service is here to send one).
package unnamed;

import com.pelverex.fitnessheartrate.PurchaseHandler;

import java.util.List;

public final class PurchasesReceiver {
    public Object listener;

    public PurchasesReceiver(ResultListener listener) {
        this.listener = listener;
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
