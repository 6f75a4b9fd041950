/*
 * Plain long addition; e.g. sum(1, 2, 4, 8) is 15.
 */
package app.keystore;

/** Adds spread lanes; disjoint lanes make the sum equal their OR. */
public final class BitLanes {
    public static long sum(long a, long b, long c, long d) {
        return a + b + c + d;
    }
}
