// Stand-in for the billing library's product details query; nothing here reads what it asks for.
package unnamed;

public final class ProductQueryRequest {
    public ProductQueryRequest(ProductQueryBuilder builder) {
    }
}
