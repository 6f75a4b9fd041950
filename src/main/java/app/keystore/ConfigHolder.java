/*
 * An immutable pair of inputs set once by the constructor. Both fields are declared Object, so
 * readers must cast them back.
 */
package app.keystore;

/** The check's input: key is a String or null, keys a String[]. */
public final class ConfigHolder {
    public final Object key;
    public final Object keys;

    public ConfigHolder(String key, String[] keys) {
        this.key = key;
        this.keys = keys;
    }
}
