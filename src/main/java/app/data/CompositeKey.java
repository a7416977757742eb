package app.data;

/**
 * Single comparable key for either a radio or a record:
 *   - radios:  the radio id
 *   - records: 10_000_000 + record id
 */
public final class CompositeKey {
    public final long key;
    /** The same value as key, under the name the player service uses. */
    public final long id;
    public final long radioId;
    public final long recordId;

    public final Radio radio;
    public final Record record;

    /**
     * Record-based key constructor.
     */
    public CompositeKey(Record record) {
        this(record.radioRef, record.id, record.getRadio(), record);
    }

    /**
     * Radio-based key constructor.
     */
    public CompositeKey(Radio radio) {
        this(radio.id, 0, radio, null);
    }

    public CompositeKey(long radioId, long recordId, Radio radio, Record record) {
        this.key = computeKey(radioId, recordId);
        this.id = this.key;
        this.radioId = radioId;
        this.recordId = recordId;
        this.radio = radio;
        this.record = record;
    }

    /** Radio keys: plain radioId. Record keys: 10_000_000 + recordId. */
    public static long computeKey(long radioId, long recordId) {
        // Example: record id 42 gives 10000042; record id 0 or less gives the radio id. A radio id
        // of 10,000,000 or more would clash with record keys.
        return recordId > 0 ? 10_000_000L + recordId : radioId;
    }

    /** Decode the recordId from a compositeKey (0 if it's a radio key). */
    public static long decodeRecordId(long compositeKey) {
        // Keys up to and including 10,000,000 decode to 0.
        return compositeKey > 10_000_000L ? compositeKey - 10_000_000L : 0L;
    }

    /** Same as computeKey. */
    public static long composeId(long radioId, long recordId) {
        return computeKey(radioId, recordId);
    }

    /** Same as computeKey. */
    public static long encode(long radioId, long recordId) {
        return computeKey(radioId, recordId);
    }

    /** Same as decodeRecordId. */
    public static long decodeId(long compositeKey) {
        return decodeRecordId(compositeKey);
    }

    /** Same as decodeRecordId. */
    public static long extractRecordId(long compositeKey) {
        return decodeRecordId(compositeKey);
    }

    /** Same as isRadioKey. */
    public boolean isRadio() {
        return isRadioKey();
    }

    /** Same as isRecordKey. */
    public boolean isRecord() {
        return isRecordKey();
    }

    public boolean isRadioKey() {
        // A key exactly 10,000,000 is neither a radio key nor a record key.
        return key < 10_000_000L;
    }

    public boolean isRecordKey() {
        return key > 10_000_000L;
    }

    /**
     * Equal keys share the same key value, so hashCode is derived from key alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CompositeKey) {
            CompositeKey other = (CompositeKey) o;
            return other.key == key
                    && other.radioId == radioId
                    && other.recordId == recordId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(key);
    }
}
