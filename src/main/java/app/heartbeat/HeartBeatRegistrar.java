/*
 * Records today's heart beat through a single call.
 */
package app.heartbeat;

/** Records a heart beat for today. */
public interface HeartBeatRegistrar {
    void registerHeartBeat();
}
