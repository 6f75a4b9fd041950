/*
 * Carries back the single reply to one message on the channel.
 */
package channel;

/** The reply of a basic message channel: sends the answer to one message. */
public interface ResultCallback {
    void onResult(Object reply);
}
