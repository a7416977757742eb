// Stand-in for Google Mobile Ads (not served): a remote onComplete callback.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface se {
    void L2(List results) throws RemoteException;
}
