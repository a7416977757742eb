/*
 * Immutable value holding a user agent and its used dates, with equality and hashing based on both
 * fields.
 */
package app.heartbeat;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult extends HeartBeatBase {
    public final ArrayList usedDates;
    public final String userAgent;

    /**
     * A null userAgent throws NullPointerException; usedDates is stored as given.
     */
    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any HeartBeatBase, not just this class, so two implementations with
        // equal fields count as equal.
        if (obj instanceof HeartBeatBase) {
            HeartBeatBase heartBeatBase = (HeartBeatBase) obj;
            return this.userAgent.equals(heartBeatBase.getUserAgent()) && this.usedDates.equals(heartBeatBase.getUsedDates());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two field hashes with the 1000003 multiplier and reads the same fields as
        // equals, so the two stay consistent.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }
}
