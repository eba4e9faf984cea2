package unnamed;

/**
 * Build facts the settings code reads.
 */
public final class AppInfo {
    /**
     * The versionCode, 220: the highest @Since of the settings fields. Settings are read and
     * written at this version, and the version check compares it with General.Min_version.
     */
    public static final Double settingsVersion = 220.0;
}
