/*
 * Runs a subscription license check against the Google Play billing service and ends either in the
 * license-failure dialog or in endConnection(retryTask). checkLicense binds to the Play Store
 * billing service when the client is not ready. handleSubscriptionCheck then confirms that
 * subscriptions are supported and schedules a query of "subs" purchases. onPurchasesUpdated either
 * validates the first purchase through handlePurchase, which verifies and acknowledges it, or
 * queries the newest product id in Application.versions and hands the result to launchBillingFlow.
 * Each step routes a response code through handleErrorCode, so a non-zero code shows the dialog
 * and stops the chain. Every step shares the one BillingClientImpl and its connectionState field.
 */
package com.pelverex.fitnessheartrate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzaf;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhx;
import com.google.android.gms.internal.play_billing.zzhy;
import com.google.android.gms.internal.play_billing.zzib;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.play_billing.zzii;
import com.google.android.gms.internal.play_billing.zziq;
import com.google.android.gms.internal.play_billing.zzis;
import com.google.android.gms.internal.play_billing.zzx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import unnamed.BillingClientImpl;
import unnamed.BillingResponses;
import unnamed.BillingResult;
import unnamed.BillingUtils;
import unnamed.BaseController;
import unnamed.BuyFlowParams;
import unnamed.BuyIntentTask;
import unnamed.TimeProvider;
import unnamed.CollectionBase;
import unnamed.ConnectionListener;
import unnamed.ConsumeParams;
import unnamed.ImmutableIterator;
import unnamed.ImmutableList;
import unnamed.LicenseDialogListener;
import unnamed.OfferDetails;
import unnamed.ParamsBuilder;
import unnamed.Preconditions;
import unnamed.ProductDetails;
import unnamed.ProductDetailsParams;
import unnamed.ProductIterator;
import unnamed.ProductQueryBuilder;
import unnamed.ProductQueryParams;
import unnamed.ProductQueryRequest;
import unnamed.ProrationParams;
import unnamed.PurchasesReceiver;
import unnamed.ResultListener;
import unnamed.ServiceConnection;
import unnamed.ServiceTask;
import unnamed.SessionHolder;
import unnamed.QueueListener;
import unnamed.TimeoutHandler;
import unnamed.QueueId;

import wrapper.Native_WrapperJNI;

/**
 * Acts as the billing client's listener and as the controller for the license flow, so the
 * scheduled service tasks and timeout handlers built below are all given this object. The steps
 * are chained, each passing a BillingResult to the next. A failed result always ends the chain
 * through showLicenseError. A success ends through endConnection, which tears down the connection
 * and then runs retryTask.
 */
public final class PurchaseHandler extends BaseController implements ResultListener, QueueListener, ConnectionListener {

    /**
     * The single billing client for this handler. Its connection state and capability flags
     * (subscriptionsSupported, productDetailsSupported, extraParamsSupported and so on) decide
     * which branch each method takes.
     */
    public final BillingClientImpl client;
    /**
     * Time source whose current value is read only at the start of checkLicense.
     */
    public final TimeProvider clock = new TimeProvider();

