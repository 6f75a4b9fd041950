/*
 * Accepts bytes from a ByteBuffer or from an array slice; either write may throw IOException.
 */
package app.cache;

import java.io.IOException;
import java.nio.ByteBuffer;

/** A byte sink. */
public interface CacheManager {
    void writeBuffer(ByteBuffer src) throws IOException;

    void writeBytes(byte[] bytes, int offset, int length) throws IOException;
}
