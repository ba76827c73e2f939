/*
 * Looks up an OAID implementation class by reflection once, at class load, and caches the class,
 * an instance of it and its getOAID(Context) method in static fields. Support is reported only
 * when all three were found.
 */
package app.common;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * interaction methods to get the oaid
 */
public final class OaidProvider implements IdSupportChecker {
    public static Class<?> oaidClass;
    public static Object oaidService;
    public static Method oaidMethod;

    static {
        // A failure in lookup, instantiation or method resolution is logged at error level and
        // leaves the fields not yet assigned null, so isAvailable then returns false.
        try {
            oaidClass = Class.forName("com.android.id.impl.IdProviderImpl");
            oaidService = oaidClass.newInstance();
            oaidMethod = oaidClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            String tag = AppContextHolder.TAG;
            String message = TextBuilders.newBuilder("Api#static reflect exception! ").append(e.getMessage()).toString();
            LogSink logger = AppLogger.logger;
            if (logger != null && AppLogger.logLevel <= Log.ERROR) {
                logger.error(tag, message, null);
            }
        }
    }

    public static boolean isAvailable() {
        return oaidClass != null && oaidService != null && oaidMethod != null;
    }


    @Override
    public boolean isSupported(Context context) {
        return isAvailable();
    }
}
