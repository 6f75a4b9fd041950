/*
 * Sends one encoded binary answer back to the messenger's caller.
 */
package engine;

import java.nio.ByteBuffer;

/** The binary reply of the messenger: sends the encoded answer back to the caller. */
public interface BinaryReply {
    void send(ByteBuffer reply);
}
