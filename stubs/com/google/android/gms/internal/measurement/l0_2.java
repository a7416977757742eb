// Stand-in for GMS measurement's bundle receiver (IBundleReceiver, not served): receives the
// answer of a service request.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface l0_2 {
    void Q(Bundle bundle) throws RemoteException;
}
