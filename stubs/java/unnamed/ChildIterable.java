// Stand-in for the cloud database library: the children of a snapshot as an Iterable.
package unnamed;

import java.util.Iterator;

/**
 * Every iterator() call returns the same iterator over the children.
 */
public final class ChildIterable implements Iterable<Snapshot> {
    private final Iterator<Snapshot> iterator;

    public ChildIterable(Snapshot parent, Iterator<Snapshot> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<Snapshot> iterator() {
        return iterator;
    }
}
