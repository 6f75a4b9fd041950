// Stand-in for the string helper of the bundled protobuf-lite runtime in androidx.datastore (renamed e in the app).
package androidx.datastore.preferences.protobuf;

public final class e_2 {
    private e_2() {
    }

    public static String l(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
