// Stand-in for the billing library's product of a product details query: id and type.
package unnamed;

public final class ProductQueryParams {
    public final String productId;
    public final String productType;

    public ProductQueryParams(ParamsBuilder builder) {
        this.productId = (String) builder.first;
        this.productType = (String) builder.second;
    }
}
