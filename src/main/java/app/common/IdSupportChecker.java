/*
 * Contract for checking, per Context, whether an OAID source is usable.
 */
package app.common;

import android.content.Context;

/**
 * OAID 方式的获取方式
 */
public interface IdSupportChecker {

    boolean isSupported(Context context);

    class IdInfo {
        public String oaid;
    }
}
