// Stand-in for the billing library's builder of a product details query.
package unnamed;

import java.util.List;

public final class ProductQueryBuilder {
    public List productList;

    public ProductQueryBuilder(Preconditions unused) {
        // The argument only selects this constructor.
    }
}
