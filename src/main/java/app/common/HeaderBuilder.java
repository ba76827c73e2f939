package app.common;

import android.text.TextUtils;

public final class HeaderBuilder {
    /** An id is valid when it is not empty and not made of zeros and dashes only. */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !id.matches("[0-]+");
    }
}
