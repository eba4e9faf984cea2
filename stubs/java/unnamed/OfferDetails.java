// Stand-in for the billing library's offer details of a product: the offer's token.
package unnamed;

import org.json.JSONObject;

public final class OfferDetails {
    public final String offerToken;

    public OfferDetails(JSONObject json) {
        this.offerToken = json.optString("offerIdToken");
    }
}
