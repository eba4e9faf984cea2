// Stand-in for the billing library's ProductDetails: a product as the service describes it in
// JSON (productId, type, packageName, skuDetailsToken, serializedDocid, the subscription offers
// and the one-time purchase offer).
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String detailsToken;
    public final String docId;
    public final List offers;

    public ProductDetails(String jsonString) throws JSONException {
        this.json = new JSONObject(jsonString);
        this.productId = json.optString("productId");
        this.productType = json.optString("type");
        this.detailsToken = json.optString("skuDetailsToken");
        this.docId = json.optString("serializedDocid");
        JSONArray offerArray = json.optJSONArray("subscriptionOfferDetails");
        if (offerArray == null) {
            this.offers = null;
        } else {
            ArrayList offerList = new ArrayList();
            for (int i = 0; i < offerArray.length(); i++) {
                offerList.add(new OfferDetails(offerArray.getJSONObject(i)));
            }
            this.offers = offerList;
        }
    }

    /**
     * The one-time purchase offer, or null (subscriptions have none).
     */
    public final OfferDetails getOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OfferDetails(offer);
    }
}
