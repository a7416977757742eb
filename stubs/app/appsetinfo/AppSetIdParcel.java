// Stand-in for the app-set-id SDK's AppSetIdInfo parcel (not served): id and scope as the service
// writes them.
package app.appsetinfo;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdParcel implements Parcelable {
    public final String id;
    public final int kind;

    public AppSetIdParcel(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    public static final Parcelable.Creator<AppSetIdParcel> CREATOR = new Parcelable.Creator<AppSetIdParcel>() {
        @Override
        public AppSetIdParcel createFromParcel(Parcel in) {
            return new AppSetIdParcel(in.readString(), in.readInt());
        }

        @Override
        public AppSetIdParcel[] newArray(int size) {
            return new AppSetIdParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(kind);
    }
}
