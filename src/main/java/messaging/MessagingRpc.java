/*
 * Wraps a synchronous transport function in tasks. Send does one request and then attaches a
 * follow-up continuation that may decide to repeat the request.
 */
package messaging;

import android.os.Bundle;

import app.keystore.BackendRegistry;

import exec.InlineExecutor;
import handlers.ResultHandler;
import tasks.TaskResult;

/** The messaging RPC: `transport` answers each request bundle with a response bundle. */
public final class MessagingRpc {
    private final ResultHandler transport;

    public MessagingRpc(ResultHandler transport) {
        this.transport = transport;
    }

    /** One round trip; the task fails when the transport throws. */
    public TaskResult request(Bundle data) {
        TaskResult task = new TaskResult();
        try {
            task.setResult(transport.apply(data));
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }

    /** Sends `data`; an answer that names "google.messenger" makes the request go out once more. */
    public TaskResult send(Bundle data) {
        // The continuation runs through the inline executor, on whichever thread triggers it, and
        // receives this RPC and the original data so it can send again.
        return request(data).continueWith(InlineExecutor.shared, new BackendRegistry(this, 0, data));
    }
}
