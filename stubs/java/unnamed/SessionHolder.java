// Stand-in for the sign-in library's current session. No sign-in service is here, so it
// stays null.
package unnamed;

public final class SessionHolder {
    public static Object session;

    private SessionHolder() {
    }
}
