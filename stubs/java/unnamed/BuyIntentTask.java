// Stand-in for the billing library's buy intent request with extra params: asks the service
// for the buy intent of a product at the given API version; the Future's value is the
// service's Bundle (RESPONSE_CODE, BUY_INTENT).
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable {
    public final BillingClientImpl client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final BuyFlowParams params;
    public final Bundle extraParams;

    public BuyIntentTask(BillingClientImpl client, int apiVersion, String productId, String productType,
                         BuyFlowParams params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public final Object call() throws Exception {
        Bundle args = new Bundle();
        args.putInt("apiVersion", apiVersion);
        args.putString("packageName", client.context.getPackageName());
        args.putString("productId", productId);
        args.putString("type", productType);
        args.putBundle("extraParams", extraParams);
        return client.request(BillingClientImpl.REQUEST_BUY_INTENT, args);
    }
}
