/*
 * Queues events in a static list and drains them to `sink` whenever `listening` is set and a sink
 * is present. Every queue access is synchronized on the class.
 */
package app.events;

import app.channel.EventSink;

import java.util.ArrayList;

/** The event queue of the event stream: events wait here until a sink listens. A null sink is not listening. */
public final class EventBuffer {
    public static EventSink sink;
    public static boolean listening;
    private static final ArrayList<Object> pending = new ArrayList<>();

    public static synchronized void add(Object event) {
        pending.add(event);
        flush();
    }

    public static synchronized void flush() {
        if (!listening || sink == null) {
            return;
        }
        // Delivery keeps insertion order, and the queue is emptied only after every pending event
        // has gone out.
        for (Object event : pending) {
            sink.success(event);
        }
        pending.clear();
    }
}
