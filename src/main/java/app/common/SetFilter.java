package app.common;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Accepts a value only when it is present in the set; ComplementFilter inverts both checks.
 */
public class SetFilter extends FilterBase {
    public SetFilter(HashSet<String> data, HashMap<String, HashSet<String>> result) {
        super(data, result);
    }

    @Override
    public boolean accepts(String data) {
        return keys.contains(data);
    }

    @Override
    public boolean acceptsIn(HashSet<String> lefts, String right) {
        return lefts.contains(right);
    }
}
