// Stand-in for the billing library's ProductDetailsParams: the product to buy and its offer.
package unnamed;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(ParamsBuilder builder) {
        this.productDetails = (ProductDetails) builder.first;
        this.offerToken = (String) builder.second;
    }
}
