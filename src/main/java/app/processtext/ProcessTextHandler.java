/*
 * Two operations: queryTextActions maps action ids to labels, and processTextAction runs one on
 * the text and reports the outcome through a ResultCallback.
 */
package app.processtext;

import app.callback.ResultCallback;

import java.util.HashMap;

/** The process-text plugin: lists the text actions (id -> label) and runs one. */
public interface ProcessTextHandler {
    void processTextAction(String actionId, String text, boolean readOnly, ResultCallback result);

    HashMap<String, String> queryTextActions();
}
