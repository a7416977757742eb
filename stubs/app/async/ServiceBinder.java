// Stand-in for GMS measurement's IMeasurementService consent call (not served).
package app.async;

import android.os.RemoteException;

public interface ServiceBinder {
    void sendConsentSettings(ClientHandle app) throws RemoteException;
}
