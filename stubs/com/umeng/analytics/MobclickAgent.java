// Stand-in for the Umeng analytics SDK: keeps each reported event with its values.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Event ids in the order reported, each with its values. */
    public static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> values) {
        events.add(new HashMap.SimpleEntry<>(eventId, values));
    }
}
