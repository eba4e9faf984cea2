// Stand-in for the billing library's fixed billing results. Codes are the library's response
// codes: -3 service timeout, -2 feature not supported, -1 service disconnected, 0 OK,
// 2 service unavailable, 5 developer error, 6 error.
package unnamed;

public final class BillingResponses {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult ALREADY_CONNECTING = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult SERVICE_UNAVAILABLE = new BillingResult(2, "Billing service unavailable on device.");
    public static final BillingResult CLOSED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult ACKNOWLEDGE_UNSUPPORTED = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult DEFAULT_RESULT = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult SUBSCRIPTIONS_UNSUPPORTED = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult INVALID_PRODUCT_TYPE = new BillingResult(5, "Invalid product type.");
    public static final BillingResult OFFER_PERSONALIZED_UNSUPPORTED = new BillingResult(-2, "Client does not support offer personalized.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult MULTI_ITEM_UNSUPPORTED = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult EXTRA_PARAMS_UNSUPPORTED = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult PRODUCT_DETAILS_UNSUPPORTED = new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult LISTENER_MISSING = new BillingResult(5, "No purchases updated listener is set.");

    private BillingResponses() {
    }

    public static BillingResult fromResponseCode(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
