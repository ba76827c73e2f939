// Stand-in for the Bugly crash reporting SDK (com.tencent.bugly.crashreport): keeps the reported exceptions.
package com.tencent.bugly.crashreport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashReport {
    public static final List<Throwable> reported = new CopyOnWriteArrayList<>();

    public static void postCatchedException(Throwable throwable) {
        reported.add(throwable);
    }
}
