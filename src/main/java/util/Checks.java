/*
 * Holds a process-wide volatile flag, so a change made on one thread (as tests do) is seen by
 * others, plus two static helpers.
 */
package util;

/** Algorithm checks. */
public final class Checks {
    /** Set when only FIPS-validated crypto may be used. */
    public static volatile boolean fipsOnly;

    /**
     * Whether an algorithm of the given FIPS mode may be used. Mode 1 needs the BoringCrypto module, which
     * this build does not hold, so it is allowed only outside FIPS-only mode.
     */
    public static boolean isAvailable(int mode) {
        return !fipsOnly;
    }

    /**
     * Returns the length of c's fully qualified name minus nameLength; for example,
     * java.lang.String (16 characters) with 6 gives 10.
     */
    public static int mixLength(Class<?> c, int nameLength) {
        return c.getName().length() - nameLength;
    }
}
