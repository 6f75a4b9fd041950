/*
 * startListening hands over the sink to push events to; onCancel signals that the listener has
 * gone.
 */
package app.channel;

/** The stream handler of an event channel: a listener arrives or goes away. */
public interface EventStreamHandler {
    void startListening(EventSink sink);

    void onCancel();
}
