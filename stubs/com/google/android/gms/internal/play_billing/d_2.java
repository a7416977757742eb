// Stand-in for Google Play Billing's IInAppBillingService (not served): the Play Store billing
// service interface, as far as setup asks it.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface d_2 {
    /** isBillingSupported: 0 when the API level supports the product type. */
    int X4(String packageName, String type, int apiLevel) throws RemoteException;

    /** isBillingSupportedExtraParams. */
    int S3(int apiLevel, String packageName, String type, Bundle extras) throws RemoteException;
}
