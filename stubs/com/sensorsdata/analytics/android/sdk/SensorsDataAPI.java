// Stand-in for the SensorsData analytics SDK: queues tracked events and sends them on flush.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    private static SensorsDataAPI instance;
    /** Events waiting to go out. */
    public final List<Event> queue = new ArrayList<>();
    /** Events that went out. */
    public final List<Event> sent = new ArrayList<>();

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) instance = new SensorsDataAPI();
        return instance;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        queue.add(new Event(eventName, properties));
    }

    public synchronized void flush() {
        sent.addAll(queue);
        queue.clear();
    }

    public static class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }
}
