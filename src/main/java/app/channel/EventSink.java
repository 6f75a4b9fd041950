/*
 * Receives each event pushed down the stream, one success call per event.
 */
package app.channel;

/** The receiving end of an event stream. */
public interface EventSink {
    void success(Object event);
}
