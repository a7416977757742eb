// Stand-in for GMS measurement's current-screen info (not served).
package app.async;

public class ScreenInfo {
    public long screenId;
    public String screenName;
    public String screenClass;
}
