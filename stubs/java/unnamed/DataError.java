// Stand-in for the cloud database library: the error a cancelled listener gets. The in-process
// database never cancels a listener, so no error is ever made.
package unnamed;

public final class DataError {
}
