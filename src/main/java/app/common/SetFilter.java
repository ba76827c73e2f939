/*
 * Accepts a name or value only when it is present in the given key set or value set, the opposite
 * of ComplementFilter.
 */
package app.common;

import java.util.HashMap;
import java.util.HashSet;

public class SetFilter extends FilterBase {
    public SetFilter(HashSet<String> keys, HashMap<String, HashSet<String>> valueSets) {
        super(keys, valueSets);
    }

    @Override
    public boolean accepts(String name) {
        return keys.contains(name);
    }

    @Override
    public boolean acceptsIn(HashSet<String> values, String value) {
        return values.contains(value);
    }
}
