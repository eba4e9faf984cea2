// Stand-in for the billing library's iterator over an immutable list; done tells that no
// element is left.
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public final class ProductIterator extends ImmutableIterator {
    public final List list;
    public int index;
    public boolean done;

    public ProductIterator(List list) {
        this.list = list;
        this.done = list.isEmpty();
    }

    @Override
    public final boolean hasNext() {
        return !done;
    }

    @Override
    public final Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        Object element = list.get(index++);
        done = index >= list.size();
        return element;
    }
}
