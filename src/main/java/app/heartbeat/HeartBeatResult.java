/*
 * Holds one user agent with the list of dates on which it was used. HeartBeatCallable turns each
 * one into a JSON entry. Equality and hashing compare both fields by value, and a null userAgent
 * is rejected in the constructor.
 */
package app.heartbeat;

import com.mbridge.msdk.click.r_2;

import java.util.ArrayList;

public final class HeartBeatResult {
    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        if (userAgent == null) {
            r_2.k("Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof HeartBeatResult) {
                HeartBeatResult other = (HeartBeatResult) o;
                if (userAgent.equals(other.userAgent) && usedDates.equals(other.usedDates)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the agent hash and the dates hash, so two results that are equal also have the
        // same hash.
        return (userAgent.hashCode() ^ 0xf4243) * 1000003 ^ usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
    }
}
