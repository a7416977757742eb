/*
 * Holds one user attribute for passing through a parcel: a name, a timestamp, an origin and a
 * value that is a Long, Double or String. The value constructor leaves at most one typed field
 * non-null, and getValue returns whichever one is set. writeToParcel writes each field under a
 * fixed numeric id and omits absent numbers. The full constructor takes every field as read back,
 * turning a float into a double when valueType is 1.
 */
package app.async;

import android.os.Parcel;
import android.os.Parcelable;

import checks.ArgChecks;
import parcelbase.ParcelableBase;
import parcelio.ParcelWriter;

public final class UserAttributeParcel extends ParcelableBase {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeCreator();
    public final int valueType;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    public UserAttributeParcel(UserAttributeRecord record) {
        this(record.timestamp, record.value, record.name, record.origin);
    }

    /**
     * Checks long, then double, then string; because the value constructor sets a single field,
     * the order matters only for instances built with several fields.
     */
    public final Object getValue() {
        Long longValue = this.longValue;
        if (longValue != null) {
            return longValue;
        }
        Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            return doubleValue;
        }
        String stringValue = this.stringValue;
        if (stringValue != null) {
            return stringValue;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        // Field ids are 1 valueType, 2 name, 3 timestamp, 4 long, 6 string, 7 origin and 8 double;
        // fields 4 and 8 are written only when non-null.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.valueType);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        Long longValue = this.longValue;
        if (longValue != null) {
            ParcelWriter.writeHeader(parcel, 4, 8);
            parcel.writeLong(longValue.longValue());
        }

        ParcelWriter.writeString(parcel, 6, this.stringValue);
        ParcelWriter.writeString(parcel, 7, this.origin);
        Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            ParcelWriter.writeHeader(parcel, 8, 8);
            parcel.writeDouble(doubleValue.doubleValue());
        }

        ParcelWriter.endObject(parcel, header);
    }

    public UserAttributeParcel(long timestamp, Object value, String name, String origin) {
        // Rejects an empty name before anything is stored; valueType is then fixed to 2.
        ArgChecks.checkNotEmpty(name);
        this.valueType = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }

        // Only these three boxed types are accepted; an Integer 5, for example, is not a Long and
        // falls through to the exception.
        if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }

        if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
            return;
        }

        if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
            return;
        }

        throw new IllegalArgumentException("User attribute given of un-supported type");
    }

    public UserAttributeParcel(int valueType, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.valueType = valueType;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // With valueType 1, the float argument replaces doubleValue, so 1.5f becomes 1.5 and a
        // null float gives null. Any other valueType keeps doubleValue as passed and ignores the
        // float.
        if (valueType == 1) {
            // Older parcels stored the number as a float.
            if (floatValue != null) {
                doubleValue = Double.valueOf(floatValue.doubleValue());
            }
            else {
                doubleValue = null;
            }

            this.doubleValue = doubleValue;
        }
        else {
            this.doubleValue = doubleValue;
        }

        this.stringValue = stringValue;
        this.origin = origin;
    }
}
