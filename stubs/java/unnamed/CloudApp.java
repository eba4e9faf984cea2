// Stand-in for the cloud database library: its app object (options and components of the default app).
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The default app of the process, made by CloudInitProvider from the string resources.
 */
public final class CloudApp {
    private static CloudApp defaultApp;

    public final Options options;
    public final Map<Class, Object> components = new HashMap<>();

    public CloudApp(Options options) {
        this.options = options;
        components.put(DatabaseComponent.class, new DatabaseComponent());
    }

    /**
     * Makes the default app; a later call (a new start of the process) replaces it.
     */
    public static synchronized CloudApp initializeApp(Options options) {
        defaultApp = new CloudApp(options);
        return defaultApp;
    }

    public static synchronized CloudApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default CloudApp is not initialized in this process. "
                    + "Make sure CloudInitProvider is declared in the manifest.");
        }
        return defaultApp;
    }

    /**
     * Throws when this app is no longer the default app of the process.
     */
    public void ensureActive() {
        synchronized (CloudApp.class) {
            if (defaultApp != this) {
                throw new IllegalStateException("CloudApp was replaced by a newer default app");
            }
        }
    }

    public static final class Options {
        public final String databaseUrl;
        public final String projectId;

        public Options(String databaseUrl, String projectId) {
            this.databaseUrl = databaseUrl;
            this.projectId = projectId;
        }
    }
}
