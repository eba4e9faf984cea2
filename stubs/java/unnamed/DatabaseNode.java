// Stand-in for the cloud database library: a reference to a node (a path) of a database.
package unnamed;

/**
 * path is the node's path without leading or trailing slashes ("" for the root); repo is its
 * DatabaseInstance.
 */
public final class DatabaseNode {
    public final Object path;
    public final Object params;
    public final Object repo;

    public DatabaseNode(Object path, Object params, Object repo) {
        this.path = path;
        this.params = params;
        this.repo = repo;
    }

    public DatabaseNode child(String key) {
        String parent = (String) path;
        return new DatabaseNode(parent.isEmpty() ? key : parent + "/" + key, params, repo);
    }

    /**
     * The last segment of the path; null for the root.
     */
    public String getKey() {
        String p = (String) path;
        return p.isEmpty() ? null : p.substring(p.lastIndexOf('/') + 1);
    }

    /**
     * A single-value registration: the listener gets one Snapshot of the node's current value,
     * at once on this thread.
     */
    public void addRegistration(ValueListenerRegistration registration) {
        Object value = ((DatabaseInstance) registration.repo).read((String) registration.query.path);
        registration.listener.onData(new Snapshot(this, value));
    }
}
