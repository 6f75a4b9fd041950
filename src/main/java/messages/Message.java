/*
 * An empty marker type for channel messages.
 */
package messages;

public interface Message {
}
