/*
 * Supplies extra string key-value parameters chosen by the given ParamMode.
 */
package core;

import java.util.Map;

public interface ExtraParamsProvider {
    Map<String, String> getExtraParams(ParamMode mode);
}
