// Stand-in for the billing library's subscription update params of a buy flow.
package unnamed;

public final class ProrationParams {
    public Object oldPurchaseToken;
    public Object externalTransactionId;
    public int prorationMode;
    public int replacementMode;

    public ProrationParams(int unused) {
        // The argument only selects this constructor.
    }
}
