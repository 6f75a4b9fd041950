/*
 * Runs one lookup on the owner PluginBridge when called, chosen by mode. All of its state is fixed
 * at construction, so the same task gives the same kind of read each time.
 */
package app.lookup;

import app.plugin.PluginBridge;

import java.util.concurrent.Callable;

/**
 * One string read for Blocking: mode 0 the string resource `key` (target LocaleHelper), mode 1 whether
 * the stored state holds `key` ("true"/"false"), mode 2 the stored string (both with target s0_2).
 */
public final class LookupTask implements Callable<Object> {
    private final PluginBridge owner;
    private final String key;
    private final int mode;

    public LookupTask(PluginBridge owner, String key, int mode) {
        this.owner = owner;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                return owner.getStringForLocale(key, null);
            case 1:
                // The boolean is turned into the text "true" or "false".
                return String.valueOf(owner.getState().store.contains(key));
            // Every mode other than 0 and 1, not just 2, reads the stored string. A missing key
            // gives null.
            default:
                return owner.getState().store.getString(key);
        }
    }
}
