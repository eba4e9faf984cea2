// Stand-in for the cloud database library: its database URL parser.
package unnamed;

import java.net.URI;

public final class UrlParser {

    private UrlParser() {
    }

    /**
     * Splits the URL into its location (scheme://host) and its path. A malformed URL throws
     * IllegalArgumentException.
     */
    public static ParsedDatabaseUrl parse(String url) {
        URI uri = URI.create(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        path = path.replaceAll("^/+|/+$", "");
        return new ParsedDatabaseUrl(uri.getScheme() + "://" + uri.getHost(), path);
    }
}
