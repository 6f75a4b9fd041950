/*
 * Example: roundOff(10) is 2. Java's % keeps the sign, so roundOff(-5) is -1.
 */
package app.keystore;

/** roundOff is the tail length n % 4; lengthMix pairs with OffsetOps.offsetSum. */
public final class LengthOps {
    public static int roundOff(int n) {
        return n % 4;
    }

    public static int lengthMix(int n, int len) {
        return 1 - len - 4 * n;
    }
}
