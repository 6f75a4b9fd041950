/*
 * Handles one decoded call and answers through the given result.
 */
package app.channel;

public interface MethodHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
