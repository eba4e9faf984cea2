// Stand-in for the cloud database library: the exception it throws when a database can't be set up.
package unnamed;

public class DatabaseSetupException extends RuntimeException {
    public DatabaseSetupException(String message) {
        super(message);
    }
}
