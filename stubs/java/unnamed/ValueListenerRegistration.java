// Stand-in for the cloud database library: a value listener registered for a query of a database.
package unnamed;

public final class ValueListenerRegistration {
    public final Object repo;
    public final DataListener listener;
    public final QueryDescriptor query;

    public ValueListenerRegistration(Object repo, DataListener listener, QueryDescriptor query) {
        this.repo = repo;
        this.listener = listener;
        this.query = query;
    }
}
