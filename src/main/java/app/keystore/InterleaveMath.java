/*
 * Returns the plain long sum of its five arguments, and overflow wraps silently.
 */
package app.keystore;

/** Adds spread lanes; disjoint lanes make the sum equal their OR. */
public final class InterleaveMath {
    public static long combine(long a, long b, long c, long d, long e) {
        return a + b + c + d + e;
    }
}
