// Stand-in for the billing library's iterator that cannot remove.
package unnamed;

import java.util.Iterator;

public abstract class ImmutableIterator implements Iterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
