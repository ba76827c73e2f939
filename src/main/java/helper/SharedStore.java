/*
 * One shared instance over a concurrent map, so threads read and write without locking. putString
 * with null removes the key instead of storing null, which the map would reject.
 */
package helper;

import java.util.concurrent.ConcurrentHashMap;

/** Values kept in memory for the life of the process. */
public class SharedStore {
    private static final SharedStore INSTANCE = new SharedStore();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static SharedStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        // Missing keys and non-Boolean values read as false.
        return Boolean.TRUE.equals(values.get(key));
    }

    public void putString(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }
}
