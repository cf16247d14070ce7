// Stand-in for the platform's analytics SDK class com.oplus.statistics.OplusTrack: records each
// event in memory (readable with getEvents()) and logs it; nothing is sent anywhere.
package com.oplus.statistics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OplusTrack {
    private static final String TAG = "OplusTrack";

    public static final class Event {
        public final String appId;
        public final String logTag;
        public final String eventId;
        public final Map<String, String> properties;

        Event(String appId, String logTag, String eventId, Map<String, String> properties) {
            this.appId = appId;
            this.logTag = logTag;
            this.eventId = eventId;
            this.properties = properties == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(properties));
        }

        @Override
        public String toString() {
            return "Event{appId=" + appId + ", logTag=" + logTag + ", eventId=" + eventId
                    + ", properties=" + properties + "}";
        }
    }

    private static final List<Event> sEvents = new ArrayList<>();
    private static final Map<String, OTrackConfig> sConfigs = new HashMap<>();
    private static boolean sDebug;

    public static void init(Context context, String appId, OTrackConfig config) {
        synchronized (sEvents) {
            sConfigs.put(appId, config);
        }
    }

    public static void setDebug(boolean debug) {
        synchronized (sEvents) {
            sDebug = debug;
        }
    }

    public static boolean onCommon(Context context, String appId, String logTag, String eventId,
            Map<String, String> properties) {
        Event event = new Event(appId, logTag, eventId, properties);
        synchronized (sEvents) {
            sEvents.add(event);
            if (sDebug) {
                Log.d(TAG, "config " + sConfigs.get(appId));
            }
        }
        Log.d(TAG, "onCommon " + event);
        return true;
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }
}
