// Stand-in for the billing library's internal log and Bundle helpers: logs through
// android.util.Log and reads the service's answers out of Bundles.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class zzb {

    private zzb() {
    }

    public static void zzj(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void zzl(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    /**
     * The response code a Bundle carries: a missing code means OK, a missing Bundle or a code of
     * another type means ERROR (6).
     */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zzj(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /**
     * The debug message a Bundle carries, or "".
     */
    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    /**
     * The purchases a Bundle carries: the data and signature lists, or one purchase's data and
     * signature. Entries that are not JSON are logged and left out.
     */
    public static List zzi(Bundle bundle, String tag) {
        ArrayList purchases = new ArrayList();
        if (bundle == null) {
            return purchases;
        }
        ArrayList<String> dataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatureList = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (dataList == null || signatureList == null) {
            dataList = new ArrayList<>();
            signatureList = new ArrayList<>();
            if (bundle.getString("INAPP_PURCHASE_DATA") != null) {
                dataList.add(bundle.getString("INAPP_PURCHASE_DATA"));
                signatureList.add(bundle.getString("INAPP_DATA_SIGNATURE"));
            }
        }
        for (int i = 0; i < dataList.size() && i < signatureList.size(); i++) {
            try {
                purchases.add(new Purchase(dataList.get(i), signatureList.get(i)));
            } catch (JSONException e) {
                zzl(tag, "Got an exception trying to decode the purchase!", e);
            }
        }
        return purchases;
    }
}
