// Stand-in for the billing library's iterator that cannot remove (Iterator's default remove throws).
package unnamed;

import java.util.Iterator;

public abstract class ImmutableIterator implements Iterator {
}
