// Stand-in for the billing library's Purchase: the purchase's JSON as the service sent it, its
// signature and the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    /**
     * The purchase's product ids: the "productIds" array, else the single "productId".
     */
    public List<String> a() {
        ArrayList<String> productIds = new ArrayList<>();
        if (c.has("productIds")) {
            JSONArray ids = c.optJSONArray("productIds");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    productIds.add(ids.optString(i));
                }
            }
        } else if (c.has("productId")) {
            productIds.add(c.optString("productId"));
        }
        return productIds;
    }
}
