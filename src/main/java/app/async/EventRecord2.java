/*
 * Holds an immutable event record for an app id and name, with creation, update and event times, a
 * count, and optional open times and consent flag. The full constructor rejects an empty appId or
 * name and negative creationTime, lastUpdateTime, lastEventTime or eventCount, while eventTime and
 * the nullable fields are stored unchecked. Each with-method copies the other fields into a new
 * instance, changing only the named ones, so every copy passes the same checks.
 */
package app.async;

public final class EventRecord2 {
    public final String appId;
    public final String name;
    public final long creationTime;
    public final long lastUpdateTime;
    public final long lastEventTime;
    public final long eventTime;
    public final long eventCount;
    public final Long openTime;
    public final Long lastOpenTime;
    public final Boolean consent;
    public final Long firstOpenTime;

    /**
     * Starts a record with zero times and count and no optional values, keeping only eventTime.
     */
    public EventRecord2(long eventTime, String appId, String name) {
        this(appId, name, 0L, 0L, 0L, eventTime, 0L, null, null, null, null);
    }

    public final EventRecord2 withOpenTimes(Long openTime, Long lastOpenTime, Boolean consent) {
        Long openTimeValue = openTime;
        Long lastOpenTimeValue = lastOpenTime;
        Boolean consentValue = consent;
        // A consent of false is stored as null, so only true or null survives; for example
        // withOpenTimes(5L, 7L, false) keeps both times and clears consent.
        if (consent != null) {
            consentValue = consent;
            if (!consent) {
                consentValue = null;
            }
        }

        return new EventRecord2(appId, name, creationTime, lastUpdateTime, lastEventTime, eventTime, eventCount, firstOpenTime, openTimeValue, lastOpenTimeValue, consentValue);
    }

    /**
     * Only eventTime changes; every other field is carried over as it is.
     */
    public final EventRecord2 withEventTime(long eventTime) {
        String appIdValue = appId;
        String nameValue = name;
        long creationTimeValue = creationTime;
        long lastUpdateTimeValue = lastUpdateTime;
        long lastEventTimeValue = lastEventTime;
        long eventCountValue = eventCount;
        Long firstOpenTimeValue = firstOpenTime;
        Long openTimeValue = openTime;
        Long lastOpenTimeValue = lastOpenTime;
        Boolean consentValue = consent;
        return new EventRecord2(appIdValue, nameValue, creationTimeValue, lastUpdateTimeValue, lastEventTimeValue, eventTime, eventCountValue, firstOpenTimeValue, openTimeValue, lastOpenTimeValue, consentValue);
    }

    public EventRecord2(String appId, String name, long creationTime, long lastUpdateTime, long lastEventTime, long eventTime, long eventCount, Long firstOpenTime, Long openTime, Long lastOpenTime, Boolean consent) {
        // checkNotEmpty throws for a null or empty string and checkArgument throws
        // IllegalArgumentException on false, so an invalid record is never built.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
        boolean valid;
        if (creationTime >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        com.google.android.gms.common.internal.Preconditions.checkArgument(valid);
        if (lastUpdateTime >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        com.google.android.gms.common.internal.Preconditions.checkArgument(valid);
        if (lastEventTime >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        com.google.android.gms.common.internal.Preconditions.checkArgument(valid);
        if (eventCount >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        com.google.android.gms.common.internal.Preconditions.checkArgument(valid);
        this.appId = appId;
        this.name = name;
        this.creationTime = creationTime;
        this.lastUpdateTime = lastUpdateTime;
        this.lastEventTime = lastEventTime;
        // eventTime is not range-checked, so a negative value is accepted.
        this.eventTime = eventTime;
        this.eventCount = eventCount;
        this.firstOpenTime = firstOpenTime;
        this.openTime = openTime;
        this.lastOpenTime = lastOpenTime;
        this.consent = consent;
    }
}
