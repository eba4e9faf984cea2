// Stand-in for the billing library's BillingFlowParams: what one buy flow asks for.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BuyFlowParams {
    public boolean usesPackageName;
    public boolean offerPersonalized;
    public String accountId;
    public String obfuscatedProfileId;
    public ProrationParams prorationParams;
    public ArrayList oldSkus;
    public List productDetailsList;
}
