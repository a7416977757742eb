// Stand-in for GMS measurement's utils (not served): answers a bundle receiver with one value.
package app.async;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.l0_2;

public class ParamUtils {
    public void sendResult(l0_2 receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.Q(bundle);
        } catch (RemoteException e) {
            android.util.Log.w("FA", "Error returning long value to wrapper", e);
        }
    }

    /** Answers the receiver with the bytes (null: none), the way the service's wrapper does. */
    public void deliverBytes(l0_2 receiver, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("r", bytes);
        try {
            receiver.Q(bundle);
        } catch (RemoteException e) {
            android.util.Log.w("FA", "Error returning byte array to wrapper", e);
        }
    }

    /** Version of the measurement service in use; 0: there is none here. */
    public long getServiceVersion() {
        return 0;
    }

    public long serviceVersion() {
        return getServiceVersion();
    }
}
