/*
 * The constructor discards its argument, so instances hold no state.
 */
package wrapper;

public final class Settings {
    public Settings(long j) {
    }
}
