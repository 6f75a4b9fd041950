// Stand-in for Kotlin's Intrinsics (renamed t8.h in the app): the lateinit failure it raises.
package t8;

public final class h {
    private h() {
    }

    /** throwUninitializedPropertyAccessException. */
    public static void d(String propertyName) {
        throw new RuntimeException("lateinit property " + propertyName + " has not been initialized");
    }
}
