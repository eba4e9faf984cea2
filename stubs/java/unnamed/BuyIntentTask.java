// Stand-in for the billing library's buy intent request, a plain one: no billing service is
// installed here to ask, so there is no answer (null, which the caller takes as an error).
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable {
    public BuyIntentTask(BillingClientImpl client, int apiVersion, String productId, String productType,
                         BuyFlowParams params, Bundle extraParams) {
    }

    @Override
    public final Object call() {
        return null;
    }
}
