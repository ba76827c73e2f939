// Stand-in for the Duoyou task-wall SDK, which is not rebuilt here: it keeps the user whose task list was asked for.
package com.duoyou.task.openapi;

import android.app.Activity;

public final class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    public String openedFor;
    public int openedType = -1;

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void jumpAdList(Activity activity, String userId, int type) {
        openedFor = userId;
        openedType = type;
    }
}
