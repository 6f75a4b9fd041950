/*
 * Answers "Localization.getStringResource" by reading a key and an optional locale from the map
 * arguments and returning the PluginBridge's string for them. The bridge is read from the registry
 * on every call, so it can be attached later; the kind argument is ignored.
 */
package app.keystore;

import app.channel.MethodCall;
import app.channel.MethodHandler;
import app.channel.MethodResult;
import app.plugin.PluginBridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Kind 16 (the only kind used) handles flutter/localization for the BackendRegistry in `owner`: the string
 * lookup goes to the PluginBridge in its `secondary`. While that is null no call is answered.
 */
public final class CallHandler implements MethodHandler {
    private final Object owner;

    public CallHandler(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        PluginBridge strings = (PluginBridge) ((BackendRegistry) owner).secondary;
        if (strings == null) {
            // Returns without any reply, so the caller's reply stays pending.
            return;
        }
        if (!call.method.equals("Localization.getStringResource")) {
            result.notImplemented();
            return;
        }
        try {
            JSONObject arguments = new JSONObject((Map<?, ?>) call.arguments);
            String key = arguments.getString("key");
            // An absent locale passes null to the lookup.
            String locale = arguments.has("locale") ? arguments.getString("locale") : null;
            result.success(strings.getStringForLocale(key, locale));
        } catch (JSONException e) {
            // A missing key becomes an error reply with the code "error".
            result.error(null, "error", e.getMessage());
        }
    }
}
