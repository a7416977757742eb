// Stand-in for GMS measurement (app-measurement, not served): the remote measurement service binder.
package app.measurement;

import android.os.RemoteException;

public interface RemoteService {
    void resetData(AppRecord app) throws RemoteException;
}
