// Stand-in for the billing library's base of its immutable collections.
package unnamed;

import java.util.AbstractList;
import java.util.Spliterator;

public abstract class CollectionBase extends AbstractList {
    /**
     * Spliterator characteristics of the immutable collections.
     */
    public static final int FLAG = Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.ORDERED;
}
