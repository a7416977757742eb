// Stand-in for GMS measurement's IMeasurementService calls on consent (not served).
package app.async;

import android.os.RemoteException;

public interface ServiceProxy {
    void sendDmaConsent(ClientHandle app) throws RemoteException;
}
