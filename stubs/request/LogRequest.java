// Stand-in for Firebase data transport (not served): a log request of its CCT backend; logSource
// names the log the events go to.
package request;

public final class LogRequest {
    public int logSource;
}
