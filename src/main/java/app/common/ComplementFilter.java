package app.common;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Accepts a value only when it is absent from the set, the inverse of SetFilter.
 */
public class ComplementFilter extends FilterBase {
    public ComplementFilter(HashSet<String> strings, HashMap<String, HashSet<String>> result) {
        super(strings, result);
    }

    @Override
    public boolean accepts(String data) {
        return !keys.contains(data);
    }

    @Override
    public boolean acceptsIn(HashSet<String> lefts, String right) {
        return !lefts.contains(right);
    }
}
