// Stand-in for Google Mobile Ads (not served): the remote ad manager as destroy() calls it.
package app.client;

import android.os.RemoteException;

public interface AdManager {
    void destroy() throws RemoteException;
}
