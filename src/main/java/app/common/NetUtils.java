/*
 * Rebuilds a URL's query through a FilterBase, keeping only the names it accepts and, where the
 * filter has a value set for a name, only the values it accepts.
 */
package app.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;

public final class NetUtils {
    /** Set by the app to drop query parameters from the AppLog URLs; null keeps them all. */
    public static FilterBase queryFilter;

    public static String filterQuery(String url, FilterBase filter) {
        if (filter == null || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        // Parameters come back in order of each name's first appearance, so a=1&b=2&a=3 becomes
        // a=1&a=3&b=2.
        for (String name : uri.getQueryParameterNames()) {
            if (!filter.accepts(name)) {
                continue;
            }
            // A name without a value set keeps all of its values.
            HashSet<String> values = filter.valueSets == null ? null : filter.valueSets.get(name);
            for (String value : uri.getQueryParameters(name)) {
                if (values == null || filter.acceptsIn(values, value)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }
}
