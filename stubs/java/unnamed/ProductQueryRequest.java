// Stand-in for the billing library's product details query: the ProductQueryParams asked for.
package unnamed;

import java.util.List;

public final class ProductQueryRequest {
    public final List productList;

    public ProductQueryRequest(ProductQueryBuilder builder) {
        this.productList = builder.productList;
    }
}
