package app.common;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A query filter: accepts() decides whether a parameter name stays; for a name that has a value set in
 * valueSets, acceptsIn() decides whether each of its values stays.
 */
public abstract class FilterBase {
    public final HashSet<String> keys;
    public final HashMap<String, HashSet<String>> valueSets;

    public FilterBase(HashSet<String> keys, HashMap<String, HashSet<String>> valueSets) {
        this.keys = keys;
        this.valueSets = valueSets;
    }

    public abstract boolean accepts(String name);

    public abstract boolean acceptsIn(HashSet<String> values, String value);
}
