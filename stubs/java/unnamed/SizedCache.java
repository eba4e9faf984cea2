// Stand-in for the collection library's LruCache: holds at most maxSize entries and evicts the
// least recently used one past that.
package unnamed;

import android.util.LruCache;

public class SizedCache extends LruCache<Object, Object> {
    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
