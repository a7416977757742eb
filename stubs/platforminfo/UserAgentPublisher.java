// Stand-in for Firebase common's UserAgentPublisher (not served): the user agent string of the
// Firebase libraries in use.
package platforminfo;

public interface UserAgentPublisher {
    String getUserAgent();
}
