package unnamed;

/**
 * Marks the receiver of purchase updates given to BillingClientImpl.
 */
public interface ResultListener {
}
