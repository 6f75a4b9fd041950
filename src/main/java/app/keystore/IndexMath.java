/*
 * Constructing one registers a PluginBridge on the accessibility channel through a ChannelHolder
 * with the JSON method codec. The holder is not kept, so the registration lives only in the
 * Messenger. The two compute overloads are plain integer formulas.
 */
package app.keystore;

import app.channel.JsonMethodCodec;
import app.messaging.Messenger;
import app.plugin.PluginBridge;

/**
 * The flutter/accessibility channel: its messages go to a PluginBridge, which passes them to the
 * accessibility bridge that sets `handler`. Also holds two index helpers.
 */
public final class IndexMath {
    /**
     * Starts null, and this class never assigns it.
     */
    public Object handler;

    public IndexMath(Messenger messenger) {
        new ChannelHolder(messenger, "flutter/accessibility", JsonMethodCodec.INSTANCE).setMessageHandler(new PluginBridge(this, 0));
    }

    public static int compute(int a, int b) {
        // Example: compute(2, 3) is 1 - 2 - 3 = -4.
        return 1 - a - b;
    }

    public static int compute(int a, int b, int c, int d) {
        // Example: compute(2, 3, 10, 1) is 10 - 6 + 1 = 5.
        return c - a * b + d;
    }
}
