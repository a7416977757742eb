// Stand-in for Google Mobile Ads (not served): the remote ad manager of a loaded ad.
package adsclient;

import android.os.RemoteException;

public interface AdManagerBinder {
    void resume() throws RemoteException;
}
