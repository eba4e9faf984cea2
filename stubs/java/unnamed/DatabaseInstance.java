// Stand-in for the cloud database library: a database, here an in-process JSON tree.
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tree holds HashMaps (objects), Longs (whole numbers), Doubles, Strings and Booleans, as
 * the library delivers them. An empty object or a null is no value: it is not stored. Open loads
 * the server's stored data (database.json on the class path) once. ".info/connected" reads true
 * once opened.
 */
public final class DatabaseInstance {
    static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public final Object location;
    private final HashMap<String, Object> info = new HashMap<>();
    private Object root;
    private boolean opened;

    public DatabaseInstance(Object location) {
        this.location = location;
    }

    public synchronized void open() {
        if (opened) {
            return;
        }
        InputStream in = CloudDatabase.class.getResourceAsStream("/database.json");
        if (in == null) {
            Log.w(CloudDatabase.TAG, "no stored data (/database.json): the database is empty");
        } else {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                root = normalize(JSON.fromJson(reader, Object.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        info.put("connected", true);
        opened = true;
        Log.i(CloudDatabase.TAG, "opened " + location);
    }

    /**
     * A copy of the value at the path, or null when nothing is stored there.
     */
    public synchronized Object read(String path) {
        List<String> segments = segments(path);
        Object node = root;
        if (!segments.isEmpty() && segments.get(0).equals(".info")) {
            segments = segments.subList(1, segments.size());
            node = info;
        }
        for (String key : segments) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map) node).get(key);
        }
        return normalize(node);
    }

    /**
     * Stores the value at the path, replacing what was there; objects left empty are removed.
     */
    public synchronized void set(String path, Object value) {
        root = set(root, segments(path), 0, normalize(value));
    }

    private static Object set(Object node, List<String> segments, int index, Object value) {
        if (index == segments.size()) {
            return value;
        }
        HashMap<String, Object> map = node instanceof HashMap ? (HashMap<String, Object>) node : new HashMap<>();
        String key = segments.get(index);
        Object child = set(map.get(key), segments, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    static String normalizePath(String path) {
        return String.join("/", segments(path));
    }

    // A fresh copy in the tree's types: maps and lists become HashMaps (list items keyed by
    // index), whole numbers Longs.
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            HashMap<String, Object> map = new HashMap<>();
            List list = (List) value;
            for (int i = 0; i < list.size(); i++) {
                map.put(String.valueOf(i), list.get(i));
            }
            return normalize(map);
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return number == (long) number ? (Object) (long) number : (Object) number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value;
    }
}
