// Stand-in for the billing library's product of a product details query: its type.
package unnamed;

public final class ProductQueryParams {
    public final String productType;

    public ProductQueryParams(ParamsBuilder builder) {
        this.productType = (String) builder.second;
    }
}
