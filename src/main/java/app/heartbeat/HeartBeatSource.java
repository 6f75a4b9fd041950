/*
 * Hands back the stored heart beats wrapped in a PendingResult.
 */
package app.heartbeat;

import pending.PendingResult;

/** Gives the stored heart beats as a header payload. */
public interface HeartBeatSource {
    PendingResult getHeartBeatResult();
}
