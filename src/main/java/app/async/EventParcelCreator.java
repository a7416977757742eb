/*
 * Rebuilds an EventRecord from a parcel by reading tagged fields until the end position found at
 * the start. It keeps fields 2 to 5 as name, params, origin and timestamp, and passes any other
 * field id to the skip branch. A field that never appears keeps null or 0.
 */
package app.async;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.o(parcel);
        String name = null;
        EventParams params = null;
        String origin = null;
        long timestamp = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id, so a header of
            // 0x00040002 selects field 2.
            switch ((char) header) {
                case 2: {
                    name = SafeParcelReader.d(parcel, header);
                    break;
                }
                case 3: {
                    params = SafeParcelReader.c(parcel, header, EventParams.CREATOR);
                    break;
                }
                case 4: {
                    origin = SafeParcelReader.d(parcel, header);
                    break;
                }
                case 5: {
                    timestamp = SafeParcelReader.l(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.n(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.h(parcel, end);
        // Fields absent from the parcel keep their defaults; for example, a parcel without field 5
        // yields timestamp 0.
        return new EventRecord(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventRecord[size];
    }
}
