/*
 * Declares the surface a measurement client offers. It has setters for user id, screen and default
 * parameters, and calls to create, look up and clear conditional user properties. It also covers
 * user property lookup and getters for time, identifiers, screen name and a per-origin property
 * limit.
 */
package app.async;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementServiceApi {
    void setUserId(String userId);

    void setCurrentScreen(String screenName);

    void setDefaultParameters(Bundle parameters);

    void clearConditional(String name, String origin, Bundle parameters);

    List<Bundle> getConditionalUserProperties(String origin, String name);

    Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal);

    void setConditionalUserProperty(String origin, String name, Bundle parameters);

    long getCurrentTimeMillis();

    String getAppInstanceId();

    String getGmpAppId();

    String getAppId();

    String getCurrentScreenName();

    int getMaxUserProperties(String origin);
}
