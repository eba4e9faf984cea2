// Stand-in for the billing library's pass-through check of an old purchase entry of a buy flow.
package unnamed;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the entry unchanged; null stands for no entry.
     */
    public static Object check(Object entry) {
        return entry;
    }
}
