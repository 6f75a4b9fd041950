// Stand-in for the merged lambda body the app filed under org.apache.tika.pipes.async.AsyncProcessor
// (HeartBeatCallable's third kind, which nothing builds).
package org.apache.tika.pipes.async;

public class AsyncProcessor {

    public static Object b(AsyncProcessor processor) {
        return null;
    }
}
