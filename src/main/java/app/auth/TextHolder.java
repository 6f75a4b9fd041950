/*
 * Wraps a caller-supplied string as an Encodable value. Before storing it, the constructor runs a
 * fixed-key, 32-round block routine over embedded bytes and interns the outcome, which never
 * reaches the stored field.
 */
package app.auth;

import java.nio.charset.StandardCharsets;

import app.keystore.BitCombiner;
import app.keystore.OffsetMath;
import app.keystore.PairMath;

public final class TextHolder implements Encodable {
    public final String text;

    public TextHolder(String text) {
        byte[] bytes = {-3, -44, 76, -107, -81, 109, -83, 44};
        byte[] seed = {105, -64, -54, 105, -88, 35, 18, 2};
        short[] words = new short[4];

        // Key words are built from little-endian byte pairs of the seed
        for (int i = 0; i < 4; i++) {
            words[i] = (short) (seed[i * 2] & 0xff ^ (seed[i * 2 + 1] & 0xff) << 8);
        }

        // Decodes an embedded constant in 4-byte blocks of 32 rounds; the result is only interned
        for (int i = 0; i < 8; i += 4) {
            short left = (short) ((bytes[i + 1] & 0xff) << 8 | bytes[i] & 0xff);
            short right = (short) (bytes[i + 2] & 0xff | (bytes[i + 3] & 0xff) << 8);
            // The round sum starts from this constant and falls by 40503 each round, wrapping in
            // 16 bits; both half-updates mix it in.
            short sum = -14624;
            for (int round = 0; round < 32; round++) {
                int mixed = (short) ((left << 4) + words[2]) ^ left + sum;
                int tail = words[3] + (left >>> 5);
                int step = -PairMath.compute(tail | ~mixed, tail - mixed);
                right = (short) OffsetMath.compute(right, 3, -(BitCombiner.compute(right, step) | step & 2), 1);
                // Left is updated from the right half just written, so swapping these two steps
                // would change every later round.
                left -= (short) ((right << 4) + words[0]) ^ sum + right ^ (right >>> 5) + words[1];
                sum -= 40503;
            }
            // squash to bytes
            bytes[i] = (byte) (left & 0xff);
            bytes[i + 1] = (byte) (left >> 8 & 0xff);
            bytes[i + 2] = (byte) (right & 0xff);
            bytes[i + 3] = (byte) (right >> 8 & 0xff);
        }
        new String(bytes, StandardCharsets.UTF_8).intern();
        // The argument is stored exactly as given, with no null check.
        this.text = text;
    }
}
