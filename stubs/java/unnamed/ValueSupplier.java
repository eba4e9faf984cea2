// Stand-in for the measurement library's Supplier: gives a value on each call.
package unnamed;

public interface ValueSupplier {
    Object get();
}