    /**
     * super(main) runs before the null check because Java requires it, so BaseController receives
     * main before the IllegalArgumentException can be thrown. The client is built with this
     * handler as its listener, so the handler must be fully set up before any billing callback can
     * arrive.
     */
    public PurchaseHandler(Main main) {
        super(main);
        if (main == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.client = new BillingClientImpl(main, this);
    }

    /**
     * Queue events are ignored, and the license flow is driven only by the billing callbacks and
     * methods below.
     */
    @Override public final void Update(QueueId uEvent) {}

    /*
    * Skips the license check when there is no signed-in user or no network,
    * otherwise connects to the billing service.
    */
    @Override public final void checkLicense() {
        // Set when the license check should be abandoned rather than connecting, in which case
        // endConnection runs retryTask straight away.
        boolean no_net = false;

        if (Native_WrapperJNI.Native_A56()) {
            long time = clock.current().getTime();
            Settings.Application.getClass();
            Objects.requireNonNull((Object) null);
            return;
        }

        // && binds tighter than ||, so the condition reads (session != null && Native_A58("No
        // User")) || Native_A59(). A true Native_A59 alone is enough to set no_net, even when
        // there is no session.
        if (SessionHolder.session != null && Native_WrapperJNI.Native_A58("No User") || Native_WrapperJNI.Native_A59()) {
            no_net = true;
        }
        if (no_net) {
            // endConnection runs retryTask even when the client was never connected, so abandoning
            // the check still continues the caller's flow.
            endConnection(this.retryTask);
            return;
        }
        // Only a client that is not ready attempts a connection. When the client is already ready,
        // checkLicense does nothing more, and handleSubscriptionCheck is not called from here.
        if (!client.isReady()) {
            BillingClientImpl app2 = this.client;
            if (app2.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                app2.logBuilder.logRawEvent(BillingUtils.buildSimpleEvent(6));
                handleSubscriptionCheck(BillingResponses.OK);
            } else {
                // Defaults to 1. This value is kept if the service list is non-empty but its first
                // entry has no serviceInfo, which falls through to the SERVICE_UNAVAILABLE result
                // below. Each other failure path sets its own reason code for the logged event.
                int reason = 1;
                ParamsBuilder logBuilder;
                BillingResult result;
                // A state of 1 means a bind is already in progress. A second call therefore logs
                // ALREADY_CONNECTING and passes that result on, rather than binding twice.
                if (app2.connectionState == 1) {
                    zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                    logBuilder = app2.logBuilder;
                    result = BillingResponses.ALREADY_CONNECTING;
                    reason = 37;
                } else if (app2.connectionState != 3) {
                    // Marked as connecting before the bind starts, so a reentrant or repeated
                    // checkLicense lands in the already-connecting branch.
                    app2.connectionState = 1;
                    zzb.zzj("BillingClient", "Starting in-app billing setup.");
                    // The new connection object is stored on the client before binding.
                    // endConnection later uses it to detach the listener and to unbind.
                    app2.serviceConnection = new ServiceConnection(app2, this);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Resolves the services that answer the billing bind action inside the Play
                    // Store package. Only the first match is used. An empty or null list gives
                    // reason 41 and the unavailable result.
                    List<ResolveInfo> services = app2.context.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            // The resolved service must belong to the Play Store package and must
                            // have a class name. Otherwise the device is treated as having no
                            // valid store, with reason 40.
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName component = new ComponentName(packageName, name);
                                Intent bindIntent = new Intent(intent);
                                bindIntent.setComponent(component);
                                // The bind intent tells the service which billing library version
                                // is connecting, using the same value that is later put in the
                                // buy-intent extras.
                                bindIntent.putExtra("playBillingLibraryVersion", app2.libraryVersion);
                                // On a successful bind the method returns at once without calling
                                // handleSubscriptionCheck. When bindService refuses, the state
                                // resets and SERVICE_UNAVAILABLE is reported with reason 39.
                                if (app2.context.bindService(bindIntent, app2.serviceConnection, 1)) {
                                    zzb.zzj("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                reason = 39;
                            } else {
                                zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                                reason = 40;
                            }
                        }
                    } else {
                        reason = 41;
                    }
                    // Reset to 0 after any failed bind attempt, so a later checkLicense can try
                    // binding again instead of being stuck in the connecting state.
                    app2.connectionState = 0;
                    zzb.zzj("BillingClient", "Billing service unavailable on device.");
                    logBuilder = app2.logBuilder;
                    result = BillingResponses.SERVICE_UNAVAILABLE;
                } else {
                    // State 3 is terminal for this client. endConnection sets it, and from then on
                    // this instance only reports CLOSED.
                    zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    logBuilder = app2.logBuilder;
                    result = BillingResponses.CLOSED;
                    reason = 38;
                }
                // The failure is logged, and the result then goes into handleSubscriptionCheck.
                // That method returns after showing the license dialog for any non-zero response
                // code.
                logBuilder.logEvent(BillingUtils.buildEventHolder(reason, 6, result));
                handleSubscriptionCheck(result);
            }
        }
    }

    /**
     * Central gate for response codes. Any non-zero code shows the license dialog and returns
     * true, and callers must stop when it does. Zero returns false and shows nothing.
     */
    public final boolean handleErrorCode(int input) {
        if (input != 0) {
            showLicenseError();
            return true;
        }
        return false;
    }

    public final void showLicenseError() {
        // host is cast to Activity, so this handler must be hosted by an Activity or the cast
        // throws ClassCastException. LicenseDialogListener receives this handler so the dialog's
        // buttons can act on it.
        UiHelper.showAlertDialog((Activity) host, R.string.license_subscription_failed_title, R.string.license_subscription_failed_message, new LicenseDialogListener(this));
    }

