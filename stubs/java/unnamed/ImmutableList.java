// Stand-in for the billing library's immutable list, here of one element.
package unnamed;

public final class ImmutableList extends CollectionBase {
    public final Object element;

    public ImmutableList(Object element) {
        this.element = element;
    }

    @Override
    public final Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index " + index + ", size 1");
        }
        return element;
    }

    @Override
    public final int size() {
        return 1;
    }

    public final ImmutableIterator immutableIterator() {
        return new ProductIterator(this);
    }
}
