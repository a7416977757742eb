// Stand-in for GMS measurement (app-measurement, not served): the app metadata a service call is
// made for; key is the app id.
package app.measurement;

public class AppRecord {
    public String key;
}
