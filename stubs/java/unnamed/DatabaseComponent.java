// Stand-in for the cloud database library: its app component, one database instance per location.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DatabaseComponent {
    private final Map<Object, DatabaseInstance> instances = new HashMap<>();

    public synchronized DatabaseInstance get(Object location) {
        DatabaseInstance instance = instances.get(location);
        if (instance == null) {
            instance = new DatabaseInstance(location);
            instances.put(location, instance);
        }
        return instance;
    }
}