    /*
    * Validate purchase: 1- check its state 2- check it holds exactly one product and that it is
    * one of our product ids 3- check its signature 4- acknowledge it if not yet acknowledged
    */
    public final void handlePurchase(Purchase purchase) {
        // Maps the purchaseState field to 2 when it equals 4 and to 1 for anything else. A missing
        // field defaults to 1. For example, {"purchaseState":0} gives 1 and passes, while
        // {"purchaseState":4} gives 2 and shows the license error.
        int purchaseState = 0;
        if (purchase.c.optInt("purchaseState", 1) == 4) {
            purchaseState = 2;
        } else {
            purchaseState = 1;
        }
        if (purchaseState != 1) {
            showLicenseError();
            return;
        }
        // A purchase is accepted only when it lists exactly one entry. That single entry is then
        // read as the product id.
        if (purchase.a().size() != 1) {
            showLicenseError();
            return;
        }
        String productId = (String) purchase.a().get(0);

        // The product must be one of the ids in Application.versions. Any other id is rejected
        // before the signature is checked.
        if (!Application.versions.contains(productId)) {
            showLicenseError();
            return;
        }

        String originalJson = purchase.a;
        String signature = purchase.b;
        // Stays false unless verifyPurchase returns true. An exception thrown while verifying
        // therefore counts as a failed check and leads to the license dialog.
        boolean dun_eccccc = false;
        try {
            // Checks the purchase's original JSON string against its signature. The value from
            // Native_A45 is passed as verifyPurchase's first argument.
            dun_eccccc = BillingUtils.verifyPurchase(Native_WrapperJNI.Native_A45(), originalJson, signature);
        } catch (Exception e) {
        }
        if (!dun_eccccc) {
            showLicenseError();
            return;
        }
        JSONObject json = purchase.c;
        int purchaseState2 = 0;
        if (json.optInt("purchaseState", 1) == 4) {
            purchaseState2 = 2;
        } else {
            purchaseState2 = 1;
        }
        if (purchaseState2 == 1) {
            // The acknowledged flag defaults to true when missing, so such a purchase is treated
            // as already acknowledged and goes straight to endConnection.
            if (!json.optBoolean("acknowledged", true)) {
                // Reads "token" and falls back to "purchaseToken". org.json's optString returns an
                // empty string rather than null when both keys are missing, so a purchase with no
                // token reaches the isEmpty check below and gets INVALID_PURCHASE_TOKEN.
                String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = new ConsumeParams(0);
                consumeParams.purchaseToken = purchaseToken;
                BillingClientImpl app2 = this.client;
                int reason = 2;
                ParamsBuilder logBuilder;
                BillingResult result;
                // The checks run in order: a client that is not ready gives CLOSED, an empty token
                // gives INVALID_PURCHASE_TOKEN, and pending purchases not enabled gives
                // ACKNOWLEDGE_UNSUPPORTED. Only when all pass is the acknowledge task scheduled.
                if (!app2.isReady()) {
                    logBuilder = app2.logBuilder;
                    result = BillingResponses.CLOSED;
                } else if (TextUtils.isEmpty(consumeParams.purchaseToken)) {
                    zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                    logBuilder = app2.logBuilder;
                    result = BillingResponses.INVALID_PURCHASE_TOKEN;
                    reason = 26;
                } else if (!app2.pendingPurchasesEnabled) {
                    logBuilder = app2.logBuilder;
                    result = BillingResponses.ACKNOWLEDGE_UNSUPPORTED;
                    reason = 27;
                } else {
                    // Schedules the acknowledge call with a 30000 ms timeout and a TimeoutHandler
                    // bound to this handler. A non-null future means the task was accepted, and
                    // the method returns without calling finishAcknowledge itself.
                    if (app2.scheduleTask(new ServiceTask(app2, consumeParams, this, 1), 30000L, new TimeoutHandler(app2, this, 5), app2.getExecutor()) != null) {
                        return;
                    }
                    // Scheduling returned null, so the client's current result is logged and
                    // passed on in place of an acknowledge response.
                    result = app2.getCurrentResult();
                    logBuilder = app2.logBuilder;
                    reason = 25;
                }
                logBuilder.logEvent(BillingUtils.buildEventHolder(reason, 3, result));
                // A non-zero result shows the license dialog. Zero ends the connection and runs
                // retryTask.
                finishAcknowledge(result);
                return;
            }
        }
        // Reached when the purchase is already acknowledged. The license check has passed, so the
        // connection is closed and retryTask runs.
        endConnection(this.retryTask);
    }

    /**
     * Final step after acknowledging: a failure shows the dialog, and success closes the billing
     * connection and continues with retryTask.
     */
    public final void finishAcknowledge(BillingResult billingResult) {
        if (handleErrorCode(billingResult.responseCode)) {
            return;
        }
        endConnection(retryTask);
    }

    /**
     * Second stage after connecting. It first rejects a failed connection result, then checks
     * subscription support, then schedules a query of "subs" purchases whose result feeds
     * onPurchasesUpdated.
     */
    public final void handleSubscriptionCheck(BillingResult billingResult) {
        if (handleErrorCode(billingResult.responseCode)) {
            return;
        }
        int reason = 2;
        BillingResult result;
        // A client that is not ready is treated as CLOSED, and that result goes to the
        // handleErrorCode check below.
        if (!client.isReady()) {
            result = BillingResponses.CLOSED;
            if (result.responseCode != 0) {
                client.logBuilder.logEvent(BillingUtils.buildEventHolder(2, 5, result));
            } else {
                client.logBuilder.logRawEvent(BillingUtils.buildSimpleEvent(5));
            }
        } else {
            BillingResult defaultResult = BillingResponses.DEFAULT_RESULT;
            // Subscription support is a capability flag on the client. Without it the result is
            // SUBSCRIPTIONS_UNSUPPORTED and the flow ends in the license dialog.
            if (client.subscriptionsSupported) {
                result = BillingResponses.OK;
            } else {
                result = BillingResponses.SUBSCRIPTIONS_UNSUPPORTED;
            }
            // Builds a logging payload carrying the failure's code and debug message. If a builder
            // call throws, the error is logged and event stays null before being handed to
            // logEvent.
            if (result.responseCode != 0) {
                ParamsBuilder logBuilder = client.logBuilder;
                zzhy event = null;
                try {
                    zzhx eventBuilder = zzhy.zzv();
                    zzie resultBuilder = zzii.zzv();
                    resultBuilder.zzk(result.responseCode);
                    resultBuilder.zzj(result.debugMessage);
                    resultBuilder.zzl(9);
                    eventBuilder.zzi(resultBuilder);
                    eventBuilder.zzk(5);
                    zziq detailsBuilder = zzis.zzv();
                    detailsBuilder.zzi(2);
                    eventBuilder.zzj((zzis) detailsBuilder.zzc());
                    event = (zzhy) eventBuilder.zzc();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                }
                logBuilder.logEvent(event);
            } else {
                // The success path logs a payload with no result block, built the same way and
                // with the same exception handling.
                ParamsBuilder logBuilder = client.logBuilder;
                zzic event = null;
                try {
                    zzib eventBuilder = zzic.zzv();
                    eventBuilder.zzj(5);
                    zziq detailsBuilder = zzis.zzv();
                    detailsBuilder.zzi(2);
                    eventBuilder.zzi((zzis) detailsBuilder.zzc());
                    event = (zzic) eventBuilder.zzc();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                }
                logBuilder.logRawEvent(event);
            }
        }
        if (handleErrorCode(result.responseCode)) {
            return;
        }
        ParamsBuilder logBuilder;
        BillingResult queryResult;
        if (!client.isReady()) {
            logBuilder = client.logBuilder;
            queryResult = BillingResponses.CLOSED;
        } else if (TextUtils.isEmpty("subs")) {
            zzb.zzk("BillingClient", "Please provide a valid product type.");
            logBuilder = client.logBuilder;
            queryResult = BillingResponses.INVALID_PRODUCT_TYPE;
            reason = 50;
        } else {
            // Schedules the purchase query for the "subs" type with a 30000 ms timeout and a
            // TimeoutHandler for this handler. A non-null future means the query was accepted and
            // this method returns.
            if (client.scheduleTask(new ServiceTask(client, "subs", this, 2), 30000L, new TimeoutHandler(client, this, 7), client.getExecutor()) != null) {
                return;
            }
            queryResult = client.getCurrentResult();
            logBuilder = client.logBuilder;
            reason = 25;
        }
        // Scheduling failed or the client was closed, so the result is logged.
        logBuilder.logEvent(BillingUtils.buildEventHolder(reason, 9, queryResult));
        // Passes the result on to onPurchasesUpdated, which returns after the license dialog for
        // any non-zero code before it reads the list.
        onPurchasesUpdated(queryResult, zzaf.zzk());
    }

