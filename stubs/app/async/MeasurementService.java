// Stand-in for GMS measurement's IMeasurementService (not served).
package app.async;

import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends ServiceProxy, ServiceBinder {
    List getConditionalProperties(String origin, String name, ClientHandle app) throws RemoteException;

    List getConditionalPropertiesForApp(String appId, String origin, String name) throws RemoteException;

    /** Sends the event for bundling; the answer is the bundled bytes. */
    byte[] sendEventForBundle(EventPayload event, String appId) throws RemoteException;

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
