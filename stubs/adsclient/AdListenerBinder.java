// Stand-in for Google Mobile Ads (not served): the remote listener of an ad load.
package adsclient;

import android.os.RemoteException;

public interface AdListenerBinder {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