    /**
     * Tears down the billing connection only when the client reports ready, then always runs the
     * given runnable, which must not be null. Teardown exceptions are logged and do not stop the
     * runnable from running.
     */
    public final void endConnection(Runnable runnable) {
        if (this.client.isReady()) {
            BillingClientImpl app2 = this.client;
            app2.logBuilder.logRawEvent(BillingUtils.buildSimpleEvent(12));
            try {
                // Disconnects the service session first, so no further calls go through it while
                // the binding is being released.
                if (app2.serviceSession != null) {
                    app2.serviceSession.disconnect();
                }
                if (app2.serviceConnection != null) {
                    ServiceConnection serviceConnection = app2.serviceConnection;
                    // Clears the listener and marks the connection disconnected under the
                    // connection's lock, so the two fields change together for any thread holding
                    // that lock.
                    synchronized (serviceConnection.lock) {
                        serviceConnection.listener = null;
                        serviceConnection.disconnected = true;
                    }
                }
                // Unbinding happens only when a binder was obtained. The serviceConnection field
                // is nulled only in that case, while serviceBinder is cleared either way.
                if (app2.serviceConnection != null && app2.serviceBinder != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    app2.context.unbindService(app2.serviceConnection);
                    app2.serviceConnection = null;
                }
                app2.serviceBinder = null;
                if (app2.executor != null) {
                    // shutdownNow interrupts running billing tasks, and nulling the field lets
                    // getExecutor supply a fresh executor if one is needed later.
                    app2.executor.shutdownNow();
                    app2.executor = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Set in finally, so the client is marked closed even if teardown threw. A later
                // checkLicense on a client that is not ready then takes the closed branch with
                // reason 38.
                app2.connectionState = 3;
            }
        }
        runnable.run();
    }

    /**
     * Starts the purchase flow for a product-details query result. It accepts only exactly one
     * ProductDetails carrying exactly one offer, and any other shape shows the license error. The
     * parameters are validated and packed into a Bundle, and the PendingIntent from the billing
     * service is launched through ProxyBillingActivity.
     */
    public final void launchBillingFlow(ArrayList arrayList) {
        if (arrayList.size() != 1) {
            showLicenseError();
            return;
        }
        ProductDetails skuDetails = (ProductDetails) arrayList.get(0);
        List offers = skuDetails.offers;
        // A null offer list, or one with zero or several offers, falls to the else branch and
        // shows the license dialog.
        if (offers != null && offers.size() == 1) {
            String offerToken = ((OfferDetails) skuDetails.offers.get(0)).offerToken;
            ParamsBuilder paramsBuilder = new ParamsBuilder(4, null);
            ProductDetails skuDetails2 = (ProductDetails) arrayList.get(0);
            paramsBuilder.first = skuDetails2;
            if (skuDetails2.getOfferDetails() != null) {
                skuDetails2.getOfferDetails().getClass();
                paramsBuilder.second = skuDetails2.getOfferDetails().offerToken;
            }

            // The first offer's token is what the details params carry, whatever the product's own
            // offer details held.
            paramsBuilder.second = offerToken;
            zzx.zzc((ProductDetails) paramsBuilder.first,
                    "ProductDetails is required for constructing ProductDetailsParams.");
            zzx.zzc((String) paramsBuilder.second,
                    "offerToken is required for constructing ProductDetailsParams.");

            ProductDetailsParams detailsParams = new ProductDetailsParams(paramsBuilder);
            int collectionFlag = CollectionBase.FLAG;
            // Wraps the single ProductDetailsParams in a one-element list, so the checks below run
            // over exactly one entry.
            ImmutableList detailsList = new ImmutableList(detailsParams);
            ArrayList productDetailsParamsList = new ArrayList(detailsList);
            boolean hasProducts = !productDetailsParamsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            ProductDetailsParams firstParams = (ProductDetailsParams) productDetailsParamsList.get(0);
            // Every entry after the first must share the first entry's product type unless it is
            // "play_pass_subs". The first entry is the reference and is not compared with itself.
            for (int i = 0; i < productDetailsParamsList.size(); i++) {
                ProductDetailsParams params = (ProductDetailsParams) productDetailsParamsList.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0) {
                    ProductDetails details = params.productDetails;
                    if (!details.productType.equals(firstParams.productDetails.productType) && !details.productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = firstParams.productDetails.json.optString("packageName");
            // Products must share the first product's package name unless either side is
            // "play_pass_subs". With one entry it is compared with itself and always passes.
            for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) productDetailsParamsList) {
                if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")
                        && !packageName.equals(params.productDetails.json.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }

            BuyFlowParams billingFlowParams = new BuyFlowParams();
            // True when the first product's JSON has a non-empty packageName. This is the only
            // extra buy parameter this method can turn on.
            billingFlowParams.usesPackageName = hasProducts && !((ProductDetailsParams) productDetailsParamsList.get(0)).productDetails.json.optString("packageName").isEmpty();
            billingFlowParams.accountId = null;
            billingFlowParams.obfuscatedProfileId = null;
            // Both strings tested here are null, which TextUtils.isEmpty treats as empty, so
            // hasOldSku is 0 and hasExternalTransactionId is false.
            int hasOldSku = TextUtils.isEmpty((CharSequence) null) && TextUtils.isEmpty((CharSequence) null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty((CharSequence) null);
            if (hasOldSku != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // Replacement and proration are left at zero with no old token or external transaction
            // id, so none of those keys are added to the buy extras below.
            ProrationParams newProrationParams = new ProrationParams(0);
            newProrationParams.oldPurchaseToken = null;
            newProrationParams.prorationMode = 0;
            newProrationParams.replacementMode = 0;
            newProrationParams.externalTransactionId = null;
            billingFlowParams.prorationParams = newProrationParams;
            billingFlowParams.oldSkus = new ArrayList<>();
            billingFlowParams.offerPersonalized = false;
            billingFlowParams.productDetailsList = zzaf.zzj(productDetailsParamsList);
            BillingClientImpl app2 = this.client;
            Activity activity2 = (Activity) host;
            BillingResult result;
            launch:
            {
                // The buy flow needs a session whose receiver has a listener. Without one the
                // result is LISTENER_MISSING, which is logged but not passed to notifyResult.
                if (app2.serviceSession != null && ((PurchasesReceiver) app2.serviceSession.receiver).listener != null) {
                    if (!app2.isReady()) {
                        result = BillingResponses.CLOSED;
                        app2.logBuilder.logEvent(BillingUtils.buildEventHolder(2, 2, result));
                        app2.notifyResult(result);
                    } else {

                        ArrayList oldSkuList = new ArrayList();
                        ArrayList oldSkus = billingFlowParams.oldSkus;
                        oldSkuList.addAll(oldSkus);
                        List detailsParamsList = billingFlowParams.productDetailsList;
                        Preconditions.check(zzak.zza(oldSkuList, (Object) null));
                        ProductDetailsParams productDetailsParams2 = (ProductDetailsParams) zzak.zza(detailsParamsList, (Object) null);
                        ProductDetails productDetails = productDetailsParams2.productDetails;
                        String productId = productDetails.productId;
                        String type = productDetails.productType;
                        // A subscription product additionally needs subscriptionsSupported, and
                        // other product types skip this check.
                        if (!type.equals("subs") || app2.subscriptionsSupported) {
                            boolean hasExtraParams = false;
                            // With the values set above, only usesPackageName can be true here. A
                            // product whose JSON has a package name therefore makes hasExtraParams
                            // true and requires extraParamsSupported.
                            if (billingFlowParams.accountId != null || billingFlowParams.obfuscatedProfileId != null || (String) billingFlowParams.prorationParams.externalTransactionId != null || billingFlowParams.prorationParams.prorationMode != 0 || billingFlowParams.prorationParams.replacementMode != 0 || billingFlowParams.usesPackageName || billingFlowParams.offerPersonalized) {
                                hasExtraParams = true;
                            }
                            if (!hasExtraParams || app2.extraParamsSupported) {
                                // oldSkuList is built from the empty oldSkus list, so its size is
                                // 0 and the multi-item check always passes here.
                                if (oldSkuList.size() <= 1 || app2.multiItemSupported) {
                                    // A non-empty details list requires productDetailsSupported.
                                    // Otherwise the result is PRODUCT_DETAILS_UNSUPPORTED with
                                    // reason 20.
                                    if (!detailsParamsList.isEmpty() && !app2.productDetailsSupported) {
                                        zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                        result = BillingResponses.PRODUCT_DETAILS_UNSUPPORTED;
                                        app2.logBuilder.logEvent(BillingUtils.buildEventHolder(20, 2, result));
                                        app2.notifyResult(result);
                                    } else {
                                        String proxyVersionKey;
                                        String proxyPackageKey;
                                        int skuPackageFlag = -1;
                                        Future future;
                                        int taskCode;
                                        // Clients that support extra params get a full Bundle and
                                        // a BuyIntentTask. The other branch schedules a plain
                                        // ServiceTask with only the product id and type.
                                        if (app2.extraParamsSupported) {
                                            boolean pendingPurchases = app2.pendingPurchasesEnabled;
                                            boolean alternativeBilling = app2.alternativeBillingSupported;
                                            String libraryVersion = app2.libraryVersion;
                                            Bundle extraParams = new Bundle();
                                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                            ProrationParams prorationParams = billingFlowParams.prorationParams;
                                            int replacementMode = prorationParams.replacementMode;
                                            // replacementMode takes precedence over prorationMode
                                            // under the same "prorationMode" key. With both at 0
                                            // here, neither is added.
                                            if (replacementMode != 0) {
                                                extraParams.putInt("prorationMode", replacementMode);
                                            } else {
                                                int prorationMode = prorationParams.prorationMode;
                                                if (prorationMode != 0) {
                                                    extraParams.putInt("prorationMode", prorationMode);
                                                }
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
                                                extraParams.putString("accountId", billingFlowParams.accountId);
                                            }
                                            if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                                                extraParams.putString("obfuscatedProfileId", billingFlowParams.obfuscatedProfileId);
                                            }
                                            if (billingFlowParams.offerPersonalized) {
                                                extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                                ArrayList<String> skusToReplace = new ArrayList<>(Arrays.asList(new String[]{null}));
                                                extraParams.putStringArrayList("skusToReplace", skusToReplace);
                                            }
                                            if (!TextUtils.isEmpty((String) billingFlowParams.prorationParams.oldPurchaseToken)) {
                                                extraParams.putString("oldSkuPurchaseToken", (String) billingFlowParams.prorationParams.oldPurchaseToken);
                                            }
                                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                                extraParams.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty((String) billingFlowParams.prorationParams.externalTransactionId)) {
                                                extraParams.putString("originalExternalTransactionId", (String) billingFlowParams.prorationParams.externalTransactionId);
                                            }
                                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                                extraParams.putString("paymentsPurchaseParams", null);
                                            }
                                            // The pending-purchase and alternative-billing flags
                                            // are copied from the client's capabilities into the
                                            // extras only when true.
                                            if (pendingPurchases) {
                                                extraParams.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (alternativeBilling) {
                                                extraParams.putBoolean("enableAlternativeBilling", true);
                                            }
                                            // oldSkuList is empty in this method, so the else
                                            // branch below is the one that runs.
                                            if (!oldSkuList.isEmpty()) {
                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                ArrayList<String> skuIds = new ArrayList<>();
                                                ArrayList<String> types = new ArrayList<>();
                                                ArrayList offerTokens = new ArrayList<>();
                                                ArrayList serializedDocids = new ArrayList();
                                                Iterator it = oldSkuList.iterator();
                                                if (it.hasNext()) {
                                                    Preconditions.check(it.next());
                                                    throw null;
                                                }
                                                if (!skuDetailsTokens.isEmpty()) {
                                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                }
                                                if (oldSkuList.size() > 1) {
                                                    proxyVersionKey = "proxyPackageVersion";
                                                    proxyPackageKey = "proxyPackage";
                                                    ArrayList<String> additionalProductIds = new ArrayList<>(oldSkuList.size() - 1);
                                                    ArrayList<String> additionalProductTypes = new ArrayList<>(oldSkuList.size() - 1);
                                                    int index = 1;
                                                    while (index < oldSkuList.size()) {
                                                        Preconditions.check(oldSkuList.get(index));
                                                        throw null;
                                                    }
                                                    extraParams.putStringArrayList("additionalSkus", additionalProductIds);
                                                    extraParams.putStringArrayList("additionalSkuTypes", additionalProductTypes);
                                                } else {
                                                    proxyVersionKey = "proxyPackageVersion";
                                                    proxyPackageKey = "proxyPackage";
                                                }
                                            } else {
                                                // Collects per-product tokens and ids in list order.
                                                // Only products after index 0 go into
                                                // additionalSkus. For a one-entry list,
                                                // offerTokenList holds one token, the additional
                                                // lists stay empty, and only SKU_OFFER_ID_TOKEN_LIST
                                                // and any non-empty token or docid lists are added.
                                                proxyVersionKey = "proxyPackageVersion";
                                                proxyPackageKey = "proxyPackage";
                                                ArrayList<String> additionalProductIds = new ArrayList<>(detailsParamsList.size() - 1);
                                                ArrayList<String> additionalProductTypes = new ArrayList<>(detailsParamsList.size() - 1);
                                                ArrayList<String> detailsTokens = new ArrayList<>();
                                                ArrayList<String> offerTokenList = new ArrayList<>();
                                                ArrayList<String> docIds = new ArrayList<>();
                                                int index = 0;
                                                while (index < detailsParamsList.size()) {
                                                    ProductDetailsParams params = (ProductDetailsParams) detailsParamsList.get(index);
                                                    ProductDetails details = params.productDetails;
                                                    if (!details.detailsToken.isEmpty()) {
                                                        detailsTokens.add(details.detailsToken);
                                                    }
                                                    // The offer token is added for every product even
                                                    // when it is empty, so SKU_OFFER_ID_TOKEN_LIST stays
                                                    // aligned with the product order.
                                                    offerTokenList.add(params.offerToken);
                                                    if (!TextUtils.isEmpty(details.docId)) {
                                                        docIds.add(details.docId);
                                                    }
                                                    if (index > 0) {
                                                        additionalProductIds.add(((ProductDetailsParams) detailsParamsList.get(index)).productDetails.productId);
                                                        additionalProductTypes.add(((ProductDetailsParams) detailsParamsList.get(index)).productDetails.productType);
                                                    }
                                                    index++;
                                                }
                                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokenList);
                                                if (!detailsTokens.isEmpty()) {
                                                    extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                                                }
                                                if (!docIds.isEmpty()) {
                                                    extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                                }
                                                if (!additionalProductIds.isEmpty()) {
                                                    extraParams.putStringArrayList("additionalSkus", additionalProductIds);
                                                    extraParams.putStringArrayList("additionalSkuTypes", additionalProductTypes);
                                                }
                                            }
                                            // This branch always puts SKU_OFFER_ID_TOKEN_LIST, so
                                            // the client must report offerPersonalizedSupported.
                                            // Otherwise OFFER_PERSONALIZED_UNSUPPORTED is
                                            // reported.
                                            if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                                                if (!app2.offerPersonalizedSupported) {
                                                    ParamsBuilder logBuilder = app2.logBuilder;
                                                    result = BillingResponses.OFFER_PERSONALIZED_UNSUPPORTED;
                                                    logBuilder.logEvent(BillingUtils.buildEventHolder(21, 2, result));
                                                    app2.notifyResult(result);
                                                    // Leaves the labeled block and jumps straight to the
                                                    // final handleErrorCode call with the unsupported
                                                    // result.
                                                    break launch;
                                                }
                                            }
                                            // A package name in the product JSON is forwarded as
                                            // skuPackageName and sets skuPackageFlag. That flag
                                            // can select version 15 below.
                                            if (!TextUtils.isEmpty(productDetailsParams2.productDetails.json.optString("packageName"))) {
                                                extraParams.putString("skuPackageName", productDetailsParams2.productDetails.json.optString("packageName"));
                                                skuPackageFlag = 1;
                                            }
                                            if (!TextUtils.isEmpty((CharSequence) null)) {
                                                extraParams.putString("accountName", null);
                                            }
                                            // A PROXY_PACKAGE extra on the hosting Activity's
                                            // intent is forwarded with that package's versionName.
                                            // If the package is not installed, "package not found"
                                            // is sent as the version.
                                            Intent intent = activity2.getIntent();
                                            if (intent == null) {
                                                zzb.zzk("BillingClient", "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                                extraParams.putString(proxyPackageKey, stringExtra);
                                                try {
                                                    extraParams.putString(proxyVersionKey, app2.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException unused) {
                                                    extraParams.putString(proxyVersionKey, "package not found");
                                                }
                                            }
                                            // Picks the buy-intent API version by priority: 17
                                            // with ProductDetails support and a non-empty list,
                                            // else 15 with package-name support and a package
                                            // name, else 9 with pending purchases, else 6. For
                                            // example, a client without ProductDetails support but
                                            // with package-name support and a package name gets
                                            // 15.
                                            int buyIntentVersion = 6;
                                            if (app2.productDetailsSupported && !detailsParamsList.isEmpty()) {
                                                buyIntentVersion = 17;
                                            } else if (app2.packageNameSupported && skuPackageFlag == 1) {
                                                buyIntentVersion = 15;
                                            } else if (app2.pendingPurchasesEnabled) {
                                                buyIntentVersion = 9;
                                            }
                                            // The buy-intent request runs on the main handler with
                                            // a 5000 ms limit and no timeout handler. Failures
                                            // that come back with a null response bundle are
                                            // logged under task code 78.
                                            future = app2.scheduleTask(new BuyIntentTask(app2, buyIntentVersion, productId, type, billingFlowParams, extraParams), 5000L, null, app2.mainHandler);
                                            taskCode = 78;
                                        } else {
                                            // The fallback request sends only the product id and
                                            // type. Failures with a null response bundle are
                                            // logged under task code 80.
                                            future = app2.scheduleTask(new ServiceTask(app2, productId, type, 0), 5000L, null, app2.mainHandler);
                                            taskCode = 80;
                                        }
                                        try {
                                            if (future == null) {
                                                result = BillingResponses.CLOSED;
                                                app2.logBuilder.logEvent(BillingUtils.buildEventHolder(25, 2, result));
                                                app2.notifyResult(result);
                                            } else {
                                                // Waits up to 5000 ms for the response bundle.
                                                // Timeout or cancellation gives TIMEOUT, and any
                                                // other exception gives CLOSED.
                                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                int responseCode = zzb.zzb(response, "BillingClient");
                                                String debugMessage = zzb.zzg(response, "BillingClient");
                                                if (responseCode != 0) {
                                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                    result = BillingResponses.fromResponseCode(responseCode, debugMessage);
                                                    // A non-null response logs event reason 23. A null
                                                    // bundle logs the task code chosen above, 78 or 80.
                                                    app2.logBuilder.logEvent(BillingUtils.buildEventHolder(response != null ? 23 : taskCode, 2, result));
                                                    app2.notifyResult(result);
                                                } else {
                                                    // On a zero code the returned PendingIntent is
                                                    // handed to ProxyBillingActivity, started from the
                                                    // host Activity. The purchase outcome does not come
                                                    // back through this method, which sees only OK.
                                                    Intent intent2 = new Intent(activity2, ProxyBillingActivity.class);
                                                    intent2.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                    activity2.startActivity(intent2);
                                                    result = BillingResponses.OK;
                                                }
                                            }
                                        } catch (TimeoutException | CancellationException e) {
                                            zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                            result = BillingResponses.TIMEOUT;
                                            app2.logBuilder.logEvent(BillingUtils.buildEventHolder(4, 2, result));
                                            app2.notifyResult(result);
                                        } catch (Exception e2) {
                                            zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e2);
                                            result = BillingResponses.CLOSED;
                                            app2.logBuilder.logEvent(BillingUtils.buildEventHolder(5, 2, result));
                                            app2.notifyResult(result);
                                        }
                                    }
                                } else {
                                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = BillingResponses.MULTI_ITEM_UNSUPPORTED;
                                    app2.logBuilder.logEvent(BillingUtils.buildEventHolder(19, 2, result));
                                    app2.notifyResult(result);
                                }
                            } else {
                                zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                                result = BillingResponses.EXTRA_PARAMS_UNSUPPORTED;
                                app2.logBuilder.logEvent(BillingUtils.buildEventHolder(18, 2, result));
                                app2.notifyResult(result);
                            }
                        } else {
                            zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            result = BillingResponses.SUBSCRIPTIONS_UNSUPPORTED;
                            app2.logBuilder.logEvent(BillingUtils.buildEventHolder(9, 2, result));
                            app2.notifyResult(result);
                        }
                    }
                } else {
                    result = BillingResponses.LISTENER_MISSING;
                    app2.logBuilder.logEvent(BillingUtils.buildEventHolder(12, 2, result));
                }
            }
            // Single exit for every path in the labeled block. Any non-zero result shows the
            // license dialog, and OK does nothing more.
            handleErrorCode(result.responseCode);
        } else {
            // Reached when the product has no offers or a number of offers other than one.
            showLicenseError();
            return;
        }

    }

    /**
     * Purchase-query callback. A non-zero code shows the dialog. Exactly one purchase goes to
     * handlePurchase, and a null list or any other count shows the license error.
     */
    public final void onQueryPurchases(BillingResult billingResult, List list) {
        int responseCode = billingResult.responseCode;
        if (handleErrorCode(responseCode)) {
            return;
        }
        if (list != null) {
            if (list.size() == 1) {
                handlePurchase((Purchase) list.get(0));
                return;
            }
        }
        showLicenseError();
    }

    /*
    * Validate purchases: 1. on an error code show the license failure 2. without any purchase,
    * query the details of the latest subscription product and launch its purchase 3. otherwise
    * validate the first purchase
    */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // An error code stops the flow here, before the list is read. On a zero code the list must
        // be non-null, because size() is called on it.
        if (handleErrorCode(billingResult.responseCode)) {
            return;
        }
        if (list.size() == 0) {
            //query the latest subscription product
            ProductQueryBuilder queryBuilder = new ProductQueryBuilder((Preconditions) null);
            ParamsBuilder paramsBuilder = new ParamsBuilder(5, null);
            // The newest product is taken to be the last entry of Application.versions. An empty
            // list makes the index -1 and throws IndexOutOfBoundsException.
            String productId = (String) Application.versions.get(Application.versions.size() - 1);
            paramsBuilder.first = productId;
            paramsBuilder.second = "subs";
            // The null check runs after the id is already stored in the builder. A null last entry
            // throws before any query is made.
            if (productId == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            ProductQueryParams queryParams = new ProductQueryParams(paramsBuilder);
            int collectionFlag = CollectionBase.FLAG;
            ImmutableList immutableArrayList = new ImmutableList(queryParams);
            if (immutableArrayList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Collects the distinct product types, ignoring "play_pass_subs". More than one type
            // throws, and the single "subs" entry here always gives a set of size 1.
            HashSet hashSet = new HashSet();
            ImmutableIterator iterator = immutableArrayList.immutableIterator();
            while (true) {
                ProductIterator productIterator = (ProductIterator) iterator;
                if (productIterator.done) {
                    break;
                }
                ProductQueryParams product = (ProductQueryParams) productIterator.next();
                if (!"play_pass_subs".equals(product.productType)) {
                    hashSet.add(product.productType);
                }
            }
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            queryBuilder.productList = zzaf.zzj(immutableArrayList);
            ProductQueryRequest queryProductDetailsParams = new ProductQueryRequest(queryBuilder);
            BillingClientImpl app2 = this.client;
            ArrayList arrayList;
            // A client that is not ready, or one without ProductDetails support, logs the failure
            // and yields an empty list.
            if (!app2.isReady()) {
                app2.logBuilder.logEvent(BillingUtils.buildEventHolder(2, 7, BillingResponses.CLOSED));
                arrayList = new ArrayList();
            } else if (!app2.productDetailsSupported) {
                zzb.zzk("BillingClient", "Querying product details is not supported.");
                app2.logBuilder.logEvent(BillingUtils.buildEventHolder(20, 7, BillingResponses.PRODUCT_DETAILS_UNSUPPORTED));
                arrayList = new ArrayList();
            } else {
                // Schedules the product-details query with a 30000 ms timeout and a TimeoutHandler
                // for this handler. A non-null future returns here and skips launchBillingFlow.
                if (app2.scheduleTask(new ServiceTask(app2, queryProductDetailsParams, this, 3), 30000L, new TimeoutHandler(app2, this, 8), app2.getExecutor()) != null) {
                    return;
                }
                BillingResult currentResult = app2.getCurrentResult();
                app2.logBuilder.logEvent(BillingUtils.buildEventHolder(25, 7, currentResult));
                arrayList = new ArrayList();
            }
            // Every path that reaches this call passes an empty list, so launchBillingFlow fails
            // its size check and shows the license dialog.
            launchBillingFlow(arrayList);
            return;
        }

        //validate subscription
        handlePurchase((Purchase) list.get(0));
    }
}
