// Stand-in for the billing library's ProductDetails: a product as the service describes it (its
// JSON, productId, type, details token, docid and subscription offers).
package unnamed;

import org.json.JSONObject;

import java.util.List;

public final class ProductDetails {
    public JSONObject json;
    public String productId;
    public String productType;
    public String detailsToken;
    public String docId;
    public List offers;

    /**
     * The one-time purchase offer, or null (subscriptions have none).
     */
    public final OfferDetails getOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OfferDetails(offer);
    }
}
