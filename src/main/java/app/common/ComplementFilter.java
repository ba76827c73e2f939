/*
 * Inverts the membership tests of FilterBase: a name or value is accepted exactly when it is
 * absent from the given key set or value set.
 */
package app.common;

import java.util.HashMap;
import java.util.HashSet;

public class ComplementFilter extends FilterBase {
    public ComplementFilter(HashSet<String> keys, HashMap<String, HashSet<String>> valueSets) {
        super(keys, valueSets);
    }

    @Override
    public boolean accepts(String name) {
        return !keys.contains(name);
    }

    @Override
    public boolean acceptsIn(HashSet<String> values, String value) {
        return !values.contains(value);
    }
}
