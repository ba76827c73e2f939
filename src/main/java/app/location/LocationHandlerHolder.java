package app.location;

import android.os.Handler;

/** Holds the handler that receives location messages (5: an NMEA sentence). */
public class LocationHandlerHolder {
    private final Handler handler;

    public LocationHandlerHolder(Handler handler) {
        this.handler = handler;
    }

    public static Handler getHandler(LocationHandlerHolder holder) {
        return holder.handler;
    }
}
