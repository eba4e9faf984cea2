// Stand-in for the billing library's acknowledge params: the purchase token to acknowledge.
package unnamed;

public final class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams(int unused) {
        // The argument only selects this constructor.
    }
}
