// Stand-in for the cloud database library: a snapshot of a node's value.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Snapshot {
    public final Node node;
    public final DatabaseNode reference;

    public Snapshot(DatabaseNode reference, Object value) {
        this.reference = reference;
        this.node = new Node(reference, value);
    }

    public static final class Node {
        public final Content content;
        private final DatabaseNode reference;

        public Node(DatabaseNode reference, Object value) {
            this.reference = reference;
            this.content = new Content(value);
        }

        /**
         * The children of an object, in key order; none for any other value.
         */
        public Iterator<Snapshot> iterator() {
            List<Snapshot> children = new ArrayList<>();
            if (content.value instanceof Map) {
                for (Map.Entry<String, Object> entry : new TreeMap<>((Map<String, Object>) content.value).entrySet()) {
                    children.add(new Snapshot(reference.child(entry.getKey()), entry.getValue()));
                }
            }
            return children.iterator();
        }
    }

    public static final class Content {
        private final Object value;

        public Content(Object value) {
            this.value = value;
        }

        /**
         * A HashMap for an object, the value otherwise; null when nothing is stored.
         */
        public Object getValue() {
            return value;
        }
    }
}
