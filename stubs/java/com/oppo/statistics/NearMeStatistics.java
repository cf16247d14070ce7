// Stand-in for the platform's analytics SDK class com.oppo.statistics.NearMeStatistics: records
// each event in memory (readable with getEvents()) and logs it; nothing is sent anywhere.
package com.oppo.statistics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearMeStatistics {
    private static final String TAG = "NearMeStatistics";

    public static final class Event {
        /** "event", "kv", "common" or "static". */
        public final String kind;
        public final String eventId;
        /** The label (onEvent) or event name (onCommon, onStaticDataUpdate). */
        public final String name;
        public final Map<String, String> values;
        public final int count;
        public final long duration;
        public final boolean realTime;

        Event(String kind, String eventId, String name, Map<String, String> values, int count,
                long duration, boolean realTime) {
            this.kind = kind;
            this.eventId = eventId;
            this.name = name;
            this.values = values == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(values));
            this.count = count;
            this.duration = duration;
            this.realTime = realTime;
        }

        @Override
        public String toString() {
            return "Event{" + kind + ", eventId=" + eventId + ", name=" + name + ", values="
                    + values + ", count=" + count + ", duration=" + duration + "}";
        }
    }

    private static final List<Event> sEvents = new ArrayList<>();

    private static void record(Event event) {
        synchronized (sEvents) {
            sEvents.add(event);
        }
        Log.d(TAG, "record " + event);
    }

    /**
     * Each of these methods ignores its Context argument in this stub, unlike the analytics SDK,
     * which needs the context to deliver the event; so a null context is accepted here.
     */
    public static void onEvent(Context context, String eventId, String eventLabel, int count,
            long duration) {
        record(new Event("event", eventId, eventLabel, null, count, duration, false));
    }

    public static void onKVEvent(Context context, String eventId, Map<String, String> values,
            long duration) {
        record(new Event("kv", eventId, null, values, 1, duration, false));
    }

    public static void onCommon(Context context, String eventId, String eventName,
            Map<String, String> values, boolean isRealTime) {
        record(new Event("common", eventId, eventName, values, 1, 0L, isRealTime));
    }

    public static void onStaticDataUpdate(Context context, String eventId, String eventName,
            Map<String, String> values) {
        record(new Event("static", eventId, eventName, values, 1, 0L, false));
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }
}
