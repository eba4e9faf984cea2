// Stand-in for the cloud database library: a database URL split into its location and path.
package unnamed;

public final class ParsedDatabaseUrl {
    /**
     * The location (scheme and host) that picks the database instance.
     */
    public final Object location;
    /**
     * The path in the URL without leading and trailing slashes; "" for the root.
     */
    public final String path;

    public ParsedDatabaseUrl(Object location, String path) {
        this.location = location;
        this.path = path;
    }
}
