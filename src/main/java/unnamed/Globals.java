package unnamed;

/**
 * Values the service start sets for the whole process.
 */
public final class Globals {
    /**
     * The installed package's versionCode, -1 while unknown.
     */
    public static int versionCode;
    public static String versionName;

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
