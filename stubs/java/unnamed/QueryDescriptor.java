// Stand-in for the cloud database library: the query a listener registration is made for.
package unnamed;

public final class QueryDescriptor {
    public final Object path;

    public QueryDescriptor(Object path, Object params) {
        this.path = path;
    }
}
