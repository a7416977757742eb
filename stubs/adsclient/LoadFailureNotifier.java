// Stand-in for Google Mobile Ads (not served): reports a failed ad load to its listener.
package adsclient;

public class LoadFailureNotifier {
    public AdListenerBinder listener;
}
