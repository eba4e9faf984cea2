package unnamed;

/**
 * Marks the receiver of the billing service connection's outcome.
 */
public interface ConnectionListener {
}
