/*
 * A marker message type with no members.
 */
package replies;

import messages.Message;

public class ResultMessage implements Message {
}
