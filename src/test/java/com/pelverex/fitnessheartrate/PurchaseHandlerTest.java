/*
 * Feeds a PurchaseHandler four purchases it must refuse. It checks that each one shows a new
 * Subscription dialog, that only the last is logged by the signature check, and that the retry
 * task is never run.
 */
package com.pelverex.fitnessheartrate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHandlerTest {
    @Test
    public void refusedPurchasesShowLicenceDialogAndNeverRetry() throws Exception {
        Main main = TestHost.start(0);
        PurchaseHandler handler = new PurchaseHandler(main);
        int[] retried = {0};
        // The counter is kept in an array so the lambda can change it.
        handler.retryTask = () -> retried[0]++;
        String[] purchases = {
                "{\"purchaseState\":4,\"productId\":\"1\"}", // pending
                "{\"productId\":\"2\"}", // not one of Application.versions
                "{\"productIds\":[\"1\",\"1\"]}", // more than one product
                "{\"productId\":\"1\"}"}; // signed, but Native_A45 gives no key to check it with
        // The loop takes the array's own elements, so json == purchases[3] below is true only for
        // the fourth one; the BillingUtils log count stays 0 until then and is 1 after it.
        for (String json : purchases) {
            // Each refusal must add exactly one dialog to those already shown.
            int shown = ShadowDialog.getShownDialogs().size();
            handler.handlePurchase(new Purchase(json, "c2lnbmVk"));
            assertEquals(json, shown + 1, ShadowDialog.getShownDialogs().size());
            assertEquals("Subscription", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            // Only the last purchase gets as far as the signature check.
            assertEquals(json, json == purchases[3] ? 1 : 0, ShadowLog.getLogsForTag("BillingUtils").size());
        }
        assertEquals(0, retried[0]);
    }
}
