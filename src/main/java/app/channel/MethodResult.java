package app.channel;

import app.callback.ResultCallback;

/** The reply handed to a MethodHandler. */
public interface MethodResult extends ResultCallback {
}
