// Stand-in for GMS measurement's IMeasurementService (not served).
package app.async;

import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends ServiceProxy {
    List getConditionalProperties(String origin, String name, ClientHandle app) throws RemoteException;

    List getConditionalPropertiesForApp(String appId, String origin, String name) throws RemoteException;
}
