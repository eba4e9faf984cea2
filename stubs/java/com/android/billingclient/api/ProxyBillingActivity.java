// Stand-in for the billing library's ProxyBillingActivity: starts the service's buy intent and
// broadcasts its outcome to the app's PurchasesReceiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

public class ProxyBillingActivity extends Activity {
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT", PendingIntent.class);
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            zzb.zzl("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            Bundle error = new Bundle();
            error.putInt("RESPONSE_CODE", 6);
            error.putString("DEBUG_MESSAGE", "An internal error occurred.");
            sendResult(error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle result = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
        if (!result.containsKey("RESPONSE_CODE")) {
            // Without a code from the service, a cancelled flow is USER_CANCELED, else ERROR.
            result.putInt("RESPONSE_CODE", resultCode == RESULT_CANCELED ? 1 : 6);
        }
        sendResult(result);
    }

    private void sendResult(Bundle result) {
        Intent update = new Intent(ACTION_PURCHASES_UPDATED);
        update.setPackage(getPackageName());
        update.putExtras(result);
        sendBroadcast(update);
        finish();
    }
}
