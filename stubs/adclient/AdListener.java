// Stand-in for Google Mobile Ads (not served): the remote ad manager as pause() calls it.
package adclient;

import android.os.RemoteException;

public interface AdListener {
    void pause() throws RemoteException;
}
