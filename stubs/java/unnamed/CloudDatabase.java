// Stand-in for the cloud database library: its entry points (the database, references, writes).
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

public final class CloudDatabase {
    static final String TAG = "CloudDatabase";

    public static DatabaseInstance database;
    public static DatabaseListener listener;

    private CloudDatabase() {
    }

    /**
     * A node of the database; its params are empty (no query constraints: the whole node).
     */
    public static DatabaseNode reference(String path) {
        return new DatabaseNode(DatabaseInstance.normalizePath(path), Collections.emptyMap(), database);
    }

    public static void write(Map map, String path) {
        database.set(path, map);
        Log.i(TAG, "set /" + DatabaseInstance.normalizePath(path) + " = " + DatabaseInstance.JSON.toJson(map));
    }
}
