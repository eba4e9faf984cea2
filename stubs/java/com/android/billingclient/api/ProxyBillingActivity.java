// Stand-in for the billing library's ProxyBillingActivity, a plain one: the activity that would
// run a buy flow. No billing service is installed here, so nothing starts it.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
