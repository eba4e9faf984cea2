// Stand-in for the billing library's service requests, by kind: 0 the buy intent of a product
// (request: product id, target: product type; the Future's value is the service's Bundle),
// 1 acknowledging a purchase (ConsumeParams), 2 the purchases of a type ("subs"), 3 product
// details (ProductQueryRequest). Kinds 1 to 3 run on a worker thread and hand their outcome to
// the target PurchaseHandler on the main thread, unless the task was cancelled.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzb;
import com.pelverex.fitnessheartrate.PurchaseHandler;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceTask implements Callable, Runnable {
    public final BillingClientImpl client;
    public final Object request;
    public final Object target;
    public final int kind;
    public BillingResult result;
    public List purchases;
    public ArrayList productDetails;

    public ServiceTask(BillingClientImpl client, Object request, Object target, int kind) {
        this.client = client;
        this.request = request;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        Bundle args = new Bundle();
        args.putString("packageName", client.context.getPackageName());
        if (kind == 0) {
            args.putInt("apiVersion", 3);
            args.putString("productId", (String) request);
            args.putString("type", (String) target);
            return client.request(BillingClientImpl.REQUEST_BUY_INTENT, args);
        }
        purchases = zzaf.zzk();
        productDetails = new ArrayList();
        try {
            Bundle reply;
            if (kind == 1) {
                args.putString("purchaseToken", ((ConsumeParams) request).purchaseToken);
                reply = client.request(BillingClientImpl.REQUEST_ACKNOWLEDGE, args);
            } else if (kind == 2) {
                args.putString("type", (String) request);
                reply = client.request(BillingClientImpl.REQUEST_PURCHASES, args);
            } else {
                ArrayList<String> productIds = new ArrayList<>();
                String type = null;
                for (Object product : ((ProductQueryRequest) request).productList) {
                    productIds.add(((ProductQueryParams) product).productId);
                    type = ((ProductQueryParams) product).productType;
                }
                args.putString("type", type);
                args.putStringArrayList("ITEM_ID_LIST", productIds);
                reply = client.request(BillingClientImpl.REQUEST_PRODUCT_DETAILS, args);
            }
            result = BillingResponses.fromResponseCode(zzb.zzb(reply, "BillingClient"), zzb.zzg(reply, "BillingClient"));
            if (result.responseCode == 0 && kind == 2) {
                purchases = zzb.zzi(reply, "BillingClient");
            } else if (result.responseCode == 0 && kind == 3) {
                ArrayList<String> detailsList = reply.getStringArrayList("DETAILS_LIST");
                if (detailsList != null) {
                    for (String details : detailsList) {
                        productDetails.add(new ProductDetails(details));
                    }
                }
            }
        } catch (JSONException e) {
            zzb.zzl("BillingClient", "Got a JSON exception trying to decode ProductDetails.", e);
            result = BillingResponses.DEFAULT_RESULT;
            productDetails.clear();
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Error communicating with the billing service.", e);
            result = BillingResponses.CLOSED;
        }
        if (Thread.interrupted()) {
            return null;
        }
        client.mainHandler.post(this);
        return null;
    }

    @Override
    public final void run() {
        PurchaseHandler handler = (PurchaseHandler) target;
        if (kind == 1) {
            handler.finishAcknowledge(result);
        } else if (kind == 2) {
            handler.onPurchasesUpdated(result, purchases);
        } else {
            handler.launchBillingFlow(productDetails);
        }
    }
}
